// Stand-in for Minecraft's EntityType (vanilla types are plain mobs here, hostile ones plain monsters), written for this project's host stub.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6F, 1.8F);
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Arrow::new, 0.5F, 0.5F);
    /**
     * This type has no factory, so create gives null, whereas Minecraft's small fireball type
     * constructs a SmallFireball.
     */
    public static final EntityType<SmallFireball> SMALL_FIREBALL = vanilla("small_fireball", null, 0.3125F, 0.3125F);
    public static final EntityType<Mob> ALLAY = mob("allay");
    public static final EntityType<Mob> ARMADILLO = mob("armadillo");
    public static final EntityType<Mob> AXOLOTL = mob("axolotl");
    public static final EntityType<Mob> BAT = mob("bat");
    public static final EntityType<Mob> BEE = mob("bee");
    public static final EntityType<Monster> BLAZE = monster("blaze");
    public static final EntityType<Monster> BOGGED = monster("bogged");
    public static final EntityType<Monster> BREEZE = monster("breeze");
    public static final EntityType<Mob> CAMEL = mob("camel");
    public static final EntityType<Mob> CAT = mob("cat");
    public static final EntityType<Monster> CAVE_SPIDER = monster("cave_spider");
    public static final EntityType<Mob> CHICKEN = mob("chicken");
    public static final EntityType<Mob> COD = mob("cod");
    public static final EntityType<Mob> COW = mob("cow");
    public static final EntityType<Monster> CREEPER = monster("creeper");
    public static final EntityType<Mob> DOLPHIN = mob("dolphin");
    public static final EntityType<Mob> DONKEY = mob("donkey");
    public static final EntityType<Monster> DROWNED = monster("drowned");
    public static final EntityType<Monster> ELDER_GUARDIAN = monster("elder_guardian");
    public static final EntityType<Monster> ENDERMAN = monster("enderman");
    public static final EntityType<Monster> ENDERMITE = monster("endermite");
    public static final EntityType<Monster> ENDER_DRAGON = monster("ender_dragon");
    public static final EntityType<Monster> EVOKER = monster("evoker");
    public static final EntityType<Mob> FOX = mob("fox");
    public static final EntityType<Mob> FROG = mob("frog");
    public static final EntityType<Monster> GHAST = monster("ghast");
    public static final EntityType<Mob> GLOW_SQUID = mob("glow_squid");
    public static final EntityType<Mob> GOAT = mob("goat");
    public static final EntityType<Monster> GUARDIAN = monster("guardian");
    public static final EntityType<Monster> HOGLIN = monster("hoglin");
    public static final EntityType<Mob> HORSE = mob("horse");
    public static final EntityType<Monster> HUSK = monster("husk");
    public static final EntityType<Mob> IRON_GOLEM = mob("iron_golem");
    public static final EntityType<Mob> LLAMA = mob("llama");
    public static final EntityType<Monster> MAGMA_CUBE = monster("magma_cube");
    public static final EntityType<Mob> MOOSHROOM = mob("mooshroom");
    public static final EntityType<Mob> MULE = mob("mule");
    public static final EntityType<Mob> OCELOT = mob("ocelot");
    public static final EntityType<Mob> PANDA = mob("panda");
    public static final EntityType<Mob> PARROT = mob("parrot");
    public static final EntityType<Monster> PHANTOM = monster("phantom");
    public static final EntityType<Mob> PIG = mob("pig");
    public static final EntityType<Monster> PIGLIN = monster("piglin");
    public static final EntityType<Monster> PIGLIN_BRUTE = monster("piglin_brute");
    public static final EntityType<Monster> PILLAGER = monster("pillager");
    public static final EntityType<Mob> POLAR_BEAR = mob("polar_bear");
    public static final EntityType<Mob> PUFFERFISH = mob("pufferfish");
    public static final EntityType<Mob> RABBIT = mob("rabbit");
    public static final EntityType<Monster> RAVAGER = monster("ravager");
    public static final EntityType<Mob> SALMON = mob("salmon");
    public static final EntityType<Mob> SHEEP = mob("sheep");
    public static final EntityType<Monster> SHULKER = monster("shulker");
    public static final EntityType<Monster> SILVERFISH = monster("silverfish");
    public static final EntityType<Monster> SKELETON = monster("skeleton");
    public static final EntityType<Monster> SLIME = monster("slime");
    public static final EntityType<Mob> SNOW_GOLEM = mob("snow_golem");
    public static final EntityType<Monster> SPIDER = monster("spider");
    public static final EntityType<Mob> SQUID = mob("squid");
    public static final EntityType<Monster> STRAY = monster("stray");
    public static final EntityType<Mob> TADPOLE = mob("tadpole");
    public static final EntityType<Mob> TRADER_LLAMA = mob("trader_llama");
    public static final EntityType<Mob> TROPICAL_FISH = mob("tropical_fish");
    public static final EntityType<Mob> TURTLE = mob("turtle");
    public static final EntityType<Monster> VEX = monster("vex");
    public static final EntityType<Mob> VILLAGER = mob("villager");
    public static final EntityType<Monster> VINDICATOR = monster("vindicator");
    public static final EntityType<Mob> WANDERING_TRADER = mob("wandering_trader");
    public static final EntityType<Monster> WARDEN = monster("warden");
    public static final EntityType<Monster> WITCH = monster("witch");
    public static final EntityType<Monster> WITHER = monster("wither");
    public static final EntityType<Monster> WITHER_SKELETON = monster("wither_skeleton");
    public static final EntityType<Mob> WOLF = mob("wolf");
    public static final EntityType<Monster> ZOGLIN = monster("zoglin");
    public static final EntityType<Monster> ZOMBIE = monster("zombie");
    public static final EntityType<Monster> ZOMBIFIED_PIGLIN = monster("zombified_piglin");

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

    /**
     * Every mob and monster type in this stub gets a 0.6 by 1.8 box. In Minecraft each type has
     * its own size; a chicken, for one, is 0.4 by 0.7.
     */
    private static EntityType<Mob> mob(String id) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(id), new EntityType<>(Mob::new, 0.6F, 1.8F));
    }

    /**
     * Slime, magma cube, ghast, phantom, shulker, hoglin and ender dragon types also come through
     * here, so they are Monsters in this stub and pass instanceof Monster. In Minecraft they
     * implement Enemy without extending Monster.
     */
    private static EntityType<Monster> monster(String id) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(id), new EntityType<>(Monster::new, 0.6F, 1.8F));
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

        /**
         * The category is dropped here, whereas Minecraft's builder keeps it for the built type.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range is ignored, and so is the interval in updateInterval. Minecraft's builder
         * stores both for entity tracking.
         */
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
