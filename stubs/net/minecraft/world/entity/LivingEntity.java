// Stand-in for Minecraft's LivingEntity: health, attributes, damage and death, written for this project's host stub.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private DamageSource lastDamageSource;
    private ItemStack mainHand = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Attribute attribute : new Attribute[] {Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.ATTACK_SPEED}) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    @Override
    public boolean isPickable() {
        return isAlive();
    }

    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        // No invulnerability time, armor or absorption applies here, unlike the game's hurt.
        LivingDamageEvent.Pre event = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount));
        lastDamageSource = source;
        setHealth(health - event.getNewDamage());
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        // Removes the entity at once, whereas the game keeps it for its death animation before
        // removal.
        discard();
    }

    public LivingEntity getKillCredit() {
        return lastDamageSource != null && lastDamageSource.getEntity() instanceof LivingEntity killer ? killer : null;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHand = stack;
    }

    /** Walks by the motion unless a block is in the way; the motion is then spent. */
    @Override
    public void tick() {
        tickCount++;
        Vec3 motion = getDeltaMovement();
        if (level().noCollision(this, getBoundingBox().move(motion.x, motion.y, motion.z))) {
            setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        }
        // Motion is dropped every tick with no gravity or friction, unlike the game's gradual
        // decay.
        setDeltaMovement(Vec3.ZERO);
    }
}
