/*
 * Lays out the inherited text area in grid row 0 and progress bar in row 1, both stretched
 * horizontally, under the component name ProgressView.
 */
package com.ixtatia.ib.common.gui.views.progress.common;

import com.ixtatia.ib.common.gui.views.progress.ProgressBarViewContentBase;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.GridBagConstraints;

class ProgressContentPanel extends ProgressBarViewContentBase {

	public ProgressContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
		super(tbMapper, componentFactory, "ProgressView");
		init();
	}

	private void init() {
		setBackground(Color.WHITE);
		add(progressText,
				new ExtGridBagConstraints(0, 0)
						.setAnchor(GridBagConstraints.NORTHWEST)
						.setFill(GridBagConstraints.HORIZONTAL)
						.setWeight(1.0, 0.0)
						.setInsets(0, 0, 0, 5));
		// Only this row has vertical weight, so extra height goes here; the bar stays at its
		// preferred height at the top because fill is horizontal only.
		add(progressBar,
				new ExtGridBagConstraints(0, 1)
						.setAnchor(GridBagConstraints.NORTHWEST)
						.setFill(GridBagConstraints.HORIZONTAL)
						.setWeight(1.0, 1.0)
						.setInsets(5, 0, 0, 5));
	}
}
