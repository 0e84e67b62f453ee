/*
 * Player classes, stored by constant name; an unrecognized name makes valueOf throw during
 * decoding.
 */
package com.valrazo.ascension.player;

import com.mojang.serialization.Codec;

public enum PlayerClass {
  NONE,
  WARRIOR,
  MAGE,
  ARCHER;

  public static final Codec<PlayerClass> CODEC = Codec.STRING.xmap(
      PlayerClass::valueOf,
      Enum::name
  );
}
