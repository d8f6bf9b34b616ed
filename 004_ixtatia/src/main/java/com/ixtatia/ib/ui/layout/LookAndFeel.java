/*
 * Keeps the shared fonts, colours and sizes of the user interface as constants and applies them to
 * buttons. initDefaultButtonStyle gives a button a fixed size that depends on whether it shows
 * visible text; hasOnlyIcon and the alignment check at its end both strip markup tags with
 * removeHtml before testing for empty text. initPureSwingDefaultButtonStyle sets only margin, icon
 * gap, cursor and font, leaving border, painting, colour and size alone. The constants are built
 * when the class is first initialised, so DEFAULT_HEADER_LABEL_COLOR takes whatever
 * Panel.background the installed look and feel defines at that moment.
 */
package com.ixtatia.ib.ui.layout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicBorders;

public final class LookAndFeel {

    private static final String ARIAL_UNICODE = "Arial Unicode";

    public static final Color TEXT_COLOR_RED = Color.RED;
    public static final Color TEXT_COLOR_GREEN = new Color(43, 172, 23);
    public static final Font DEFAULT_STANDARD_FONT = new Font(ARIAL_UNICODE, Font.PLAIN, 18);
    public static final Font TEXT_FONT_18 = new java.awt.Font(ARIAL_UNICODE, Font.PLAIN, 18);
    public static final Font TEXT_FONT_BOLD_25 = new java.awt.Font(ARIAL_UNICODE, Font.BOLD, 25);

    public static final Color PANEL_BACKGROUND = new Color(221, 221, 221);

    public static final Font BUTTON_FONT = new java.awt.Font(ARIAL_UNICODE, Font.PLAIN, 12);
    public static final Color BUTTON_BACKGROUND = new Color(221, 221, 221);

    private static final int BUTTON_SIZE_X = 122;
    private static final int BUTTON_SIZE_Y = 40;
    public static final Dimension BUTTON_SIZE = new Dimension(BUTTON_SIZE_X, BUTTON_SIZE_Y);
    /**
     * 5 pixels wider than BUTTON_SIZE, giving 127 by 40.
     */
    public static final Dimension BUTTON_SIZE_MAX = new Dimension(BUTTON_SIZE_X + 5, BUTTON_SIZE_Y);
    /**
     * Square, using the button height for both sides: 40 by 40.
     */
    public static final Dimension BUTTON_ICON_SIZE = new Dimension(BUTTON_SIZE_Y, BUTTON_SIZE_Y);

    public static final int DEFAULT_HEADER_LABEL_FONT_STYLE = Font.BOLD;
    public static final int DEFAULT_HEADER_LABEL_FONT_SIZE = 20;
    public static final Color DEFAULT_HEADER_LABEL_COLOR = UIManager.getColor("Panel.background");

    private LookAndFeel() {
        // no instance
    }

    public static void initDefaultButtonStyle(JButton btn) {
        btn.setBorder(BasicBorders.getButtonBorder());
        btn.setMargin(new Insets(4, 4, 4, 4));
        btn.setIconTextGap(5);
        btn.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // default button style
        btn.setContentAreaFilled(false);
        btn.setBorderPainted(true);
        btn.setFocusPainted(false);
        btn.setFont(LookAndFeel.BUTTON_FONT);
        btn.setBackground(BUTTON_BACKGROUND);

        // Minimum, preferred and maximum are set to the same size, so layout managers that honour
        // them keep an icon-only button at 40 by 40 and every other button at 122 by 40, however
        // long its text.
        if (hasOnlyIcon(btn)) {
            btn.setPreferredSize(LookAndFeel.BUTTON_ICON_SIZE);
            btn.setMinimumSize(LookAndFeel.BUTTON_ICON_SIZE);
            btn.setMaximumSize(LookAndFeel.BUTTON_ICON_SIZE);
        } else {
            btn.setPreferredSize(LookAndFeel.BUTTON_SIZE);
            btn.setMinimumSize(LookAndFeel.BUTTON_SIZE);
            btn.setMaximumSize(LookAndFeel.BUTTON_SIZE);
        }

        // Left alignment is applied only when an icon and visible text are both present; for an
        // icon alone or text alone the alignment stays as it was.
        if (btn.getIcon() != null && btn.getText() != null && !removeHtml(btn.getText()).isEmpty()) {
            btn.setHorizontalAlignment(SwingConstants.LEFT); // align text behind the icon
        }
    }

    /**
     * Does not change button dimension.
     */
    public static void initPureSwingDefaultButtonStyle(JButton btn) {
        btn.setMargin(new Insets(4, 4, 4, 4));
        btn.setIconTextGap(5);
        btn.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // default button style
        btn.setFont(LookAndFeel.BUTTON_FONT);
    }

    /**
     * True when there is an icon and the text is null, empty or made only of tags, as with an icon
     * and "<html></html>"; without an icon the result is false.
     */
    private static boolean hasOnlyIcon(JButton btn) {
        boolean hasOnlyIcon = false;

        if (btn.getIcon() != null) {
            String text = btn.getText();
            if (text == null || text.isEmpty()) {
                hasOnlyIcon = true;
            } else {
                text = removeHtml(text);
                if (text.isEmpty()) {
                    hasOnlyIcon = true;
                }
            }
        }

        return hasOnlyIcon;
    }

    /**
     * Remove the html making it possible to determine if there is text not just the html
     */
    private static String removeHtml(String text) {
        // The reluctant .*? stops at the first closing bracket, so each tag is removed on its own:
        // "<html><b>Save</b></html>" becomes "Save". Only the tags go, so whitespace between them
        // still counts as text.
        return text.replaceAll("\\<.*?\\>", "");
    }
}
