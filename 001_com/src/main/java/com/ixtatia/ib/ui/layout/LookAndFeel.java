package com.ixtatia.ib.ui.layout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicBorders;

/**
 * The Class LookAndFeel. Contains the Layout parameters.
 */
public final class LookAndFeel {

	/** The Constant HTML_TAGS. */
	private final static String[] HTML_TAGS = { "<html>", "</html>", //$NON-NLS-1$ $NON-NLS-2$
			"<center>", "</center>", "<br>", }; //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$

	/** The Constant ARIAL_UNICODE. */
	private static final String ARIAL_UNICODE = "Arial Unicode"; //$NON-NLS-1$

	/** The Constant TEXT_COLOR_RED. */
	public static final Color TEXT_COLOR_RED = Color.RED;

	/** The Constant TEXT_COLOR_BLUE. */
	public static final Color TEXT_COLOR_BLUE = new Color(30, 144, 255);

	/** The Constant TEXT_COLOR_GREEN. */
	public static final Color TEXT_COLOR_GREEN = new Color(0x2B, 0xAC, 0x17);

	/** The Constant DEFAULT_SMALL_FONT. */
	public static final Font DEFAULT_SMALL_FONT = new Font(ARIAL_UNICODE,
			Font.PLAIN, 12);

	/** The Constant DEFAULT_STANDARD_FONT. */
	public static final Font DEFAULT_STANDARD_FONT = new Font(ARIAL_UNICODE,
			Font.PLAIN, 18);

	/** The Constant TEXT_FONT_NAME. */
	public static final String TEXT_FONT_NAME = ARIAL_UNICODE;

	/** The Constant TEXT_FONT_12. */
	public static final Font TEXT_FONT_12 = new Font(ARIAL_UNICODE, Font.PLAIN,
			12);

	/** The Constant TEXT_FONT_15. */
	public static final Font TEXT_FONT_15 = new Font(ARIAL_UNICODE, Font.PLAIN,
			15);

	/** The Constant TEXT_FONT_BOLD_15. */
	public static final Font TEXT_FONT_BOLD_15 = new Font(ARIAL_UNICODE,
			Font.BOLD, 15);

	/** The Constant TEXT_FONT_18. */
	public static final Font TEXT_FONT_18 = new Font(ARIAL_UNICODE, Font.PLAIN,
			18);

	/** The Constant TEXT_FONT_BOLD_18. */
	public static final Font TEXT_FONT_BOLD_18 = new Font(ARIAL_UNICODE,
			Font.BOLD, 18);

	/** The Constant TEXT_FONT_25. */
	public static final Font TEXT_FONT_25 = new Font(ARIAL_UNICODE, Font.PLAIN,
			25);

	/** The Constant TEXT_FONT_BOLD_25. */
	public static final Font TEXT_FONT_BOLD_25 = new Font(ARIAL_UNICODE,
			Font.BOLD, 25);

	/** The Constant PANEL_BACKGROUND. */
	public static final Color PANEL_BACKGROUND = new Color(0xDD, 0xDD, 0xDD);

	/** The Constant BUTTON_FONT. */
	public static final Font BUTTON_FONT = new Font(ARIAL_UNICODE, Font.PLAIN,
			12);

	/** The Constant BUTTON_BACKGROUND. */
	public static final Color BUTTON_BACKGROUND = new Color(0xDD, 0xDD, 0xDD);

	/** The Constant BUTTON_SIZE_X. */
	private static final int BUTTON_SIZE_X = 122;

	/** The Constant BUTTON_SIZE_Y. */
	private static final int BUTTON_SIZE_Y = 40;

	/** The Constant BUTTON_SIZE. */
	public static final Dimension BUTTON_SIZE = new Dimension(BUTTON_SIZE_X,
			BUTTON_SIZE_Y);

	/** The Constant BUTTON_SIZE_MAX. */
	public static final Dimension BUTTON_SIZE_MAX = new Dimension(
			BUTTON_SIZE_X + 5, BUTTON_SIZE_Y);

	/** The Constant BUTTON_ICON_SIZE. */
	public static final Dimension BUTTON_ICON_SIZE = new Dimension(
			BUTTON_SIZE_Y, BUTTON_SIZE_Y);

	/** The default header label font style. */
	public static final int DEFAULT_HEADER_LABEL_FONT_STYLE = Font.BOLD;

	/** The default header label font size. */
	public static final int DEFAULT_HEADER_LABEL_FONT_SIZE = 20;

	/** The default header label color. */
	public static final Color DEFAULT_HEADER_LABEL_COLOR = UIManager
			.getColor("Panel.background");

	/**
	 * Instantiates a new look and feel.
	 */
	private LookAndFeel() {
	}

	/**
	 * Inits the red header label25.
	 *
	 * @param lbl
	 *            the lbl
	 */
	public static void initRedHeaderLabel25(JLabel lbl) {
		lbl.setFont(TEXT_FONT_BOLD_25);
		lbl.setForeground(Color.RED);
	}

	/**
	 * Inits the header label25.
	 *
	 * @param lbl
	 *            the lbl
	 */
	public static void initHeaderLabel25(JLabel lbl) {
		lbl.setFont(TEXT_FONT_BOLD_25);
	}

	/**
	 * Inits the header label18.
	 *
	 * @param lbl
	 *            the lbl
	 */
	public static void initHeaderLabel18(JLabel lbl) {
		lbl.setFont(TEXT_FONT_BOLD_18);
	}

	/**
	 * Inits the text label18.
	 *
	 * @param lbl
	 *            the lbl
	 */
	public static void initTextLabel18(JLabel lbl) {
		lbl.setFont(TEXT_FONT_18);
	}

	/**
	 * Inits the header label15.
	 *
	 * @param lbl
	 *            the lbl
	 */
	public static void initHeaderLabel15(JLabel lbl) {
		lbl.setFont(TEXT_FONT_BOLD_15);
	}

	/**
	 * Inits the text label15.
	 *
	 * @param lbl
	 *            the lbl
	 */
	public static void initTextLabel15(JLabel lbl) {
		lbl.setFont(TEXT_FONT_15);
	}

	/**
	 * Inits the default button style.
	 *
	 * @param btn
	 *            the btn
	 */
	public static void initDefaultButtonStyle(JButton btn) {
		btn.setBorder(BasicBorders.getButtonBorder());
		btn.setMargin(new Insets(4, 4, 4, 4));
		btn.setIconTextGap(5);
		btn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// The standard button fill is switched off while the border stays painted and the focus
		// ring is hidden.
		btn.setContentAreaFilled(false);
		btn.setBorderPainted(true);
		btn.setFocusPainted(false);
		btn.setFont(BUTTON_FONT);
		btn.setBackground(BUTTON_BACKGROUND);
		// The size is chosen from the icon and text present at call time, so set both before
		// calling. Icon-only buttons get a fixed 40x40 square, all others 122x40.
		if (hasOnlyIcon(btn)) {
			// Equal preferred, minimum and maximum sizes stop layout managers that respect them
			// from stretching or shrinking the button.
			btn.setPreferredSize(BUTTON_ICON_SIZE);
			btn.setMinimumSize(BUTTON_ICON_SIZE);
			btn.setMaximumSize(BUTTON_ICON_SIZE);
		} else {
			btn.setPreferredSize(BUTTON_SIZE);
			btn.setMinimumSize(BUTTON_SIZE);
			btn.setMaximumSize(BUTTON_SIZE);
		}
		// Left alignment applies only when an icon sits next to visible text. Text made only of
		// markup, such as "<html></html>", keeps the default alignment.
		if (btn.getIcon() != null && btn.getText() != null
				&& !removeHtml(btn.getText()).isEmpty()) {
			btn.setHorizontalAlignment(SwingConstants.LEFT);
		}
	}

	/**
	 * Inits the pure swing default button style.
	 *
	 * @param btn
	 *            the btn
	 */
	public static void initPureSwingDefaultButtonStyle(JButton btn) {
		// Only spacing, cursor and font are set, so border, size and colours stay as the installed
		// look and feel paints them.
		btn.setMargin(new Insets(4, 4, 4, 4));
		btn.setIconTextGap(5);
		btn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btn.setFont(BUTTON_FONT);
	}

	/**
	 * Checks for only icon.
	 *
	 * @param btn
	 *            the btn
	 * @return true, if successful
	 */
	public static boolean hasOnlyIcon(JButton btn) {
		boolean hasOnlyIcon = false;
		// Without an icon the result is always false, even if the text is empty.
		if (btn.getIcon() != null) {
			String text = btn.getText();
			if (text != null && !text.isEmpty()) {
				// Text made only of tags, such as "<html><br></html>", reduces to empty and counts
				// as icon-only.
				text = removeHtml(text);
				if (text.isEmpty()) {
					hasOnlyIcon = true;
				}
			} else {
				// Null or empty text with an icon counts as icon-only.
				hasOnlyIcon = true;
			}

		}
		return hasOnlyIcon;
	}

	/**
	 * Removes the html.
	 *
	 * @param text
	 *            the text
	 * @return the string
	 */
	private static String removeHtml(String text) {
		// The non-greedy match removes each tag separately, e.g. "<html><b>OK</b></html>" becomes
		// "OK". A lone "<" with no closing ">" is kept.
		return text.replaceAll("\\<.*?\\>", "");
	}

}
