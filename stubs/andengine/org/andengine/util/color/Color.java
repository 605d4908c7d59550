// Stand-in for AndEngine's Color: the one packed colour the game uses.
package org.andengine.util.color;

public class Color {
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
}
