/*
 * Builds labels, text areas, text fields and tables. Every label overload goes through the
 * no-argument createLabel, so each label gets the standard font and a 2-pixel empty border before
 * its text, icon or alignment is set. Bullet labels are built as ordinary labels and then given
 * the dot icon from IbIcons. Text areas that take text are set read-only with the standard font,
 * while text fields keep the look-and-feel border and add inner padding.
 */
package com.ixtatia.ib.ui.components;

import com.ixtatia.flashtactic.common.string.StringUtils;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.LookAndFeel;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

/**
 * A factory for creating Swing components like JLabel, JTextArea, JTextField,
 * etc. Used to reduce and centralize various boiler code that is created manually all
 * the time.
 */

public class PureSwingJLabelComponentFactory implements JLabelComponentFactory {

    /**
     * This is the base for every label overload, so a change to the font or border here reaches
     * all of them.
     */
    @Override
    public JLabel createLabel() {
        JLabel lbl = new JLabel();
        lbl.setFont(LookAndFeel.DEFAULT_STANDARD_FONT);
        lbl.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        return lbl;
    }

    @Override
    public JLabel createLabel(String text) {
        JLabel lbl = createLabel();
        lbl.setText(text);
        return lbl;
    }

    @Override
    public JLabel createLabel(Icon icon) {
        JLabel lbl = createLabel();
        lbl.setIcon(icon);
        return lbl;
    }

    @Override
    public JLabel createLabel(Icon icon, int align) {
        JLabel lbl = createLabel();
        lbl.setIcon(icon);
        lbl.setHorizontalAlignment(align);
        return lbl;
    }

    /**
     * The conversion runs before createLabel(String) is called, so the label is created already
     * holding the converted text; with lineWrap false the text is used unchanged.
     */
    @Override
    public JLabel createLabel(String text, boolean lineWrap) {
        String labelText = text;
        if (lineWrap) {
            labelText = StringUtils.asHtml(text);
        }
        return createLabel(labelText);
    }

    @Override
    public JLabel createLabel(String text, int align) {
        JLabel label = createLabel(text);
        label.setHorizontalAlignment(align);
        return label;
    }

    @Override
    public JLabel createBulletLabel(String text) {
        // The dot icon is added after the text, so the label shows both, with Swing's default text
        // position relative to the icon.
        JLabel lbl = createLabel(text);
        lbl.setIcon(IbIcons.getDot());

        return lbl;
    }

    @Override
    public JLabel createBulletLabel(String text, boolean lineWrap) {
        JLabel lbl = createLabel(text, lineWrap);
        lbl.setIcon(IbIcons.getDot());

        return lbl;
    }

    @Override
    public JLabel createBulletLabel(String text, boolean lineWrap, int textPosition) {
        JLabel lbl = createLabel(text, lineWrap);
        lbl.setIcon(IbIcons.getDot());
        // This places the text relative to the dot icon; for example, SwingConstants.LEFT puts the
        // text on the left of the dot.
        lbl.setHorizontalTextPosition(textPosition);

        return lbl;
    }

    @Override
    public JTextArea createTextArea() {
        return new JTextArea();
    }

    @Override
    public JTextArea createTextArea(String text) {
        // Delegates with lineWrap set to true, so text passed here wraps by default.
        return createTextArea(text, true);
    }

    @Override
    public JTextArea createTextArea(String text, boolean lineWrap) {
        JTextArea browserTextArea = new JTextArea(text);
        browserTextArea.setFont(LookAndFeel.DEFAULT_STANDARD_FONT);
        browserTextArea.setLineWrap(lineWrap);
        // Word-style wrapping only takes effect when lineWrap is true, in which case lines break
        // at word boundaries rather than mid-word.
        browserTextArea.setWrapStyleWord(true);
        // The area is read-only, so it serves as display text and not as an input field.
        browserTextArea.setEditable(false);

        return browserTextArea;
    }

    @Override
    public JTextField createTextField(String text) {
        JTextField textField = new JTextField(text);
        
        // The field's existing look-and-feel border becomes the outer part, so its outline stays,
        // and the inner empty border adds 5 pixels of space on the left and right inside it.
        Border outerBorder = textField.getBorder();
        Border innerBorder = BorderFactory.createEmptyBorder(0, 5, 0, 5);
        textField.setBorder(BorderFactory.createCompoundBorder(outerBorder, innerBorder));
    
        return textField;
    }

    @Override
    public JTextField createTextField() {
        // This builds the same compound border as the text-taking overload, so empty fields and
        // filled fields look the same.
        JTextField textField = new JTextField();
        
        Border outerBorder = textField.getBorder();
        Border innerBorder = BorderFactory.createEmptyBorder(0, 5, 0, 5);
        textField.setBorder(BorderFactory.createCompoundBorder(outerBorder, innerBorder));
    
        return textField;
    }

    @Override
    public JTable createTable(TableModel tableModel) {
        return new JTable(tableModel);
    }
}
