/*
 * Holds one static flag shared across screens; MainActivity.logout sets it back to true.
 */
package com.belvidex.Oxigenio.library;

public class ConstantsNew {
	/* Set at logout, so that the menu is built afresh */
	public static boolean firstTimeMenu = true;
}
