/* Stand-in for the diagnosis host runtime (not available here): the fonts, colours and sizes of the host's Swing look. */
package com.teradyne.ds.gradex.presentation.swing;

import java.awt.Color;
import java.awt.Font;

public class SwingDeliveryUI {

	public static final Color DCX_NOBLE_GRAY_30 = new Color(0xB3, 0xB3, 0xB3);
	public static final Color DCX_NOBLE_GRAY_70 = new Color(0x4D, 0x4D, 0x4D);

	private static final Font STANDARD_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

	protected SwingDeliveryUI() {
	}

	public static Font getStandardFont() {
		return STANDARD_FONT;
	}

	public static Font getButtonFont() {
		return STANDARD_FONT.deriveFont(Font.BOLD);
	}

	public static Color getDCX_NOBLE_GRAY_30() {
		return DCX_NOBLE_GRAY_30;
	}

	public static Color getPresenterBackgroundColor() {
		return Color.WHITE;
	}

	public static Color getPanelBackground() {
		return new Color(0xF0, 0xF0, 0xF0);
	}

	public static Color getDefaultTextForeground() {
		return Color.BLACK;
	}

	public static Color getSelectedTextForeground() {
		return Color.WHITE;
	}

	public static Color getSelectedTextBackgroundColor() {
		return new Color(0x00, 0x67, 0x7F);
	}

	public static Color getColumnHeadingBackground() {
		return new Color(0xD9, 0xD9, 0xD9);
	}

	public static Color getEvenRowBackground() {
		return Color.WHITE;
	}

	public static Color getOddRowBackground() {
		return new Color(0xF2, 0xF2, 0xF2);
	}

	public static Color getVerticalSeparatorColor() {
		return DCX_NOBLE_GRAY_30;
	}

	public static Color getFrameHeadingBackgroundColor() {
		return DCX_NOBLE_GRAY_70;
	}

	public static Color getFrameHeadingForegroundColor() {
		return Color.WHITE;
	}

	public static int getRowHeight() {
		return 20;
	}
}
