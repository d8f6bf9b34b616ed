/*
 * Builds the white content panel for the extended progress view: two fixed hint labels from the
 * text block mapper sit above the inherited progressText label and progressBar, stacked in one
 * column. The constructor gives the base class the same name that ProgressExtendedView reports
 * from getViewName, then fills the panel. ProgressExtendedView forwards its progress calls to this
 * panel.
 */
package com.ixtatia.ib.common.gui.views.progress.extended;

import com.ixtatia.ib.common.gui.views.progress.ProgressBarViewContentBase;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

/**
 * The Class ProgressExtendedContentPanel.
 */
class ProgressExtendedContentPanel extends ProgressBarViewContentBase {

	/**
	 * Instantiates a new progress extended content panel.
	 * 
	 * @param tbMapper
	 *            the text block mapper
	 * @param componentFactory
	 *            the component factory
	 */
	public ProgressExtendedContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
		super(tbMapper, componentFactory, "ProgressViewExtended");
		init(tbMapper, componentFactory);
	}

	private void init(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
		setBackground(Color.WHITE);
		JLabel txtCopy = componentFactory.createLabel(tbMapper.getText(TBIDs.FILES_ARE_BEING_COPIED));
		// Component names are not displayed; they let the labels be looked up by name.
		txtCopy.setName("ProgressExtendedViewLabelCopyHint");
		JLabel txtDuration = componentFactory.createLabel(tbMapper.getText(TBIDs.CAN_TAKE_A_LONG_TIME));
		txtDuration.setName("ProgressExtendedViewLabelDuration");
		// Rows 0 to 3 are filled in order, and the text rows get horizontal weight only, so they
		// stretch in width but not in height.
		this.add(txtCopy, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(0, 0, 0, 5));
		this.add(txtDuration, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(5, 0, 5, 5));
		this.add(progressText, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(0, 0, 0, 5));
		// The bar is the only row with a vertical weight of 1.0, so spare height goes to its row
		// rather than to the labels.
		this.add(progressBar, new ExtGridBagConstraints(0, 3).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 1.0F).setInsets(5, 0, 0, 5));
	}
}
