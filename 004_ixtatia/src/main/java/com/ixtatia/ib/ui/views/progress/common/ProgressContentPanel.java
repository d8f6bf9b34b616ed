/*
 * Concrete progress panel that stacks the inherited text area above the bar in one GridBagLayout
 * column, with percent text handled by the base class.
 */
package com.ixtatia.ib.ui.views.progress.common;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.progress.ProgressBarViewContentBase;

import java.awt.Color;
import java.awt.GridBagConstraints;

class ProgressContentPanel extends ProgressBarViewContentBase {

    public ProgressContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
        super(tbMapper, componentFactory, "ProgressView");
        init();
    }

    private void init() {
        this.setBackground(Color.WHITE);
        this.add(progressText, new ExtGridBagConstraints(0, 0)
                .setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0)
                .setInsets(0, 0, 0, 5));

        // Only the bar's row has vertical weight, so extra height goes to that row and the text
        // stays pinned at the top left.
        this.add(progressBar, new ExtGridBagConstraints(0, 1)
                .setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 1)
                .setInsets(5, 0, 0, 5));
    }

}
