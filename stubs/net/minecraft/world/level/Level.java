// Stand-in for Minecraft's Level: its entities and solid blocks (all of y < 0 is ground), written for this project's host stub.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    private final List<Entity> entities = new ArrayList<>();
    private final Set<List<Integer>> blocks = new HashSet<>();
    private final DamageSources damageSources = new DamageSources();
    protected final Consumer<String> output;

    protected Level(Consumer<String> output) {
        this.output = output;
    }

    /**
     * The entity is added before the join event is posted, and the event's outcome is not read, so
     * true comes back even when a listener cancels. In NeoForge a cancelled join leaves the entity
     * out of the level.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false)); // a fresh entity, not one read back with its chunk
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** Host: a snapshot of the entities in the level. */
    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box)) found.add(type.cast(entity));
        }
        return found;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : getEntitiesOfClass(Entity.class, box)) {
            if (entity != except && filter.test(entity)) found.add(entity);
        }
        return found;
    }

    public void setBlock(int x, int y, int z) {
        blocks.add(List.of(x, y, z));
    }

    public boolean isSolid(int x, int y, int z) {
        return y < 0 || blocks.contains(List.of(x, y, z));
    }

    public boolean noCollision(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    if (isSolid(x, y, z) && new AABB(x, y, z, x + 1, y + 1, z + 1).intersects(box)) return false;
                }
            }
        }
        return true;
    }

    /** The first solid block on the segment (voxel walk); a MISS at {@code to} when there is none. */
    public BlockHitResult clip(Vec3 from, Vec3 to) {
        Vec3 delta = from.vectorTo(to);
        int[] cell = {(int) Math.floor(from.x), (int) Math.floor(from.y), (int) Math.floor(from.z)};
        double[] start = {from.x, from.y, from.z};
        double[] d = {delta.x, delta.y, delta.z};
        int[] step = new int[3];
        double[] next = new double[3];
        double[] each = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            step[axis] = (int) Math.signum(d[axis]);
            each[axis] = step[axis] == 0 ? Double.MAX_VALUE : Math.abs(1 / d[axis]);
            next[axis] = step[axis] == 0 ? Double.MAX_VALUE : ((step[axis] > 0 ? cell[axis] + 1 : cell[axis]) - start[axis]) / d[axis];
        }
        while (true) {
            if (isSolid(cell[0], cell[1], cell[2])) {
                AABB block = new AABB(cell[0], cell[1], cell[2], cell[0] + 1, cell[1] + 1, cell[2] + 1);
                return new BlockHitResult(block.clip(from, to).orElse(from), false);
            }
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            if (next[axis] > 1) return new BlockHitResult(to, true);
            cell[axis] += step[axis];
            next[axis] += each[axis];
        }
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /**
     * This only writes a line to the output and ignores except, source, volume and pitch.
     * Minecraft's server level sends the sound to nearby players other than except.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        output.accept(String.format(java.util.Locale.ROOT, "[sound] %s at %.1f %.1f %.1f", sound.location(), x, y, z));
    }
}
