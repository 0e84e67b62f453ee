/*
 * Holds one player's RPG progression: level and experience, spendable stat points, six base
 * attributes, mana, class, unlocked skills, a slot-indexed skill loadout and per-status percentage
 * bonuses. addExperience loops through levelUp to grant stat points, and the increase methods
 * spend those points on attributes; getEffectiveStat scales an attribute by its status percentage.
 * CODEC writes the fields under named keys and rebuilds an instance through the constructor and
 * setters, while copyFrom and resetStats overwrite an existing instance. The collection getters
 * return the live collections, so a caller's changes alter this object directly.
 */
package com.valrazo.ascension.player;

import com.valrazo.ascension.player.skill.PassiveSkill;
import com.valrazo.ascension.player.skill.Skill;
import com.valrazo.ascension.player.skill.SkillManager;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayerRPGData {

  // ---------- Core Progression ----------
  private int level = 1;
  private int experience = 0;
  /**
   * The starting threshold of 20 is set here and in resetStats, not by calculateExperienceNeeded,
   * which would give 50 at level 1; the formula is used only from levelUp onward.
   */
  private int experienceNeeded = 20;
  private int statPoints = 0;

  // ---------- Class ----------
  private PlayerClass playerClass = PlayerClass.NONE;

  // ---------- Attributes ----------
  private int vitality = 1;
  private int defense = 1;
  private int strength = 1;
  private int agility = 1;
  private int intelligence = 1;
  private int senses = 1;

  // ---------- Mana ----------
  private float mana;
  /**
   * Mana and maxMana start at 0 in a new instance; resetStats sets both to 50.
   */
  private float maxMana;

  // ---------- Skills ----------
  private Set<String> unlockedSkills = new HashSet<>();
  /**
   * The argument is only the initial capacity, so the list starts empty and slots exist only after
   * setLoadoutSkill pads it, clearLoadout fills it or decoding adds entries.
   */
  private List<String> loadOut = new ArrayList<>(SkillManager.SLOT_COUNT);

  // ---------- Status Effects ----------
  private Map<PlayerStatuses, Float> statusEffects = new HashMap<>();

  /**
   * Every status gets an explicit 0 entry, so getStatusEffects lists all statuses and a decode
   * that omits some still leaves them at 0.
   */
  public PlayerRPGData() {
    // Initialize all status effects to 0
    for (PlayerStatuses status : PlayerStatuses.values()) {
      statusEffects.put(status, 0f);
    }
  }

  // ---------- Experience & Leveling ----------

  public void levelUp() {
    // The level rises first so the new threshold is computed for the level just reached.
    level += 1;
    addStatPoints(3);
    experienceNeeded = calculateExperienceNeeded();
  }

  private int calculateExperienceNeeded() {
    // Example: on reaching level 2, 50 * 2^1.6 ≈ 151.57, floored to 151; on reaching level 3, 50 *
    // 3^1.6 ≈ 289.97 gives 289.
    return (int) Math.floor(50 * Math.pow(level, 1.6));
  }

  public void addExperience(int amount) {
    // Zero and negative amounts are ignored, so experience never drops here.
    if (amount <= 0) return;

    experience += amount;

    // A loop rather than an if lets one large gain cross several levels, with the leftover carried
    // over. Example from level 1 with 0 experience, adding 200: 200 - 20 = 180 (level 2, needs
    // 151), 180 - 151 = 29 (level 3, needs 289), then the loop stops.
    while (experience >= experienceNeeded) {
      experience -= experienceNeeded;
      levelUp();
    }
  }

  // ---------- Getters & Setters ----------

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public int getExperience() {
    return experience;
  }

  public void setExperience(int experience) {
    this.experience = experience;
  }

  public int getExperienceNeeded() {
    return experienceNeeded;
  }

  public void setExperienceNeeded(int experienceNeeded) {
    this.experienceNeeded = experienceNeeded;
  }

  public int getStatPoints() {
    return statPoints;
  }

  public void setStatPoints(int statPoints) {
    this.statPoints = statPoints;
  }

  public void addStatPoints(int amount) {
    // Non-positive amounts are ignored, so this can only add points; setStatPoints is the way to
    // lower them.
    if (amount > 0) statPoints += amount;
  }

  // ---------- Attribute Management ----------

  public int getVitality() {
    return vitality;
  }

  public void setVitality(int vitality) {
    this.vitality = vitality;
  }

  public boolean increaseVitality() {
    // Each increase method spends exactly one point per call and returns false without changing
    // anything when no points remain.
    if (statPoints <= 0) return false;
    vitality++;
    statPoints--;
    return true;
  }

  public int getDefense() {
    return defense;
  }

  public void setDefense(int defense) {
    this.defense = defense;
  }

  public boolean increaseDefense() {
    if (statPoints <= 0) return false;
    defense++;
    statPoints--;
    return true;
  }

  public int getStrength() {
    return strength;
  }

  public void setStrength(int strength) {
    this.strength = strength;
  }

  public boolean increaseStrength() {
    if (statPoints <= 0) return false;
    strength++;
    statPoints--;
    return true;
  }

  public int getAgility() {
    return agility;
  }

  public void setAgility(int agility) {
    this.agility = agility;
  }

  public boolean increaseAgility() {
    if (statPoints <= 0) return false;
    agility++;
    statPoints--;
    return true;
  }

  public int getIntelligence() {
    return intelligence;
  }

  public void setIntelligence(int intelligence) {
    this.intelligence = intelligence;
  }

  public boolean increaseIntelligence() {
    if (statPoints <= 0) return false;
    intelligence++;
    statPoints--;
    return true;
  }

  public int getSenses() {
    return senses;
  }

  public void setSenses(int senses) {
    this.senses = senses;
  }

  public boolean increaseSenses() {
    if (statPoints <= 0) return false;
    senses++;
    statPoints--;
    return true;
  }

  // ---------- Mana ----------

  public float getMana() {
    return mana;
  }

  public void setMana(float mana) {
    // Clamps into [0, maxMana]; with maxMana 50, setMana(70) stores 50 and setMana(-5) stores 0.
    // The clamp uses the current maximum, so the maximum must be set first.
    this.mana = Math.max(0, Math.min(mana, maxMana));
  }

  public float getMaxMana() {
    return maxMana;
  }

  public void setMaxMana(float maxMana) {
    // A negative maximum becomes 0, and current mana is lowered to fit a reduced maximum.
    this.maxMana = Math.max(0, maxMana);
    if (this.mana > this.maxMana) {
      this.mana = this.maxMana;
    }
  }

  public boolean hasMana(float amount) {
    return mana >= amount;
  }

  public boolean consumeMana(float amount) {
    // Negative amounts are refused so this cannot raise mana; it is all-or-nothing, leaving mana
    // unchanged when it is short.
    if (amount < 0) return false;
    if (this.mana < amount) return false;
    this.mana -= amount;
    return true;
  }

  public void restoreMana(float amount) {
    if (amount <= 0) return;
    // Capped at maxMana, so restoring to a full pool has no effect.
    this.mana = Math.min(this.mana + amount, this.maxMana);
  }

  // ---------- Player Class ----------

  public PlayerClass getPlayerClass() {
    return playerClass;
  }

  public void setPlayerClass(PlayerClass playerClass) {
    this.playerClass = playerClass;
  }

  // ---------- Skill Management ----------

  public boolean hasSkill(String skillId) {
    return unlockedSkills.contains(skillId);
  }

  public boolean unlockSkill(String skillId) {
    // Returns false for a skill that is already unlocked, so callers can tell a new unlock from a
    // repeat.
    if (unlockedSkills.contains(skillId)) return false;
    unlockedSkills.add(skillId);
    return true;
  }

  public void lockSkill(String skillId) {
    unlockedSkills.remove(skillId);
    if (!loadOut.contains(skillId)) {
      return;
    } else {
      // The slot is blanked with an empty string instead of removed, so later skills keep their
      // slot indices; indexOf finds only the first slot holding the id.
      loadOut.set(loadOut.indexOf(skillId), "");
    }
  }

  public Set<String> getUnlockedSkills() {
    return unlockedSkills;
  }

  public List<String> getLoadOut() {
    return loadOut;
  }

  public boolean canAddToLoadout() {
    // Once setLoadoutSkill or clearLoadout has padded the list to SLOT_COUNT entries, this returns
    // false even if those slots are blank.
    return loadOut.size() < SkillManager.SLOT_COUNT;
  }

  // ---------- Status Effects ----------

  public Map<PlayerStatuses, Float> getStatusEffects() {
    return statusEffects;
  }

  public float getStatusEffect(PlayerStatuses status) {
    // Falls back to 0 when the status has no entry.
    return statusEffects.getOrDefault(status, 0f);
  }

  public void setStatusEffect(PlayerStatuses status, float value) {
    statusEffects.put(status, value);
  }

  public void addStatusEffect(PlayerStatuses status, float amount) {
    float current = getStatusEffect(status);
    // Adds to the stored percentage; a negative amount lowers it.
    statusEffects.put(status, current + amount);
  }

  public void removeStatusEffect(PlayerStatuses status) {
    statusEffects.put(status, 0f);
  }

  // ---------- Status Calculation ----------

  /**
   * Get the effective stat value including all status bonuses
   */
  public float getEffectiveStat(PlayerStatuses status) {
    // Only the six attribute statuses have a base value, so any other status yields 0 whatever its
    // percentage.
    float baseStat = switch (status) {
      case VITALITY -> vitality;
      case STRENGTH -> strength;
      case DEFENSE -> defense;
      case AGILITY -> agility;
      case INTELLIGENCE -> intelligence;
      case SENSES -> senses;
      default -> 0; // Statuses without a base attribute
    };

    float percentage = getStatusEffect(status);
    // The status value is a percentage bonus: strength 10 with a stored 25 gives 10 * 1.25 = 12.5,
    // and a stored -100 gives 0.
    return baseStat * (1 + percentage / 100f);
  }

  // ---------- Reset ----------

  public void resetStats() {
    level = 1;
    experience = 0;
    statPoints = 0;
    experienceNeeded = 20;

    vitality = 1;
    defense = 1;
    strength = 1;
    agility = 1;
    intelligence = 1;
    senses = 1;

    mana = 50;
    maxMana = 50;

    playerClass = PlayerClass.NONE;

    // Passive skills are switched off through SkillManager before the unlocked set is replaced,
    // since afterwards their ids are no longer reachable from here.
    for (String skillid : unlockedSkills) {
      Skill skill = SkillManager.getSkill(skillid);
      if (skill instanceof PassiveSkill passiveSkill) {
        passiveSkill.setActive(false);
      }
    }

    // New collections replace the old ones, so references taken earlier from the getters keep the
    // old contents; the new loadout is empty rather than padded.
    unlockedSkills = new HashSet<>();
    loadOut = new ArrayList<>(SkillManager.SLOT_COUNT);

    statusEffects = new HashMap<>();
    for (PlayerStatuses status : PlayerStatuses.values()) {
      statusEffects.put(status, 0f);
    }
  }

  // ---------- Codec ----------

  public static final Codec<PlayerRPGData> CODEC =
      RecordCodecBuilder.create(instance -> instance.group(
              // Core stats
              Codec.INT.fieldOf("level").forGetter(PlayerRPGData::getLevel),
              Codec.INT.fieldOf("experience").forGetter(PlayerRPGData::getExperience),
              Codec.INT.fieldOf("experience_needed").forGetter(PlayerRPGData::getExperienceNeeded),
              Codec.INT.fieldOf("stat_points").forGetter(PlayerRPGData::getStatPoints),

              // Attributes
              Codec.INT.fieldOf("vitality").forGetter(PlayerRPGData::getVitality),
              Codec.INT.fieldOf("defense").forGetter(PlayerRPGData::getDefense),
              Codec.INT.fieldOf("strength").forGetter(PlayerRPGData::getStrength),
              Codec.INT.fieldOf("agility").forGetter(PlayerRPGData::getAgility),
              Codec.INT.fieldOf("intelligence").forGetter(PlayerRPGData::getIntelligence),
              Codec.INT.fieldOf("senses").forGetter(PlayerRPGData::getSenses),

              // Mana
              Codec.FLOAT.fieldOf("mana").forGetter(PlayerRPGData::getMana),
              Codec.FLOAT.fieldOf("max_mana").forGetter(PlayerRPGData::getMaxMana),

              // Class
              PlayerClass.CODEC.fieldOf("player_class").forGetter(PlayerRPGData::getPlayerClass),

              // Skills
              Codec.STRING.listOf()
                  .fieldOf("unlocked_skills")
                  .forGetter(data -> data.getUnlockedSkills().stream().toList()),
              Codec.STRING.listOf()
                  .fieldOf("skill_loadout")
                  .forGetter(data -> data.getLoadOut().stream().toList()),

              // Status Effects
              Codec.unboundedMap(Codec.STRING, Codec.FLOAT)
                  .fieldOf("status_effects")
                  .forGetter(data -> {
                    // Status keys are written by enum name, matching the valueOf lookup used when
                    // decoding.
                    Map<String, Float> stringMap = new HashMap<>();
                    for (Map.Entry<PlayerStatuses, Float> entry : data.statusEffects.entrySet()) {
                      stringMap.put(entry.getKey().name(), entry.getValue());
                    }
                    return stringMap;
                  })

          ).apply(instance,
          (level,
           experience,
           experienceNeeded,
           statPoints,
           vitality,
           defense,
           strength,
           agility,
           intelligence,
           senses,
           mana,
           maxMana,
           playerClass,
           unlockedSkills,
           loadOut,
           statusEffects) -> {
            // Starting from a new instance fills every status with 0 before the stored values are
            // applied.
            PlayerRPGData data = new PlayerRPGData();
            data.setLevel(level);
            data.setExperience(experience);
            data.setExperienceNeeded(experienceNeeded);
            data.setStatPoints(statPoints);

            data.setVitality(vitality);
            data.setDefense(defense);
            data.setStrength(strength);
            data.setAgility(agility);
            data.setIntelligence(intelligence);
            data.setSenses(senses);

            // The maximum must be set before mana: the new instance starts with maxMana 0, so
            // setMana first would clamp mana to 0.
            data.setMaxMana(maxMana);
            data.setMana(mana);

            data.playerClass = playerClass;

            // The decoded list goes into a set, so repeated skill ids collapse to one entry.
            data.unlockedSkills.addAll(unlockedSkills);
            data.loadOut.addAll(loadOut);

            // Restore status effects
            for (Map.Entry<String, Float> entry : statusEffects.entrySet()) {
              try {
                // Unknown status names make valueOf throw and are skipped, leaving that status at
                // its constructor default of 0.
                PlayerStatuses status = PlayerStatuses.valueOf(entry.getKey());
                data.statusEffects.put(status, entry.getValue());
              } catch (IllegalArgumentException e) {
                // Ignore invalid status names
              }
            }

            return data;
          }
      ));

  public String getSkillFromLoadout(int slot) {
    // Out-of-range slots and blank placeholder slots both give null, so callers see one "no skill"
    // result.
    if (slot < 0 || slot >= loadOut.size()) return null;

    String skillId = loadOut.get(slot);
    if (skillId == null || skillId.isBlank()) return null;

    return skillId;
  }

  public void setLoadoutSkill(int slot, String skillId) {
    // An invalid slot is ignored without padding the list.
    if (slot < 0 || slot >= SkillManager.SLOT_COUNT) return;

    // Ensure list is always 5 long (for fixed slot design)
    while (loadOut.size() < SkillManager.SLOT_COUNT) {
      // Padding with blank entries first keeps set from throwing when the list is shorter than the
      // slot index.
      loadOut.add("");
    }

    // Null is stored as an empty string, the same placeholder that getSkillFromLoadout reads as an
    // empty slot.
    loadOut.set(slot, skillId == null ? "" : skillId);
  }

  public void clearLoadout() {
    loadOut.clear();
    // Refills to SLOT_COUNT blank slots, so the list length matches the fixed slot count after
    // clearing.
    for (int i = 0; i < SkillManager.SLOT_COUNT; i++) {
      loadOut.add("");
    }
  }

  public void copyFrom(PlayerRPGData other) {
    this.level = other.level;
    this.experience = other.experience;
    this.experienceNeeded = other.experienceNeeded;
    this.statPoints = other.statPoints;

    this.playerClass = other.playerClass;

    this.vitality = other.vitality;
    this.defense = other.defense;
    this.strength = other.strength;
    this.agility = other.agility;
    this.intelligence = other.intelligence;
    this.senses = other.senses;

    // Mana is filled to the copied maximum rather than copied from the other instance's current
    // mana.
    this.mana = other.maxMana;
    this.maxMana = other.maxMana;

    // The existing collections are cleared and refilled, so references already handed out by the
    // getters see the copied contents.
    this.unlockedSkills.clear();
    this.unlockedSkills.addAll(other.unlockedSkills);

    this.loadOut.clear();
    this.loadOut.addAll(other.loadOut);

    // Reset status effects
    this.statusEffects.clear();
    for (PlayerStatuses status : PlayerStatuses.values()) {
      this.statusEffects.put(status, 0f);
    }

    }
}
