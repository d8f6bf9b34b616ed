/*
 * Builds the data-source search layout. It shows a search label and a duration label. When
 * usbDrivesAvailable is true it also shows a hint about detected USB devices and a remedy about
 * needed data media, separated by blank rows. Below these come the shared text label, the progress
 * bar panel and a filler row. The bar is put into indeterminate mode during construction. All
 * update behaviour is inherited from ProgressBarViewBase.
 */
package com.ixtatia.ib.ui.views.progress;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;

import java.awt.Component;

import javax.swing.JLabel;

public class ProgressBarViewSearch extends ProgressBarViewBase {

	private static final String TXTSEARCH = "txtSearch";
	private static final String TXTDURATION = "txtDuration";
	private static final String TXTHINT = "txtHint";
	private static final String TXTUSB = "txtUsb";
	private static final String TXTREMEDY = "txtRemedy";
	private static final String TXTDATAMEDIA = "txtDataMedia";
	private final JLabel txtSearch;
	private final JLabel txtDuration;
	private final JLabel txtHint;
	private final JLabel txtUsb;
	private final JLabel txtRemedy;
	private final JLabel txtDataMedia;
	
	public ProgressBarViewSearch(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,boolean usbDrivesAvailable) {
		super(textBlockMapper,componentFactory,"ProgressViewSearch");
		
	    // All six labels are created and their texts looked up whether or not usbDrivesAvailable
	    // is true. textBlockMapper must be non-null for each of these getText calls.
	    txtSearch = componentFactory.createLabel();
		String strSearch = textBlockMapper.getText(TBIDs.SOFTWARE_DATASOURCE_SEARCH);
		txtSearch.setText(strSearch);
		txtSearch.setName(TXTSEARCH);
		
		txtDuration = componentFactory.createLabel();
		String strDuration = textBlockMapper.getText(TBIDs.CAN_TAKE_A_LONG_TIME);
		txtDuration.setText(strDuration);
		txtDuration.setName(TXTDURATION);
		
		txtHint = componentFactory.createLabel();
		String strHint = textBlockMapper.getText(TBIDs.HINT);
		txtHint.setText(strHint);
		txtHint.setName(TXTHINT);
		
		txtUsb = componentFactory.createLabel();
		// Unlike the other lookups, this getText call also receives a one-element String array.
		String strUsb = textBlockMapper.getText(TBIDs.USB_DEVICE, new String[] {"Mindestens ein USB-Ger\u00e4t wurde erkannt."});
		String strDataMediaWaitingPeriod = textBlockMapper.getText(TBIDs.DATAMEDIA_WAITING_PERIOD);
		// The USB label joins two looked-up texts with a single space, in that order.
		txtUsb.setText(strUsb+" "+strDataMediaWaitingPeriod);
		txtUsb.setName(TXTUSB);
		
		txtRemedy = componentFactory.createLabel();
		String strRemedy = textBlockMapper.getText(TBIDs.ABHILFE_COLON);
		txtRemedy.setText(strRemedy);
		txtRemedy.setName(TXTREMEDY);
		
		txtDataMedia = componentFactory.createLabel();
		String strDataMedia = textBlockMapper.getText(TBIDs.DATAMEDIA_DATA_NEEDED);
		txtDataMedia.setText(strDataMedia);
		txtDataMedia.setName(TXTDATAMEDIA);

        // The base flag starts false, so this call differs from it. It queues the bar switch and
        // sets isIndeterminate to true before any row is added.
        setIndeterminate(true);

		int iy = 0;
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtSearch, 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtDuration, 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		// With USB drives, eight rows (3 to 10) are inserted here: blank, blank, hint, USB text,
		// blank, blank, remedy and data media. The rows below then start at 11 instead of 3.
		if (usbDrivesAvailable) {
			IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
					0., 0.));
			IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
					0., 0.));
			IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtHint, 0, iy++, new IbWHParameter(1, 1,
					0., 0.));
			IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtUsb, 0, iy++, new IbWHParameter(1, 1,
					0., 0.));
			IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
					0., 0.));
			IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
					0., 0.));
			IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtRemedy, 0, iy++, new IbWHParameter(1, 1,
					0., 0.));
			IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtDataMedia, 0, iy++, new IbWHParameter(1, 1,
					0., 0.));
		}
		// Without USB drives these two blanks take rows 3 and 4, txtText row 5, jpProgBar row 6
		// and the filler row 7. With USB drives they become rows 11 to 15.
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(), 0, iy++, new IbWHParameter(1, 1,
				0., 0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, txtText, 0, iy++, new IbWHParameter(1, 1, 0.,
				0.));
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, jpProgBar, 0, iy++, new IbWHParameter(1, 1, 0.,
				0.));
		// The filler uses iy without incrementing it, since no row follows. It is the only row
		// whose IbWHParameter carries 1.0 in its last two arguments.
		IbGuiLayout.addComponentInsetsX(getMainPanel(), gblControlPane, new JLabel(""), 0, iy, new IbWHParameter(1, 1,
				1.0, 1.0));
	}

	@Override
	public Component setUpPanel() {
		return getMainPanel();
	}

	@Override
	public String getViewName() {
		return "ProgressBar View Search";
	}

}
