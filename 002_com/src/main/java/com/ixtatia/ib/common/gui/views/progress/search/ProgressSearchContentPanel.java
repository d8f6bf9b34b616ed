/*
 * Builds the white content panel shown during a data source search. The progress bar starts
 * indeterminate. A search message and a duration hint sit above the progress text and the bar.
 * When the constructor flag is true, four more labels about USB devices and data media go between
 * them. The flag is read only in init, so the layout is fixed once the panel has been built.
 */
package com.ixtatia.ib.common.gui.views.progress.search;

import com.ixtatia.ib.common.gui.views.progress.ProgressBarViewContentBase;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

/**
 * The Class ProgressSearchContentPanel.
 */
class ProgressSearchContentPanel extends ProgressBarViewContentBase {

	/**
	 * Instantiates a new progress search content panel.
	 * 
	 * @param tbMapper
	 *            the text block mapper
	 * @param componentFactory
	 *            the component factory
	 * @param usbDrivesAvailable
	 *            whether the USB hints are shown
	 */
	public ProgressSearchContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory,
			boolean usbDrivesAvailable) {
		super(tbMapper, componentFactory, "ProgressViewSearch");
		init(tbMapper, componentFactory, usbDrivesAvailable);
	}

	@SuppressWarnings("boxing")
	private void init(ITextBlockMapper tbMapper, ComponentFactory componentFactory, boolean usbDrivesAvailable) {
		setBackground(Color.WHITE);
		JLabel txtSearch = componentFactory.createLabel(tbMapper.getText(TBIDs.SOFTWARE_DATASOURCE_SEARCH));
		txtSearch.setName("ProgressSearchViewLabelSearch");
		JLabel txtDuration = componentFactory.createLabel(tbMapper.getText(TBIDs.CAN_TAKE_A_LONG_TIME));
		txtDuration.setName("ProgressSearchViewLabelDuration");
		JLabel txtHint = componentFactory.createLabel(tbMapper.getText(TBIDs.HINT));
		txtHint.setName("ProgressSearchViewLabelHint");
		// getText receives a one-element string array along with the text id; the mapper decides
		// how that array is used.
		String strUsb = tbMapper.getText(TBIDs.USB_DEVICE,
				new String[] { "Mindestens ein USB-Ger\u00e4t wurde erkannt." });
		String strDataMediaWaitingPeriod = tbMapper.getText(TBIDs.DATAMEDIA_WAITING_PERIOD);
		// The USB label joins the two texts with a single space.
		JLabel txtUsb = componentFactory.createLabel(strUsb + " " + strDataMediaWaitingPeriod, true);
		txtUsb.setName("ProgressSearchViewLabelUsb");
		JLabel txtRemedy = componentFactory.createLabel(tbMapper.getText(TBIDs.ABHILFE_COLON));
		txtRemedy.setName("ProgressSearchViewLabelRemedy");
		// All six labels are created even when the flag is false; in that case the four
		// USB-related labels are never added to the panel.
		JLabel txtDataMedia = componentFactory.createLabel(tbMapper.getText(TBIDs.DATAMEDIA_DATA_NEEDED));
		txtDataMedia.setName("ProgressSearchViewLabelDataMedia");

		// The bar is set indeterminate before the layout is built; setIndeterminate on
		// ProgressSearchView can change this later.
		setIndeterminate(true);

		// iy holds the next free row, and each add with iy++ claims one row. With the flag false,
		// the hints take rows 0 and 1, progressText takes row 2 and the bar takes row 3. With the
		// flag true, the USB labels fill rows 2 to 5, which pushes progressText to row 6 and the
		// bar to row 7.
		int iy = 0;
		this.add(txtSearch, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(0, 0, 0, 5));
		// The 15 in the third inset position sets this pair apart from the next group, and each
		// later label pair ends the same way.
		this.add(txtDuration, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(5, 0, 15, 5));

		if (usbDrivesAvailable) {
			this.add(txtHint, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
					.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(0, 0, 0, 5));
			this.add(txtUsb, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
					.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(0, 0, 15, 5));
			this.add(txtRemedy, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
					.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(0, 0, 0, 5));
			this.add(txtDataMedia, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
					.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(0, 0, 15, 5));
		}

		this.add(progressText, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 0.0F).setInsets(0, 0, 0, 5));
		// iy is used here without incrementing because no row follows. The bar alone gets vertical
		// weight, so spare height goes to it.
		this.add(progressBar, new ExtGridBagConstraints(0, iy).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0F, 1.0F).setInsets(5, 0, 0, 5));
	}
}
