/*
 * Registers a "/rpgtest" command tree for manual testing of a player's RPG state: stats, stat
 * points, experience, mana, class and skills. Each branch first resolves the executing player, so
 * the source must be a player, and reads that player's PlayerRPGData attachment. It then changes
 * the data directly or through SkillManager and pushes the result to the client, either as a full
 * SyncPlayerRPGDataPayload or as skill tree and loadout syncs from SkillSyncUtil. Finally it
 * reports the outcome in chat. Branches return 1 when the action happened and 0 when it was
 * refused, and the class keeps no state of its own.
 */
package com.valrazo.ascension.test;

import com.valrazo.ascension.event.PlayerStatEvents;
import com.valrazo.ascension.network.SyncPlayerRPGDataPayload;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatCalculator;
import com.valrazo.ascension.player.skill.Skill;
import com.valrazo.ascension.player.skill.SkillManager;
import com.valrazo.ascension.player.skill.SkillSyncUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Holds only static helpers, so nothing here is shared between players except the registries that
 * SkillManager reads. All per-player state lives in the attachment that getData returns.
 */
public class TestCommands {

    /**
     * Builds one literal root, "rpgtest", with every subcommand chained under it by then(). Any
     * argument declared with IntegerArgumentType.integer(1) is rejected by Brigadier's parser when
     * the value is below 1, so the amount handlers never see zero or a negative number.
     * StringArgumentType.word() takes a single unquoted token, so class names and skill ids cannot
     * contain spaces.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("rpgtest")

                        .then(Commands.literal("stats")
                                .executes(context -> {
                                    // getPlayerOrException throws a CommandSyntaxException when
                                    // the command comes from a non-player source such as the
                                    // console. That stops the branch before any data is touched.
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    PlayerRPGData data = getData(player);

                                    // Only reads and prints, so no sync is sent for this branch.
                                    sendAllStats(player, data);
                                    return 1;
                                }))

                        .then(Commands.literal("strength")
                                .executes(context -> increaseStrength(context.getSource())))

                        .then(Commands.literal("defense")
                                .executes(context -> increaseDefense(context.getSource())))

                        .then(Commands.literal("vitality")
                                .executes(context -> increaseVitality(context.getSource())))

                        .then(Commands.literal("agility")
                                .executes(context -> increaseAgility(context.getSource())))

                        .then(Commands.literal("intelligence")
                                .executes(context -> increaseIntelligence(context.getSource())))

                        .then(Commands.literal("senses")
                                .executes(context -> increaseSenses(context.getSource())))

                        .then(Commands.literal("reset")
                                .executes(context -> resetPlayer(context.getSource())))

                        .then(Commands.literal("point")
                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            // Grants free stat points without touching level or
                                            // experience, then sends a full data sync so the
                                            // client sees the new point total.
                                            ServerPlayer player = context.getSource().getPlayerOrException();
                                            PlayerRPGData data = getData(player);

                                            int amount = IntegerArgumentType.getInteger(context, "amount");
                                            // The amount is at least 1 because of the argument
                                            // bound. For example, 3 points added to an existing 2
                                            // make the confirmation read "Total: 5".
                                            data.addStatPoints(amount);

                                            syncRPGData(player);

                                            player.sendSystemMessage(Component.literal("You received "
                                                    + amount
                                                    + " stat point(s)! Total: "
                                                    + data.getStatPoints()));

                                            return 1;
                                        })))

                        .then(Commands.literal("xp")
                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            ServerPlayer player = context.getSource().getPlayerOrException();
                                            PlayerRPGData data = getData(player);

                                            int amount = IntegerArgumentType.getInteger(context, "amount");
                                            // The level is captured before addExperience so the
                                            // difference computed below counts only the levels
                                            // gained from this grant.
                                            int oldLevel = data.getLevel();

                                            data.addExperience(amount);
                                            // Stats are refreshed after the experience is added,
                                            // because any level-up inside addExperience may change
                                            // the values that refreshStats recomputes.
                                            PlayerStatEvents.refreshStats(player);

                                            // For example, if oldLevel is 3 and the grant pushes
                                            // the player to level 5, newLevel is 5. The message
                                            // then reads "You gained 2 level(s)!".
                                            int newLevel = data.getLevel();

                                            player.sendSystemMessage(Component.literal("Received " + amount + " XP!"));
                                            player.sendSystemMessage(Component.literal(
                                                    "XP: "
                                                            + data.getExperience()
                                                            + " / "
                                                            + data.getExperienceNeeded()
                                                            + " | Level: "
                                                            + newLevel
                                                            + " | Stat Points: "
                                                            + data.getStatPoints()
                                            ));

                                            // Skipped when the grant was not enough for a new
                                            // level, so only the XP progress line is shown in that
                                            // case.
                                            if (newLevel > oldLevel) {
                                                player.sendSystemMessage(Component.literal(
                                                        "You gained " + (newLevel - oldLevel) + " level(s)!"
                                                ));
                                            }

                                            return 1;
                                        })))

                        .then(Commands.literal("mana")
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    PlayerRPGData data = getData(player);

                                    // Read-only view of current and maximum mana, and nothing is
                                    // synced.
                                    player.sendSystemMessage(Component.literal(
                                            "Mana: " + data.getMana() + " / " + data.getMaxMana()
                                    ));

                                    return 1;
                                }))

                        .then(Commands.literal("manaconsume")
                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            ServerPlayer player = context.getSource().getPlayerOrException();
                                            PlayerRPGData data = getData(player);

                                            int amount = IntegerArgumentType.getInteger(context, "amount");

                                            // consumeMana reports success as a boolean. The client
                                            // is synced and the remaining mana printed only on
                                            // success; on refusal no payload is sent and the
                                            // branch returns 0.
                                            if (data.consumeMana(amount)) {
                                                syncRPGData(player);

                                                player.sendSystemMessage(Component.literal(
                                                        "Consumed " + amount + " mana!"
                                                ));
                                                player.sendSystemMessage(Component.literal(
                                                        "Mana: " + data.getMana() + " / " + data.getMaxMana()
                                                ));

                                                return 1;
                                            }

                                            player.sendSystemMessage(Component.literal("Not enough mana!"));
                                            return 0;
                                        })))

                        .then(Commands.literal("restoremana")
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    PlayerRPGData data = getData(player);

                                    // Restores a fixed 50 mana with no argument. The value printed
                                    // after the sync comes from getMana, so it shows whatever
                                    // amount restoreMana actually applied.
                                    data.restoreMana(50F);
                                    syncRPGData(player);

                                    player.sendSystemMessage(Component.literal("Restored 50 mana!"));
                                    player.sendSystemMessage(Component.literal(
                                            "Mana: " + data.getMana() + " / " + data.getMaxMana()
                                    ));

                                    return 1;
                                }))

                        .then(Commands.literal("class")
                                .executes(context -> {
                                    // Without an argument, "class" only reports the current class
                                    // and changes nothing.
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    PlayerRPGData data = getData(player);

                                    player.sendSystemMessage(Component.literal(
                                            "Current Class: "
                                                    + getClassDisplayName(data.getPlayerClass())
                                    ));

                                    return 1;
                                })

                                .then(Commands.argument("class", StringArgumentType.word())
                                        .executes(context -> {
                                            ServerPlayer player = context.getSource().getPlayerOrException();
                                            String name = StringArgumentType.getString(context, "class");

                                            // getClassType returns null for any name outside the
                                            // four listed. That null is turned into the usage
                                            // message here, so changeClass never receives null.
                                            PlayerClass classType = getClassType(name);

                                            if (classType == null) {
                                                player.sendSystemMessage(Component.literal("Unknown class."));
                                                player.sendSystemMessage(Component.literal(
                                                        "Available: none, warrior, mage, archer"
                                                ));
                                                return 0;
                                            }

                                            // changeClass does its own same-class check and
                                            // messaging, so this branch returns 1 even when the
                                            // class was already the requested one.
                                            changeClass(player, classType);
                                            return 1;
                                        })))

                        .then(Commands.literal("skill")

                                .executes(context -> listSkills(context.getSource()))

                                .then(Commands.literal("list")
                                        .executes(context -> listSkills(context.getSource())))

                                .then(Commands.literal("definitions")
                                        .executes(context -> listSkillDefinitions(context.getSource())))

                                .then(Commands.literal("unlock")
                                        .then(Commands.argument("skillId", StringArgumentType.word())
                                                .executes(context -> {
                                                    // Running "skill" with no subcommand and running
                                                    // "skill list" both go to listSkills, so the two
                                                    // print the same thing.
                                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                                    String skillId = StringArgumentType.getString(context, "skillId");

                                                    // The checks run in order: the skill must exist, the
                                                    // player must not own it yet, then
                                                    // SkillManager.unlockSkill must report success. Each
                                                    // refusal prints its own message and returns 0, and
                                                    // nothing is synced on any refusal.
                                                    if (!SkillManager.hasSkillDefinition(skillId)) {
                                                        player.sendSystemMessage(Component.literal("Skill does not exist: " + skillId));
                                                        return 0;
                                                    }

                                                    if (SkillManager.playerHasSkill(player, skillId)) {
                                                        player.sendSystemMessage(Component.literal("You already have: " + skillId));
                                                        return 0;
                                                    }

                                                    if (!SkillManager.unlockSkill(player, skillId)) {
                                                        player.sendSystemMessage(Component.literal("Failed to unlock: " + skillId));
                                                        return 0;
                                                    }

                                                    // Only the skill tree is synced after an unlock,
                                                    // because unlocking does not change the loadout.
                                                    SkillSyncUtil.sendSkillTreeSync(player);
                                                    player.sendSystemMessage(Component.literal("Unlocked skill: " + skillId));
                                                    return 1;
                                                })))

                                .then(Commands.literal("lock")
                                        .then(Commands.argument("skillId", StringArgumentType.word())
                                                .executes(context -> {
                                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                                    String skillId = StringArgumentType.getString(context, "skillId");

                                                    // Locking works on the attachment data directly
                                                    // instead of going through SkillManager. It checks
                                                    // ownership with data.hasSkill.
                                                    PlayerRPGData data = getData(player);

                                                    if (!data.hasSkill(skillId)) {
                                                        player.sendSystemMessage(Component.literal("You do not have: " + skillId));
                                                        return 0;
                                                    }

                                                    // After the skill is locked, every loadout slot
                                                    // holding its id is cleared too. Both the tree and
                                                    // the loadout are then synced, since both may have
                                                    // changed.
                                                    data.lockSkill(skillId);
                                                    removeSkillFromLoadout(data, skillId);

                                                    SkillSyncUtil.sendSkillTreeSync(player);
                                                    SkillSyncUtil.sendSkillLoadoutSync(player);

                                                    player.sendSystemMessage(Component.literal("Locked skill: " + skillId));
                                                    return 1;
                                                })))

                                .then(Commands.literal("clear")
                                        .executes(context -> {
                                            // clearSkills deactivates, wipes and resets the
                                            // loadout, and sends both syncs itself, so this branch
                                            // only adds the chat message.
                                            ServerPlayer player = context.getSource().getPlayerOrException();
                                            clearSkills(player);

                                            player.sendSystemMessage(Component.literal("All unlocked skills and loadout slots have been cleared."));
                                            return 1;
                                        }))

                                .then(Commands.literal("resetloadout")
                                        .executes(context -> {
                                            // Only the equipped slots are cleared here; unlocked
                                            // skills stay in the tree.
                                            ServerPlayer player = context.getSource().getPlayerOrException();
                                            resetLoadout(player);

                                            player.sendSystemMessage(Component.literal("Skill loadout has been reset."));
                                            return 1;
                                        }))

                                .then(Commands.literal("use")
                                        .then(Commands.argument("skillId", StringArgumentType.word())
                                                .executes(context -> {
                                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                                    String skillId = StringArgumentType.getString(context, "skillId");

                                                    // An unknown id is caught before the ownership
                                                    // check, so a nonexistent skill gets "does not
                                                    // exist" rather than "not unlocked".
                                                    Skill skill = SkillManager.getSkill(skillId);

                                                    if (skill == null) {
                                                        player.sendSystemMessage(Component.literal("Skill does not exist: " + skillId));
                                                        return 0;
                                                    }

                                                    if (!SkillManager.playerHasSkill(player, skillId)) {
                                                        player.sendSystemMessage(Component.literal("You have not unlocked: " + skillId));
                                                        return 0;
                                                    }

                                                    // useSkill decides on its own whether the activation
                                                    // goes ahead and reports that as a boolean. A false
                                                    // result gives the generic "could not be used"
                                                    // message and returns 0.
                                                    boolean used = SkillManager.useSkill(player, skillId);

                                                    if (!used) {
                                                        player.sendSystemMessage(Component.literal("Skill could not be used."));
                                                        return 0;
                                                    }

                                                    player.sendSystemMessage(Component.literal("Used skill: " + skillId));
                                                    return 1;
                                                })))

                                .then(Commands.literal("info")
                                        .then(Commands.argument("skillId", StringArgumentType.word())
                                                .executes(context -> {
                                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                                    String skillId = StringArgumentType.getString(context, "skillId");

                                                    // Info works for any registered skill, owned or not.
                                                    // Ownership is shown as the "Unlocked" line by
                                                    // sendSkillInfo.
                                                    Skill skill = SkillManager.getSkill(skillId);

                                                    if (skill == null) {
                                                        player.sendSystemMessage(Component.literal("Skill does not exist: " + skillId));
                                                        return 0;
                                                    }

                                                    sendSkillInfo(player, skill);
                                                    return 1;
                                                }))))
        );
    }

    /**
     * Switches the player's class and wipes their skills. Picking the class they already have only
     * prints a message, and no data changes or syncs happen.
     */
    private static void changeClass(ServerPlayer player, PlayerClass newClass) {
        PlayerRPGData data = getData(player);
        PlayerClass oldClass = data.getPlayerClass();

        if (oldClass == newClass) {
            player.sendSystemMessage(Component.literal(
                    "You are already a " + getClassDisplayName(newClass) + "."
            ));
            return;
        }

        // Skills are cleared and synced while the old class is still set, before setPlayerClass
        // runs. So deactivation happens under the class the skills were gained with.
        clearSkills(player);

        data.setPlayerClass(newClass);
        // Stats are refreshed after the class is set, so the recomputation uses the new class. The
        // full data payload follows so the client receives the new class and the refreshed values
        // together.
        PlayerStatEvents.refreshStats(player);
        syncRPGData(player);

        // The tree and loadout are synced again after the class change, on top of the syncs
        // clearSkills already sent.
        SkillSyncUtil.sendSkillTreeSync(player);
        SkillSyncUtil.sendSkillLoadoutSync(player);

        player.sendSystemMessage(Component.literal(
                "Class changed from "
                        + getClassDisplayName(oldClass)
                        + " to "
                        + getClassDisplayName(newClass)
                        + "."
        ));

        player.sendSystemMessage(Component.literal(
                "Your previous skills and loadout have been cleared."
        ));
    }

    /**
     * Deactivates active skills, wipes the unlocked skill tree and empties the loadout.
     */
    private static void clearSkills(ServerPlayer player) {
        // The steps run in order: deactivate active skills, clear the unlocked set, then reset the
        // loadout slots. Both syncs are sent last so the client gets the final state. Used by both
        // the class change and the "skill clear" command.
        PlayerRPGData data = getData(player);

        SkillManager.deactivateAllSkills(player);
        SkillManager.clearAllSkills(player);

        resetLoadoutData(data);

        SkillSyncUtil.sendSkillTreeSync(player);
        SkillSyncUtil.sendSkillLoadoutSync(player);
    }

    /**
     * Only resets the equipped loadout.
     * Does NOT remove unlocked skills.
     */
    private static void resetLoadout(ServerPlayer player) {
        // Leaves the unlocked skill set untouched, so only the loadout sync is sent.
        PlayerRPGData data = getData(player);

        resetLoadoutData(data);

        SkillSyncUtil.sendSkillLoadoutSync(player);
    }

    /**
     * Overwrites each slot in place instead of removing entries, so the list keeps its length. For
     * example, ["fireball", "", "dash"] becomes ["", "", ""], still three slots.
     */
    private static void resetLoadoutData(PlayerRPGData data) {
        for (int i = 0; i < data.getLoadOut().size(); i++) {
            data.getLoadOut().set(i, "");
        }
    }

    /**
     * Calls equals on the non-null skill id, so a null slot is simply skipped. Every matching slot
     * is cleared, not just the first: with "dash" in slots 0 and 2, both become empty and slot 1
     * is left alone.
     */
    private static void removeSkillFromLoadout(PlayerRPGData data, String skillId) {
        for (int i = 0; i < data.getLoadOut().size(); i++) {
            if (skillId.equals(data.getLoadOut().get(i))) {
                data.getLoadOut().set(i, "");
            }
        }
    }

    /**
     * Resets stats through resetStats, then refreshes derived stats and sends the full payload
     * before printing. The summary shown afterwards therefore reflects the reset values.
     */
    private static int resetPlayer(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerRPGData data = getData(player);

        data.resetStats();
        PlayerStatEvents.refreshStats(player);
        syncRPGData(player);

        player.sendSystemMessage(Component.literal("You have reset your stats!"));
        sendAllStats(player, data);

        return 1;
    }

    /**
     * Prints the player's unlocked ids in the order getUnlockedSkills iterates them. Each id is
     * looked up in SkillManager for its type, mana cost, cooldown and duration.
     */
    private static int listSkills(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerRPGData data = getData(player);

        player.sendSystemMessage(Component.literal("========== SKILLS =========="));

        if (data.getUnlockedSkills().isEmpty()) {
            player.sendSystemMessage(Component.literal("No skills unlocked."));
        } else {
            player.sendSystemMessage(Component.literal("Unlocked Skills:"));

            for (String skillId : data.getUnlockedSkills()) {
                Skill skill = SkillManager.getSkill(skillId);

                // An unlocked id with no registered definition is still listed, marked "Definition
                // missing", instead of being dropped from the output.
                if (skill != null) {
                    player.sendSystemMessage(Component.literal(
                            "- "
                                    + skillId
                                    + " | "
                                    + skill.getSkillType()
                                    + " | Mana: "
                                    + skill.getManaCost()
                                    + " | Cooldown: "
                                    + skill.getCooldown()
                                    + "s | Duration: "
                                    + skill.getDuration()
                                    + "s"
                    ));
                } else {
                    player.sendSystemMessage(Component.literal("- " + skillId + " | Definition missing"));
                }
            }
        }

        player.sendSystemMessage(Component.literal("============================"));
        return 1;
    }

    /**
     * Lists every registered definition, owned or not, in the iteration order of the map returned
     * by SkillManager.getSkills.
     */
    private static int listSkillDefinitions(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();

        player.sendSystemMessage(Component.literal("====== REGISTERED SKILLS ======"));

        if (SkillManager.getSkills().isEmpty()) {
            player.sendSystemMessage(Component.literal("No skills are registered."));
        } else {
            for (Skill skill : SkillManager.getSkills().values()) {
                player.sendSystemMessage(Component.literal(
                        "- "
                                + skill.getId()
                                + " | Rarity: "
                                + skill.getSkillRarity()
                                + " | Type: "
                                + skill.getSkillType()
                                + " | Mana: "
                                + skill.getManaCost()
                                + " | Cooldown: "
                                + skill.getCooldown()
                                + "s | Duration: "
                                + skill.getDuration()
                                + "s"
                ));
            }
        }

        player.sendSystemMessage(Component.literal("================================"));
        return 1;
    }

    private static void sendSkillInfo(ServerPlayer player, Skill skill) {
        // Ownership is read from the attachment with hasSkill, the same check the "lock" command
        // uses.
        PlayerRPGData data = getData(player);

        player.sendSystemMessage(Component.literal("========== SKILL INFO =========="));
        player.sendSystemMessage(Component.literal("ID: " + skill.getId()));
        player.sendSystemMessage(Component.literal("Rarity: " + skill.getSkillRarity()));
        player.sendSystemMessage(Component.literal("Type: " + skill.getSkillType()));
        player.sendSystemMessage(Component.literal("Mana Cost: " + skill.getManaCost()));
        player.sendSystemMessage(Component.literal("Cooldown: " + skill.getCooldown() + " seconds"));
        player.sendSystemMessage(Component.literal("Duration: " + skill.getDuration() + " seconds"));
        player.sendSystemMessage(Component.literal("Unlocked: " + data.hasSkill(skill.getId())));
        player.sendSystemMessage(Component.literal("================================"));
    }

    /**
     * Each of the six stat commands follows one pattern. The data object's increase method returns
     * false when it refuses, reported as having no stat points, and the branch returns 0. On
     * success, stats are refreshed and the new value is printed.
     */
    private static int increaseStrength(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerRPGData data = getData(player);

        if (!data.increaseStrength()) {
            player.sendSystemMessage(Component.literal("You don't have any stat points!"));
            return 0;
        }

        // Runs only after a successful increase, so a refused command leaves derived stats
        // untouched.
        PlayerStatEvents.refreshStats(player);
        player.sendSystemMessage(Component.literal("Strength increased to " + data.getStrength() + "!"));
        return 1;
    }

    /**
     * Same pattern as increaseStrength, applied to defense.
     */
    private static int increaseDefense(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerRPGData data = getData(player);

        if (!data.increaseDefense()) {
            player.sendSystemMessage(Component.literal("You don't have any stat points!"));
            return 0;
        }

        PlayerStatEvents.refreshStats(player);
        player.sendSystemMessage(Component.literal("Defense increased to " + data.getDefense() + "!"));
        return 1;
    }

    /**
     * Same pattern as increaseStrength, applied to vitality.
     */
    private static int increaseVitality(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerRPGData data = getData(player);

        if (!data.increaseVitality()) {
            player.sendSystemMessage(Component.literal("You don't have any stat points!"));
            return 0;
        }

        PlayerStatEvents.refreshStats(player);
        player.sendSystemMessage(Component.literal("Vitality increased to " + data.getVitality() + "!"));
        return 1;
    }

    /**
     * Same pattern as increaseStrength, applied to agility.
     */
    private static int increaseAgility(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerRPGData data = getData(player);

        if (!data.increaseAgility()) {
            player.sendSystemMessage(Component.literal("You don't have any stat points!"));
            return 0;
        }

        PlayerStatEvents.refreshStats(player);
        player.sendSystemMessage(Component.literal("Agility increased to " + data.getAgility() + "!"));
        return 1;
    }

    /**
     * Same pattern as increaseStrength, applied to intelligence.
     */
    private static int increaseIntelligence(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerRPGData data = getData(player);

        if (!data.increaseIntelligence()) {
            player.sendSystemMessage(Component.literal("You don't have any stat points!"));
            return 0;
        }

        PlayerStatEvents.refreshStats(player);
        player.sendSystemMessage(Component.literal("Intelligence increased to " + data.getIntelligence() + "!"));
        return 1;
    }

    /**
     * Same pattern as increaseStrength, applied to senses.
     */
    private static int increaseSenses(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerRPGData data = getData(player);

        if (!data.increaseSenses()) {
            player.sendSystemMessage(Component.literal("You don't have any stat points!"));
            return 0;
        }

        PlayerStatEvents.refreshStats(player);
        player.sendSystemMessage(Component.literal("Senses increased to " + data.getSenses() + "!"));
        return 1;
    }

    /**
     * Prints a read-only summary of level, experience, points, the six stats, derived critical
     * chance, mana, class and unlocked skill count. It is shared by the "stats" and "reset"
     * commands.
     */
    private static void sendAllStats(ServerPlayer player, PlayerRPGData data) {
        player.sendSystemMessage(Component.literal("========== ASCENSION =========="));
        player.sendSystemMessage(Component.literal("Level: " + data.getLevel()));
        player.sendSystemMessage(Component.literal("XP: " + data.getExperience() + " / " + data.getExperienceNeeded()));
        player.sendSystemMessage(Component.literal("Stat Points: " + data.getStatPoints()));
        player.sendSystemMessage(Component.literal("-------------------------------"));
        player.sendSystemMessage(Component.literal("Vitality: " + data.getVitality()));
        player.sendSystemMessage(Component.literal("Strength: " + data.getStrength()));
        player.sendSystemMessage(Component.literal("Defense: " + data.getDefense()));
        player.sendSystemMessage(Component.literal("Agility: " + data.getAgility()));
        player.sendSystemMessage(Component.literal("Intelligence: " + data.getIntelligence()));
        player.sendSystemMessage(Component.literal("Senses: " + data.getSenses()));
        player.sendSystemMessage(Component.literal("-------------------------------"));
        // The calculator's fraction is scaled by 100 and formatted to one decimal place, so 0.125
        // prints as "12.5%". String.format without a Locale uses the JVM default locale, so the
        // decimal separator can differ between servers.
        player.sendSystemMessage(Component.literal(
                "Critical Chance: "
                        + String.format("%.1f", PlayerStatCalculator.calculateCriticalChance(data) * 100.0)
                        + "%"
        ));
        player.sendSystemMessage(Component.literal("Mana: " + data.getMana() + " / " + data.getMaxMana()));
        player.sendSystemMessage(Component.literal("Class: " + getClassDisplayName(data.getPlayerClass())));
        player.sendSystemMessage(Component.literal("Skills Unlocked: " + data.getUnlockedSkills().size()));
        player.sendSystemMessage(Component.literal("================================"));
    }

    /**
     * Reads the RPG data attachment from the player. Every helper calls this afresh rather than
     * caching the result.
     */
    private static PlayerRPGData getData(ServerPlayer player) {
        return player.getData(ModPlayerAttachments.RPG_DATA);
    }

    /**
     * Sends a full snapshot of the player's RPG data to that one player's client only. Skill tree
     * and loadout changes go through SkillSyncUtil instead.
     */
    private static void syncRPGData(ServerPlayer player) {
        PlayerRPGData data = getData(player);

        PacketDistributor.sendToPlayer(
                player,
                SyncPlayerRPGDataPayload.from(data)
        );
    }

    /**
     * The name is lower-cased with Locale.ROOT so "Mage", "MAGE" and "mage" all match no matter
     * what the server's default locale is. Any other name yields null.
     */
    private static PlayerClass getClassType(String name) {
        return switch (name.toLowerCase(Locale.ROOT)) {
            case "none" -> PlayerClass.NONE;
            case "warrior" -> PlayerClass.WARRIOR;
            case "mage" -> PlayerClass.MAGE;
            case "archer" -> PlayerClass.ARCHER;
            default -> null;
        };
    }

    /**
     * The switch expression over the enum has no default branch, so it compiles only if these four
     * cases cover every PlayerClass constant.
     */
    private static String getClassDisplayName(PlayerClass type) {
        return switch (type) {
            case NONE -> "None";
            case WARRIOR -> "Warrior";
            case MAGE -> "Mage";
            case ARCHER -> "Archer";
        };
    }
}
