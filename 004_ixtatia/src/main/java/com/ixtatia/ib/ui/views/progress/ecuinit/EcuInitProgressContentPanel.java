/*
 * Progress panel for ECU initialisation that adds a third row, a label, beneath the inherited text
 * area and bar. Every row has zero vertical weight, so no row takes extra height. Like the base
 * class's text, the label text changes only inside a task queued through invokeLaterTolerant, so a
 * read right after setEcuInfoText may still see the old text.
 */
package com.ixtatia.ib.ui.views.progress.ecuinit;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.progress.ProgressBarViewContentBase;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

class EcuInitProgressContentPanel extends ProgressBarViewContentBase {

    /**
     * Kept because init, which runs from the constructor, needs it to create the label; the base
     * class does not store the factory.
     */
    private final ComponentFactory componentFactory;

    /**
     * Null until init runs in the constructor; it is set once there and never reassigned.
     */
    private JLabel ecuInfoLabel;

    EcuInitProgressContentPanel(ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
        super(textBlockMapper, componentFactory, "EcuInitProgressContentPanel");
        this.componentFactory = componentFactory;
        init();
    }

    private void init() {
        this.setBackground(Color.WHITE);

        this.add(progressText, new ExtGridBagConstraints(0, 0)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1.0, 0.0)
                .setInsets(0, 0, 0, 5));

        this.add(progressBar, new ExtGridBagConstraints(0, 1)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1.0, 0.0)
                .setInsets(5, 0, 0, 5));

        ecuInfoLabel = componentFactory.createLabel("");
        ecuInfoLabel.setName("EcuInitProgressContentPanelEcuInfoLabel");

        this.add(ecuInfoLabel, new ExtGridBagConstraints(0, 2)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1.0, 0.0)
                .setInsets(10, 0, 10, 0));
    }

    public void setEcuInfoText(String ecuInfoText) {

        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            ecuInfoLabel.setText(ecuInfoText);
        });
    }
}
