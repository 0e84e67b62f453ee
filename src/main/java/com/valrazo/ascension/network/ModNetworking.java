/*
 * Registers every custom network payload on the mod event bus and handles each one. Sync payloads
 * go from server to client and are stored on the client's main thread. Request payloads go from
 * client to server: each handler queues its work onto the server thread, acts only when the sender
 * is a ServerPlayer, and changes that player's RPG data through SkillManager or PlayerRPGData.
 * When a change succeeds, the handler recomputes stats or sends the matching sync payloads back,
 * so the client's copy only changes after the server has accepted it.
 */
package com.valrazo.ascension.network;

import com.valrazo.ascension.client.ClientEvents;
import com.valrazo.ascension.event.PlayerStatEvents;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.skill.ClientSkillLoadoutData;
import com.valrazo.ascension.player.skill.ClientSkillTreeData;
import com.valrazo.ascension.player.skill.SkillManager;
import com.valrazo.ascension.player.skill.SkillSyncUtil;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Subscribes to the mod bus, not the game bus, because RegisterPayloadHandlersEvent is fired there
 * once during mod loading.
 */
@EventBusSubscriber(modid = "dontosascension", bus = EventBusSubscriber.Bus.MOD)
public class ModNetworking {

    /**
     * Each payload type must be registered here, with its codec and direction, before it can be
     * sent or received.
     */
    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // The string "1" is the network version shared by all payloads registered below.
        final PayloadRegistrar registrar = event.registrar("1");

        // RPG Data Sync (Server -> Client)
        registrar.playToClient(
                SyncPlayerRPGDataPayload.TYPE,
                SyncPlayerRPGDataPayload.STREAM_CODEC,
                (payload, context) -> {
                    // enqueueWork moves the update off the network thread onto the client main
                    // thread, where game state can be touched.
                    context.enqueueWork(() -> ClientEvents.onRPGDataSync(payload));
                }
        );

        // Class Selection (Client -> Server)
        registrar.playToServer(
                RequestClassSelectionPayload.TYPE,
                RequestClassSelectionPayload.STREAM_CODEC,
                (payload, context) -> {
                    context.enqueueWork(() -> {
                        var player = context.player();
                        // context.player() is typed as Player, so the pattern check both narrows
                        // the type and skips anything that is not a server-side player.
                        if (player instanceof ServerPlayer serverPlayer) {
                            handleClassSelection(serverPlayer, payload.playerClass());
                        }
                    });
                }
        );

        registrar.playToServer(
                RequestSkillLoadoutResetPayload.TYPE,
                RequestSkillLoadoutResetPayload.STREAM_CODEC,
                (payload, context) -> {
                    context.enqueueWork(() -> {
                        var player = context.player();
                        if (player instanceof ServerPlayer serverPlayer) {
                            // The loadout is synced only when resetLoadout reports a change, so a
                            // failed reset sends nothing.
                            if (SkillManager.resetLoadout(serverPlayer)) {
                                SkillSyncUtil.sendSkillLoadoutSync(serverPlayer);
                            }
                        }
                    });
                }
        );

        // Stat Increase (Client -> Server)
        registrar.playToServer(
                RequestStatIncreasePayload.TYPE,
                RequestStatIncreasePayload.STREAM_CODEC,
                (payload, context) -> {
                    context.enqueueWork(() -> {
                        var player = context.player();
                        if (player instanceof ServerPlayer serverPlayer) {
                            PlayerRPGData rpgData = serverPlayer.getData(ModPlayerAttachments.RPG_DATA);

                            // The switch covers every stat and must stay exhaustive. Each increase
                            // method returns whether the point was actually spent.
                            boolean success = switch (payload.stat()) {
                                case VITALITY -> rpgData.increaseVitality();
                                case STRENGTH -> rpgData.increaseStrength();
                                case DEFENSE -> rpgData.increaseDefense();
                                case AGILITY -> rpgData.increaseAgility();
                                case INTELLIGENCE -> rpgData.increaseIntelligence();
                                case SENSES -> rpgData.increaseSenses();
                            };

                            // Stats are recomputed only after a successful increase, so a rejected
                            // request leaves the player's attributes untouched.
                            if (success) {
                                // Refresh all stats
                                PlayerStatEvents.refreshStats(serverPlayer);
                            }
                        }
                    });
                }
        );

        registrar.playToClient(
                SyncSkillTreePayload.TYPE,
                SyncSkillTreePayload.STREAM_CODEC,
                (payload, context) -> {
                    context.enqueueWork(() -> ClientSkillTreeData.set(payload));
                }
        );

        registrar.playToClient(
                SyncSkillLoadoutPayload.TYPE,
                SyncSkillLoadoutPayload.STREAM_CODEC,
                (payload, context) -> {
                    context.enqueueWork(() -> ClientSkillLoadoutData.set(payload));
                }
        );

        registrar.playToServer(
                RequestSkillUnlockPayload.TYPE,
                RequestSkillUnlockPayload.STREAM_CODEC,
                (payload, context) -> {
                    context.enqueueWork(() -> {
                        Player player = context.player();
                        if (player instanceof ServerPlayer serverPlayer) {
                            // An unlock changes only the skill tree, so only the tree is resynced,
                            // and only on success.
                            if (SkillManager.unlockSkill(serverPlayer, payload.skillId())) {
                                SkillSyncUtil.sendSkillTreeSync(serverPlayer);
                            }
                        }
                    });
                }
        );

        // This payload selects a skill by loadout slot instead of by id, and is handled by
        // handleUseSkill below.
        registrar.playToServer(UseSkillPayload.TYPE, UseSkillPayload.STREAM_CODEC, ModNetworking::handleUseSkill);

        registrar.playToServer(
                RequestSkillUsePayload.TYPE,
                RequestSkillUsePayload.STREAM_CODEC,
                (payload, context) -> {
                    context.enqueueWork(() -> {
                        Player player = context.player();
                        if (player instanceof ServerPlayer serverPlayer) {
                            // A successful use can change stats, so they are refreshed here
                            // instead of sending a sync payload.
                            if (SkillManager.useSkill(serverPlayer, payload.skillId())) {
                                PlayerStatEvents.refreshStats(serverPlayer);
                            }
                        }
                    });
                }
        );

        registrar.playToServer(
                RequestSkillEquipPayload.TYPE,
                RequestSkillEquipPayload.STREAM_CODEC,
                (payload, context) -> {
                    context.enqueueWork(() -> {
                        Player player = context.player();
                        if (player instanceof ServerPlayer serverPlayer) {
                            // Equipping a skill touches both the tree and the loadout, so both are
                            // resynced after success.
                            if (SkillManager.equipSkill(serverPlayer, payload.slotIndex(), payload.skillId())) {
                                SkillSyncUtil.sendSkillTreeSync(serverPlayer);
                                SkillSyncUtil.sendSkillLoadoutSync(serverPlayer);
                            }
                        }
                    });
                }
        );
    }

    /**
     * A class can be chosen only once. The request is ignored if a class is already set, or if the
     * requested class is NONE. Otherwise the old skill state is wiped, the class is set, stats are
     * recomputed and three syncs are sent.
     */
    private static void handleClassSelection(ServerPlayer player, PlayerClass newClass) {
        PlayerRPGData rpgData = player.getData(ModPlayerAttachments.RPG_DATA);

        if (rpgData.getPlayerClass() != PlayerClass.NONE) {
            return; // Already selected
        }

        if (newClass == PlayerClass.NONE) {
            return; // Invalid choice
        }

        // This wipe runs before setPlayerClass, so refreshStats and the syncs below see the new
        // class with no active skills, no unlocked skills, an empty loadout and no cooldowns.
        SkillManager.deactivateAllSkills(player);
        rpgData.getUnlockedSkills().clear();
        SkillManager.resetLoadout(player);
        SkillManager.clearCooldowns(player);

        // Set the class
        rpgData.setPlayerClass(newClass);

        // Recalculate stats based on new class
        PlayerStatEvents.refreshStats(player);

        // Sync all data
        SkillSyncUtil.sendSkillTreeSync(player);
        SkillSyncUtil.sendSkillLoadoutSync(player);
        // The RPG data payload is built from rpgData after the class change, so the client
        // receives the new class.
        PacketDistributor.sendToPlayer(player, SyncPlayerRPGDataPayload.from(rpgData)); // Sync to player
    }

    /**
     * The slot is checked on the server because it comes from the client. For example, slot 4 is
     * used, while slot 5 or -1 is dropped without a reply.
     */
    private static void handleUseSkill(UseSkillPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                int slot = payload.slot();
                if (slot >= 0 && slot <= 4) { // 5 loadout slots (0-4)
                    SkillManager.useLoadoutSkill(serverPlayer, slot);
                }
            }
        });
    }

    /**
     * Carries only the index of the loadout slot whose skill should be triggered.
     */
    public record UseSkillPayload(int slot) implements CustomPacketPayload {
        public static final Type<UseSkillPayload> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath("dontosascension", "use_skill")
        );

        /**
         * VAR_INT encodes small values in fewer bytes, so slots 0 to 4 take one byte each.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, UseSkillPayload> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, UseSkillPayload::slot,
                UseSkillPayload::new
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
