/*
 * Builds Swing components for the screens. Tables, labels, text areas and progress bars come from
 * the injected ComponentFactory and are adjusted here, and texts are looked up through the
 * ITextBlockMapper. The addTextArea methods translate a text id, wrap the new text area in a white
 * panel from getTextItem and place that panel with IbGuiLayout across two columns of the caller's
 * GridBagLayout, returning the inner text area so the caller can change it. Header labels and
 * toggle buttons get fixed fonts, colours, borders and sizes, and the progress bar methods pass
 * the mapper and the caller's text areas on to IbBrowserProgressBar or IbBrowserProgressTextAreas.
 */
package com.ixtatia.ib.ui.util;

import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserProgressBar;
import com.ixtatia.ib.ui.components.IbBrowserProgressTextAreas;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableModel;

public class GuiUtilities {

    private final ITextBlockMapper textblockMapper;
    private final ComponentFactory componentFactory;
    
    public GuiUtilities(ComponentFactory componentFactory, ITextBlockMapper textblockMapper) {
        this.componentFactory = componentFactory;
        this.textblockMapper = textblockMapper;
    }

    public String getText(ITextBlock textblock) {
        return textblockMapper.getText(textblock);
    }

    public String getText(ITextBlock textblock, String[] parameters) {
        return textblockMapper.getText(textblock, parameters);
    }

    /**
     * Creates a table using componentFactory
     */
    public JTable createTable(TableModel tableModel) {
        return componentFactory.createTable(tableModel);
    }

    /**
     * Creates a label using componentFactory
     */
    public JLabel createLabel(String text) {
        return componentFactory.createLabel(text);
    }

    /**
     * Creates a text area using componentFactory
     */
    public JTextArea createTextArea(String[] textList, Color bgColor, boolean enableLineWrap) {
        // When Check.isNullOrEmpty reports the array as null or empty, a fixed error message is
        // shown instead of the joined lines.
        final String text = getText(textList);
        final JTextArea textArea = componentFactory.createTextArea(text, enableLineWrap);
        // Applied after the factory call, so this colour replaces any background the factory set.
        textArea.setBackground(bgColor);
        return textArea;
    }

    private String getText(String[] aText) {
        final String sName;
        if (Check.isNullOrEmpty(aText)) {
            sName = "ERROR: NO TEXT AVAILABLE";
        } else {
            sName = concatenateText(aText);
        }
        return sName;
    }

    /**
     * Concatenate all text line to one text putting a space between.
     */
    private String concatenateText(String[] textLines) {
        final StringBuilder sbText = new StringBuilder();
        // Each line, the last included, is followed by one space, so {"3", "Connect"} gives "3
        // Connect " with a trailing space; a null element is appended as "null".
        for (int i = 0; i < textLines.length; ++i) {
            sbText.append(textLines[i]);
            sbText.append(" ");
        }
        return sbText.toString();
    }
    
    public ITextBlockMapper getTextblockMapper() {
        return this.textblockMapper;
    }

    public JLabel createLabel(Icon icon) {
        return componentFactory.createLabel(icon);
    }

    public void setFontSize(JComponent jComponent, float fSize) {
        // A size of zero or below leaves the font unchanged; deriveFont(float) changes only the
        // size and keeps the style.
        if (fSize > 0) {
            final Font font = jComponent.getFont();
            jComponent.setFont(font.deriveFont(fSize));
        }
    }

    /**
     * deriveFont with an int argument sets the style, not the size, so fWight must be a Font style
     * such as Font.BOLD; the size is kept.
     */
    public void setFontWight(JComponent jComponent, int fWight) {
        final Font font = jComponent.getFont();
        jComponent.setFont(font.deriveFont(fWight));
    }

    public void setFontAttentionText(JComponent jComponent) {
        final Font font = jComponent.getFont();
        // deriveFont(int) sets the whole style, so bold replaces any italic.
        jComponent.setFont(font.deriveFont(Font.BOLD));
        jComponent.setForeground(Color.RED);
    }

    public IbBrowserProgressBar createIbBrowserProgressBar(int min, int max, JTextArea jTxtArea) {
        // The factory creates the bar with the given range, and it is then wrapped together with
        // the text mapper and the caller's text area.
        JProgressBar progressBar = createProgressBar(min, max);
        return new IbBrowserProgressBar(progressBar, getTextblockMapper(), jTxtArea);
    }

    private JProgressBar createProgressBar(int min, int max) {
        return componentFactory.createProgressBar(min, max);
    }

    public IbBrowserProgressTextAreas createIbBrowserProgressBarExtended(int min, int max, JTextArea jTxtArea, JTextArea jProgressArea) {
        JProgressBar progressBar = createProgressBar(min, max);
        return new IbBrowserProgressTextAreas(progressBar, getTextblockMapper(), jTxtArea, jProgressArea);
    }

    public JTable createTable(String[][] rowData, String[] columnNames) {
        return componentFactory.createTable(rowData, columnNames);
    }

    /**
     * Translates the given text id and adds its text as a text area to the panel.
     */
    public JTextArea addTextArea(TBIDs textId, JPanel jPanel, GridBagLayout layout, int row, boolean doLineWrap) {
        // The text is looked up once here and stored in the area as plain text.
        final String text = textblockMapper.getText(textId);
        return addTextArea(text, jPanel, layout, row, doLineWrap);
    }

    private JTextArea addTextArea(String text, JPanel jPanel, GridBagLayout layout, int row, boolean doLineWrap) {
        // The area is created without wrapping and only gets doLineWrap after it is placed. Its
        // wrapper panel sits at column 0, spanning two columns and one row with weight 1.0 both
        // ways, so column 1 of that row is taken.
        final JTextArea txtArea = createTextArea(new String[]{text}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
        IbGuiLayout.addComponentInsetsX(jPanel, layout, getTextItem(txtArea), 0, row, new IbWHParameter(2, 1, 1.0, 1.0));
        txtArea.setLineWrap(doLineWrap);
        return txtArea;
    }

    public JTextArea addTextArea(int index, TBIDs textId, JPanel jPanel, GridBagLayout layout, int row, boolean doLineWrap) {
        final String text = textblockMapper.getText(textId);
        return addTextArea(index, text, jPanel, layout, row, doLineWrap);
    }

    private JTextArea addTextArea(int index, String text, JPanel jPanel, GridBagLayout layout, int row, boolean doLineWrap) {
        // The index is the first text line, so index 2 with text "Connect" shows "2 Connect " in
        // the area.
        final JTextArea txtArea = createTextArea(new String[]{convertIntToStr(index), text}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
        IbGuiLayout.addComponentInsetsX(jPanel, layout, getTextItem(txtArea), 0, row, new IbWHParameter(2, 1, 1.0, 1.0));
        txtArea.setLineWrap(doLineWrap);
        return txtArea;
    }

    /**
     * converts integer variable to String variable
     */
    public String convertIntToStr(int val) {
        // Appending the empty string leaves the result equal to Integer.toString, so 7 gives "7"
        // and -3 gives "-3".
        final String strVal = Integer.toString(val);
        final String spaces = "";
        return strVal + spaces;
    }

    /**
     * Wraps the text area in a white panel with a small gap on its left.
     */
    public JPanel getTextItem(JTextArea txtProgramming) {
        final JPanel panel = new JPanel();
        // Along the line axis a fixed 5 pixel gap comes before the text area, so the white panel
        // background shows at its left edge.
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBackground(Color.WHITE);
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        panel.add(txtProgramming);
        panel.revalidate();
        return panel;
    }

    public JLabel createFormattedHeaderLabel(String text) {
        // Same as the two-argument form with no icon.
        final JLabel header = createFormattedHeaderLabel(text, null);
        return header;
    }

    public JLabel createFormattedHeaderLabel(String text, Icon icon) {
        final JLabel header = createFormattedHeaderLabel();
        // A null text becomes an empty label instead of being passed on as null.
        header.setText(Strings.nullToEmpty(text));

        // With a null icon setIcon is not called.
        if (icon != null) {
            header.setIcon(icon);
        }
        return header;
    }

    public JLabel createFormattedHeaderLabel() {

        final JLabel header = componentFactory.createLabel();
        // The label must be opaque for its background colour to be painted.
        header.setOpaque(true);
        header.setBackground(LookAndFeel.DEFAULT_HEADER_LABEL_COLOR);
        // Size first, then style: deriveFont(int) in setFontWight keeps the 20 point size, giving
        // a 20 point bold font.
        setFontSize(header, 20.0f);
        setFontWight(header, Font.BOLD);

        // 10 pixels above and below and 5 at the sides.
        header.setBorder(new EmptyBorder(10, 5, 10, 5));
        // The alignment only matters when the label sits in a BoxLayout container.
        header.setAlignmentX(Component.LEFT_ALIGNMENT);
        return header;
    }

    public JToggleButton createFormattedToggleButton() {
        // A 30 by 30 toggle with a light grey line border and white background. It gets no icon or
        // listener, so the caller decides how the selected state is shown.
        final JToggleButton tglbtnIsRead = new JToggleButton();
        tglbtnIsRead.setContentAreaFilled(false);
        tglbtnIsRead.setFocusable(false);
        tglbtnIsRead.setFocusPainted(false);

        final Dimension dimension30 = new Dimension(30, 30);
        tglbtnIsRead.setPreferredSize(dimension30);
        tglbtnIsRead.setMinimumSize(dimension30);
        tglbtnIsRead.setMaximumSize(dimension30);

        tglbtnIsRead.setBorder(new LineBorder(Color.LIGHT_GRAY));
        tglbtnIsRead.setBackground(Color.WHITE);

        return tglbtnIsRead;
    }

    public JToggleButton createCheckBoxStyleToggleButton() {
        // Unlike createFormattedToggleButton, the returned button shows a tick icon while
        // selected.
        return new CheckBoxToggleButton();
    }

    /**
     * Looks the same as createFormattedToggleButton but keeps its icon in step with the selection
     * through an item listener.
     */
    private static final class CheckBoxToggleButton extends JToggleButton {

        private CheckBoxToggleButton() {
            setContentAreaFilled(false);
            setFocusable(false);
            setFocusPainted(false);

            final Dimension dimension30 = new Dimension(30, 30);
            setPreferredSize(dimension30);
            setMinimumSize(dimension30);
            setMaximumSize(dimension30);

            setBorder(new LineBorder(Color.LIGHT_GRAY));
            setBackground(Color.WHITE);
            // The icon follows the model, which both clicks and setSelected change: tick when
            // selected, none when not.
            addItemListener(e -> setIcon(isSelected() ? IbIcons.getTick() : null));
        }
    }
}
