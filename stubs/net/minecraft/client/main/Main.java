// Stand-in for Minecraft's launcher: loads the mod, joins a world and reads one console command a line, written for this project's host stub.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.lwjgl.glfw.GLFW;

/**
 * Unlike Minecraft's Main, which parses launch options and opens the game window, this joins a
 * world read from the first argument or the world property. It then runs one console line at a
 * time until input ends or a line reads quit, and leaves the world afterwards.
 */
public class Main {
    private final MinecraftServer server;
    private final Minecraft client = Minecraft.getInstance();
    private int mouseX;
    private int mouseY;

    public Main(Path worldDir) throws IOException {
        server = new MinecraftServer(worldDir);
        server.join();
    }

    public static void main(String[] args) throws IOException {
        Main game = new Main(Path.of(args.length > 0 ? args[0] : System.getProperty("world", "run/world")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            game.command(line);
        }
        game.quit();
    }

    public MinecraftServer server() {
        return server;
    }

    public void quit() throws IOException {
        server.leave();
    }

    public void command(String line) {
        line = line.trim();
        if (line.isEmpty()) return;
        String[] args = line.split("\\s+");
        ServerPlayer player = server.getPlayer();
        try {
            switch (args[0]) {
                case "key" -> {
                    client.pressKey(key(arg(args, 1)));
                    server.tick();
                }
                case "tick" -> {
                    int ticks = args.length > 1 ? (int) number(args, 1) : 1;
                    for (int i = 0; i < ticks; i++) server.tick();
                }
                case "screen" -> render();
                case "click" -> {
                    render(number(args, 1), number(args, 2));
                    if (client.screen != null) client.screen.mouseClicked(mouseX, mouseY, 0);
                    if (client.screen != null) client.screen.mouseReleased(mouseX, mouseY, 0);
                }
                case "scroll" -> {
                    render(number(args, 1), number(args, 2));
                    if (client.screen != null) client.screen.mouseScrolled(mouseX, mouseY, 0, number(args, 3));
                }
                case "spawn" -> {
                    EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(arg(args, 1)));
                    Entity entity = type == null ? null : type.create(server.getLevel());
                    if (entity == null) throw new MalformedCommand("no entity type " + args[1]);
                    entity.setPos(number(args, 2), number(args, 3), number(args, 4));
                    server.getLevel().addFreshEntity(entity);
                    server.log("[spawn] " + entity.getId() + " " + type);
                }
                case "attack" -> {
                    if (!(server.getLevel().getEntity((int) number(args, 1)) instanceof LivingEntity target)) {
                        throw new MalformedCommand("no living entity " + args[1]);
                    }
                    target.hurt(player.damageSources().playerAttack(player), 1.0F);
                }
                case "hurt" -> player.hurt(player.damageSources().mobAttack(new Mob(EntityType.ZOMBIE, server.getLevel())), (float) number(args, 1));
                case "look" -> {
                    Vec3 to = player.getEyePosition().vectorTo(new Vec3(number(args, 1), number(args, 2), number(args, 3)));
                    player.setYRot((float) Math.toDegrees(Math.atan2(-to.x, to.z)));
                    player.setXRot((float) Math.toDegrees(-Math.atan2(to.y, Math.sqrt(to.x * to.x + to.z * to.z))));
                }
                case "hold" -> {
                    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(arg(args, 1)));
                    if (item == null) throw new MalformedCommand("no item " + args[1]);
                    player.setMainHandItem(new ItemStack(item));
                }
                case "block" -> server.getLevel().setBlock((int) number(args, 1), (int) number(args, 2), (int) number(args, 3));
                case "die" -> {
                    player.setHealth(0);
                    player.die(player.damageSources().generic());
                }
                case "status" -> server.log(String.format(Locale.ROOT,
                        "[status] pos %.2f %.2f %.2f health %.1f/%.1f speed %.4f attack speed %.3f food %d holding %s",
                        player.getX(), player.getY(), player.getZ(), player.getHealth(), player.getMaxHealth(),
                        player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), player.getAttribute(Attributes.ATTACK_SPEED).getValue(),
                        player.getFoodData().getFoodLevel(), player.getMainHandItem()));
                case "entities" -> {
                    for (Entity entity : server.getLevel().getAllEntities()) {
                        ResourceLocation texture = EntityRenderers.getTexture(entity);
                        server.log(String.format(Locale.ROOT, "[entity] %d %s at %.2f %.2f %.2f%s%s", entity.getId(), entity.getType(),
                                entity.getX(), entity.getY(), entity.getZ(),
                                entity instanceof LivingEntity living ? String.format(Locale.ROOT, " health %.1f", living.getHealth()) : "",
                                texture == null ? "" : " texture " + texture));
                    }
                }
                default -> {
                    if (!line.startsWith("/")) throw new MalformedCommand("unknown command");
                    server.runCommand(line.substring(1));
                }
            }
        } catch (MalformedCommand e) {
            server.log("[console] cannot run '" + line + "': " + e.getMessage());
        }
    }

    private void render(double x, double y) {
        mouseX = (int) x;
        mouseY = (int) y;
        client.renderFrame(mouseX, mouseY);
    }

    private void render() {
        GuiGraphics[] frame = client.renderFrame(mouseX, mouseY);
        for (GuiGraphics.Text text : frame[0].texts()) server.log("[hud] " + text.x() + "," + text.y() + " " + text.text());
        for (GuiGraphics.Text text : frame[1].texts()) server.log("[screen] " + text.x() + "," + text.y() + " " + text.text());
    }

    private static String arg(String[] args, int index) {
        if (index >= args.length) throw new MalformedCommand("missing argument " + index);
        return args[index];
    }

    private static double number(String[] args, int index) {
        try {
            return Double.parseDouble(arg(args, index));
        } catch (NumberFormatException e) {
            throw new MalformedCommand("not a number: " + args[index]);
        }
    }

    private static int key(String name) {
        if (name.equalsIgnoreCase("ESCAPE")) return GLFW.GLFW_KEY_ESCAPE;
        if (name.length() != 1 || !Character.isLetterOrDigit(name.charAt(0))) throw new MalformedCommand("no key " + name);
        return Character.toUpperCase(name.charAt(0));
    }

    private static final class MalformedCommand extends RuntimeException {
        MalformedCommand(String message) {
            super(message);
        }
    }
}
