/*
 * Carries a loadout slot index as a four-byte int and, on the server, fires the skill in that slot
 * for the sending player.
 */
package com.valrazo.ascension.network;

import com.valrazo.ascension.player.skill.SkillManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class UseSkillPacket {

  private final int slot;

  public UseSkillPacket(int slot) {
    this.slot = slot;
  }

  public UseSkillPacket(FriendlyByteBuf buffer) {
    this.slot = buffer.readInt();
  }

  public void encode(FriendlyByteBuf buffer) {
    buffer.writeInt(slot);
  }

  public void handle(ServerPlayer player) {
    // Only slots 0 through 4 reach SkillManager; any other value is dropped silently.
    if (slot < 0 || slot > 4) {
      return;
    }

    SkillManager.useLoadoutSkill(player, slot);
  }

  public int getSlot() {
    return slot;
  }
}
