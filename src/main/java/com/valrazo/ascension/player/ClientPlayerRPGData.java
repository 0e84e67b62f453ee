/*
 * Keeps the latest RPG data payload seen on the client in one static field that set replaces,
 * clear nulls and get returns, null until a payload arrives.
 */
package com.valrazo.ascension.player;

import com.valrazo.ascension.network.SyncPlayerRPGDataPayload;

import javax.annotation.Nullable;

public final class ClientPlayerRPGData {

  @Nullable
  private static SyncPlayerRPGDataPayload current;

  private ClientPlayerRPGData() {}

  public static void set(SyncPlayerRPGDataPayload payload) {
    current = payload;
  }

  public static void clear() {
    current = null;
  }

  @Nullable
  public static SyncPlayerRPGDataPayload get() {
    return current;
  }

  public static boolean hasData() {
    return current != null;
  }
}
