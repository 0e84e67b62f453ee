package com.valrazo.ascension.player;

public enum PlayerStatuses {
    VITALITY,      // HP and regen
    STRENGTH,      // Physical damage
    DEFENSE,       // Damage reduction
    AGILITY,       // Movement speed, attack speed and dodge
    INTELLIGENCE,  // Mana and mana regen
    SENSES;         // Crits, dodge and accuracy

}
