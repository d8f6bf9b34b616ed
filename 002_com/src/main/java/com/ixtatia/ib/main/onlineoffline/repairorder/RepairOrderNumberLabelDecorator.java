package com.ixtatia.ib.main.onlineoffline.repairorder;

import com.ixtatia.ib.common.string.StringUtils;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * Turns the label red while the number is null or whitespace. Otherwise it restores the foreground
 * captured at construction.
 */
class RepairOrderNumberLabelDecorator {

    private static final Color ATTENTION_COLOR = Color.RED;

    private final Color originalColor;

    private final JLabel label;

    RepairOrderNumberLabelDecorator(final JLabel label) {
        this.label = label;
        this.originalColor = label.getForeground();
    }

    public void update(String repairOrderNumber) {
        if (StringUtils.isNullOrWhitespace(repairOrderNumber)) {
            label.setForeground(ATTENTION_COLOR);
        } else {
            label.setForeground(originalColor);
        }
    }
}
