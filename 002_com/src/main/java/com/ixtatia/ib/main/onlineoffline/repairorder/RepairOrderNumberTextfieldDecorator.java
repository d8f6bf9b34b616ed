package com.ixtatia.ib.main.onlineoffline.repairorder;

import com.ixtatia.ib.common.string.StringUtils;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Swaps the field border to a red line while the number is null or whitespace. Otherwise it
 * restores the border captured at construction.
 */
class RepairOrderNumberTextfieldDecorator {

    private final Border originalBorder;

    private final JTextField textField;

    RepairOrderNumberTextfieldDecorator(final JTextField textField) {
        this.textField = textField;
        this.originalBorder = textField.getBorder();
    }

    public void update(String repairOrderNumber) {
        if (StringUtils.isNullOrWhitespace(repairOrderNumber)) {
            // The inner empty border repeats the original insets, so the text keeps its padding
            // inside the 1-pixel red line.
            final Insets borderInsets = originalBorder.getBorderInsets(textField);
            final Border warningBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(Color.RED), BorderFactory.createEmptyBorder(borderInsets.top,
                            borderInsets.left, borderInsets.bottom, borderInsets.right));
            textField.setBorder(warningBorder);
        } else {
            textField.setBorder(originalBorder);
        }
    }
}
