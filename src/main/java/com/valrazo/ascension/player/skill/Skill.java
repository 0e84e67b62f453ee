/*
 * Holds a skill's id, name, text, rarity, type, mana cost, cooldown and duration in final fields,
 * plus activate, deactivate and canUse hooks for subclasses to override; in this base class,
 * activate and canUse return true and deactivate does nothing. Cooldown and duration are turned
 * into ticks at 20 per second, and SkillCooldownManager reads the cooldown as seconds.
 */
package com.valrazo.ascension.player.skill;

import net.minecraft.server.level.ServerPlayer;

public class Skill {
    private final String skillId;
    private final String displayName;
    private final String description;
    private final SkillRarity skillRarity;
    private final SkillType skillType;
    private final int manaCost;
    private final float cooldown;
    private final float duration;

    /**
     * This shorter constructor builds the display name from the id with prettify and leaves the
     * description empty.
     */
    protected Skill(String skillId, SkillRarity skillRarity, SkillType skillType, int manaCost, float cooldown, float duration) {
        this(skillId, prettify(skillId), "", skillRarity, skillType, manaCost, cooldown, duration);
    }

    protected Skill(String skillId, String displayName, String description, SkillRarity skillRarity, SkillType skillType, int manaCost, float cooldown, float duration) {
        this.skillId = skillId;
        this.displayName = displayName;
        this.description = description;
        this.skillRarity = skillRarity;
        this.skillType = skillType;
        this.manaCost = manaCost;
        this.cooldown = cooldown;
        this.duration = duration;
    }

    /**
     * Splits on underscores, skips empty parts and upper-cases the first letter of each part,
     * keeping the rest as it is: "fire__ball_" becomes "Fire Ball".
     */
    private static String prettify(String id) {
        String[] parts = id.split("_");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(part.charAt(0)))
                    .append(part.substring(1));
        }
        return builder.toString();
    }

    public String getId() {
        return skillId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public SkillRarity getSkillRarity() {
        return skillRarity;
    }

    public SkillType getSkillType() {
        return skillType;
    }

    public int getManaCost() {
        return manaCost;
    }

    public float getCooldown() {
        return cooldown;
    }

    public float getDuration() {
        return duration;
    }

    public boolean activate(ServerPlayer player) {
        return true;
    }

    public void deactivate(ServerPlayer player) {
    }

    public boolean canUse(ServerPlayer player) {
        return true;
    }

    /**
     * A 1.5 cooldown gives 30 ticks. The result stays a float, so a fractional value such as 0.33
     * gives 6.6 ticks.
     */
    public float getCooldownTicks() {
        return cooldown * 20F;
    }

    public float getDurationTicks() {
        return duration * 20F;
    }
}
