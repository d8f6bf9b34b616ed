/*
 * Builds the copy-progress layout. The texts of two fixed labels (files being copied, may take a
 * long time) are looked up once through the text block mapper. Those labels are stacked above two
 * blank rows, the shared text label and the progress bar panel, followed by a final filler row.
 * Progress, text and mode updates all go through ProgressBarViewBase.
 */
package com.ixtatia.ib.ui.views.progress;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;

import java.awt.Component;

import javax.swing.JLabel;

public class ProgressBarViewExtended extends ProgressBarViewBase {

	private static final String TXTCOPY = "txtCopy";
	private static final String TXTDURATION = "txtDuration";
	private static final String TXTHINT = "txtHint";
	private static final String TXTUSB = "txtUsb";
	private static final String TXTREMEDY = "txtRemedy";
	private static final String TXTDATAMEDIA = "txtDataMedia";
	private final JLabel txtCopy;
	private final JLabel txtDuration;

	public ProgressBarViewExtended(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		super(textBlockMapper,componentFactory, "ProgressViewExtended");

		txtCopy = componentFactory.createLabel();
		// textBlockMapper must be non-null here because getText is called on it directly. The null
		// fallback exists only in the base setTextId.
		String strCopy = textBlockMapper.getText(TBIDs.FILES_ARE_BEING_COPIED);
		txtCopy.setText(strCopy);
		txtCopy.setName(TXTCOPY);
		
		txtDuration = componentFactory.createLabel();
		String strDuration = textBlockMapper.getText(TBIDs.CAN_TAKE_A_LONG_TIME);
		txtDuration.setText(strDuration);
		txtDuration.setName(TXTDURATION);

		int iy = 0;

		// iy is passed and then incremented on each call, giving rows 0 to 6 for the first seven
		// components. The filler takes row 7.
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtCopy, 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtDuration, 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtText, 0, iy++, new IbWHParameter(1, 1, 0.,
				0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, jpProgBar, 0, iy++, new IbWHParameter(1, 1, 0.,
				0.));
		// This is the only call whose IbWHParameter has 1.0 in its last two arguments. Every other
		// row passes 0.
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(""), 0, iy, new IbWHParameter(1, 1,
				1.0, 1.0));
	}

	@Override
	public Component setUpPanel() {
		return getMainPanel();
	}

	@Override
	public String getViewName() {
		return "ProgressBar View Extended";
	}

}
