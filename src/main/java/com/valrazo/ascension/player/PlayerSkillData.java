/*
 * PlayerSkillData declares no fields or methods and holds no state.
 */
package com.valrazo.ascension.player;

public class PlayerSkillData {

}
