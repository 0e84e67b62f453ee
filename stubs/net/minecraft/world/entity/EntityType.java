// Stand-in for Minecraft's EntityType (vanilla types are plain mobs here), written for this project's host stub.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6F, 1.8F);
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Arrow::new, 0.5F, 0.5F);
    public static final EntityType<SmallFireball> SMALL_FIREBALL = vanilla("small_fireball", null, 0.3125F, 0.3125F);
    public static final EntityType<Mob> ALLAY = mob("allay");
    public static final EntityType<Mob> ARMADILLO = mob("armadillo");
    public static final EntityType<Mob> AXOLOTL = mob("axolotl");
    public static final EntityType<Mob> BAT = mob("bat");
    public static final EntityType<Mob> BEE = mob("bee");
    public static final EntityType<Mob> BLAZE = mob("blaze");
    public static final EntityType<Mob> BOGGED = mob("bogged");
    public static final EntityType<Mob> BREEZE = mob("breeze");
    public static final EntityType<Mob> CAMEL = mob("camel");
    public static final EntityType<Mob> CAT = mob("cat");
    public static final EntityType<Mob> CAVE_SPIDER = mob("cave_spider");
    public static final EntityType<Mob> CHICKEN = mob("chicken");
    public static final EntityType<Mob> COD = mob("cod");
    public static final EntityType<Mob> COW = mob("cow");
    public static final EntityType<Mob> CREEPER = mob("creeper");
    public static final EntityType<Mob> DOLPHIN = mob("dolphin");
    public static final EntityType<Mob> DONKEY = mob("donkey");
    public static final EntityType<Mob> DROWNED = mob("drowned");
    public static final EntityType<Mob> ELDER_GUARDIAN = mob("elder_guardian");
    public static final EntityType<Mob> ENDERMAN = mob("enderman");
    public static final EntityType<Mob> ENDERMITE = mob("endermite");
    public static final EntityType<Mob> ENDER_DRAGON = mob("ender_dragon");
    public static final EntityType<Mob> EVOKER = mob("evoker");
    public static final EntityType<Mob> FOX = mob("fox");
    public static final EntityType<Mob> FROG = mob("frog");
    public static final EntityType<Mob> GHAST = mob("ghast");
    public static final EntityType<Mob> GLOW_SQUID = mob("glow_squid");
    public static final EntityType<Mob> GOAT = mob("goat");
    public static final EntityType<Mob> GUARDIAN = mob("guardian");
    public static final EntityType<Mob> HOGLIN = mob("hoglin");
    public static final EntityType<Mob> HORSE = mob("horse");
    public static final EntityType<Mob> HUSK = mob("husk");
    public static final EntityType<Mob> IRON_GOLEM = mob("iron_golem");
    public static final EntityType<Mob> LLAMA = mob("llama");
    public static final EntityType<Mob> MAGMA_CUBE = mob("magma_cube");
    public static final EntityType<Mob> MOOSHROOM = mob("mooshroom");
    public static final EntityType<Mob> MULE = mob("mule");
    public static final EntityType<Mob> OCELOT = mob("ocelot");
    public static final EntityType<Mob> PANDA = mob("panda");
    public static final EntityType<Mob> PARROT = mob("parrot");
    public static final EntityType<Mob> PHANTOM = mob("phantom");
    public static final EntityType<Mob> PIG = mob("pig");
    public static final EntityType<Mob> PIGLIN = mob("piglin");
    public static final EntityType<Mob> PIGLIN_BRUTE = mob("piglin_brute");
    public static final EntityType<Mob> PILLAGER = mob("pillager");
    public static final EntityType<Mob> POLAR_BEAR = mob("polar_bear");
    public static final EntityType<Mob> PUFFERFISH = mob("pufferfish");
    public static final EntityType<Mob> RABBIT = mob("rabbit");
    public static final EntityType<Mob> RAVAGER = mob("ravager");
    public static final EntityType<Mob> SALMON = mob("salmon");
    public static final EntityType<Mob> SHEEP = mob("sheep");
    public static final EntityType<Mob> SHULKER = mob("shulker");
    public static final EntityType<Mob> SILVERFISH = mob("silverfish");
    public static final EntityType<Mob> SKELETON = mob("skeleton");
    public static final EntityType<Mob> SLIME = mob("slime");
    public static final EntityType<Mob> SNOW_GOLEM = mob("snow_golem");
    public static final EntityType<Mob> SPIDER = mob("spider");
    public static final EntityType<Mob> SQUID = mob("squid");
    public static final EntityType<Mob> STRAY = mob("stray");
    public static final EntityType<Mob> TADPOLE = mob("tadpole");
    public static final EntityType<Mob> TRADER_LLAMA = mob("trader_llama");
    public static final EntityType<Mob> TROPICAL_FISH = mob("tropical_fish");
    public static final EntityType<Mob> TURTLE = mob("turtle");
    public static final EntityType<Mob> VEX = mob("vex");
    public static final EntityType<Mob> VILLAGER = mob("villager");
    public static final EntityType<Mob> VINDICATOR = mob("vindicator");
    public static final EntityType<Mob> WANDERING_TRADER = mob("wandering_trader");
    public static final EntityType<Mob> WARDEN = mob("warden");
    public static final EntityType<Mob> WITCH = mob("witch");
    public static final EntityType<Mob> WITHER = mob("wither");
    public static final EntityType<Mob> WITHER_SKELETON = mob("wither_skeleton");
    public static final EntityType<Mob> WOLF = mob("wolf");
    public static final EntityType<Mob> ZOGLIN = mob("zoglin");
    public static final EntityType<Mob> ZOMBIE = mob("zombie");
    public static final EntityType<Mob> ZOMBIFIED_PIGLIN = mob("zombified_piglin");

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory, float width, float height) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(id), new EntityType<>(factory, width, height));
    }

    private static EntityType<Mob> mob(String id) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(id), new EntityType<>(Mob::new, 0.6F, 1.8F));
    }

    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "unregistered" : id.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(factory, width, height);
        }
    }
}
