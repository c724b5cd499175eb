package com.beldavex.live.ui.live.barrage;

/**
 * Held by the teacher's live room for the barrage types; the room calls none of its members.
 */
public class BarrageTypeHelper {
}
