/*
 * Fills a BusinessCaseHintPanel with texts chosen by business case, read as HTML through a text
 * block mapper. All work happens once, in the constructor: it keeps the panel for getView and then
 * calls initPanel, which either hides the panel when no business case is given or sets the header
 * and five hint rows. Rows a case has no text for are set to an empty string, so the panel's
 * exchange default texts do not show through.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.businesscase;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;

public class BusinessCaseHintPanelController {
	
	private static final IBProtocol Log = IBProtocol
			.getLogger(BusinessCaseHintPanelController.class);
	private static final String thisClassName = BusinessCaseHintPanelController.class
			.getSimpleName();
	private final BusinessCaseHintPanel businessCaseHintPanel;
	
	/**
	 * The panel is changed in place and is the same one getView returns; the mapper is used only
	 * during construction and is not kept.
	 */
	public BusinessCaseHintPanelController(BusinessCaseHintPanel businessCaseHintPanel,
			IbBusinessCase businessCase, ITextBlockMapper textBlockMapper) {

		this.businessCaseHintPanel = businessCaseHintPanel;
		initPanel(businessCaseHintPanel, businessCase, textBlockMapper);
	}

	private void initPanel(BusinessCaseHintPanel businessCaseHintPanel,
		    IbBusinessCase businessCase, ITextBlockMapper tbMapper) {
	    // This check must come before the switch, which would throw a NullPointerException on a
	    // null enum value. Only this branch changes visibility; the other branches leave the panel
	    // as it is, which for a new JPanel is visible.
	    if (businessCase == null) {
		businessCaseHintPanel.setVisible(false);
		Log.debug(thisClassName + ": Business case is null, not hint's will be shown.");
	    } else {

		// The header is set for every non-null case, including values that reach the default
		// branch.
		businessCaseHintPanel.setHeaderHintText(tbMapper
			.getTextAsHtml(OnlineOfflineTBID.HINT));

		// Rows filled per case: EXCHANGE and MANUAL_STARTUP fill all five, PROGRAMMING three, SCN
		// two and any other value none, so for SCN rows 3 to 5 end up empty.
		switch (businessCase) {
		case EXCHANGE:

			businessCaseHintPanel.setHint1Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_1));
			businessCaseHintPanel.setHint2Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_2));
			businessCaseHintPanel.setHint3Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_3));
			businessCaseHintPanel.setHint4Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_4));
			// The fifth hint is built with the ECU_PROGRAMMING text block passed to the mapper as
			// an argument, unlike the other hints, which are read without arguments; the manual
			// startup case does the same.
			String exchangehint5Text = tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_5,
					new ITextBlock[] { OnlineOfflineTBID.ECU_PROGRAMMING });
			businessCaseHintPanel.setHint5Text(exchangehint5Text);

		    break;
		case PROGRAMMING:
			businessCaseHintPanel.setHint1Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.PROGRAMMING_HINT_1));
			businessCaseHintPanel.setHint2Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.PROGRAMMING_HINT_2));
			businessCaseHintPanel.setHint3Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.PROGRAMMING_HINT_3));
			businessCaseHintPanel.setHint4Text("");
			businessCaseHintPanel.setHint5Text("");
 
		    break;
		case SCN:
			businessCaseHintPanel.setHint1Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.SCN_HINT_1));
			businessCaseHintPanel.setHint2Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.SCN_HINT_2));
			businessCaseHintPanel.setHint3Text("");
			businessCaseHintPanel.setHint4Text("");
			businessCaseHintPanel.setHint5Text("");
		    break;
		case MANUAL_STARTUP:
			businessCaseHintPanel.setHint1Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_1));
			businessCaseHintPanel.setHint2Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_2));
			businessCaseHintPanel.setHint3Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_3));
			businessCaseHintPanel.setHint4Text(tbMapper
				.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_4));
            String manuelhint5Text = tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_5,
      		new ITextBlock[] { OnlineOfflineTBID.ECU_PROGRAMMING });
            businessCaseHintPanel.setHint5Text(manuelhint5Text);
		    break;

		// Any other business case keeps only the header; all five hint rows are blanked.
		default:
		    businessCaseHintPanel.setHint1Text("");
		    businessCaseHintPanel.setHint2Text("");
		    businessCaseHintPanel.setHint3Text("");
			businessCaseHintPanel.setHint4Text("");
			businessCaseHintPanel.setHint5Text("");
		    break;
		}
	    }
	}
	
	/**
	 * Returns the panel given to the constructor, already filled.
	 */
	public BusinessCaseHintPanel getView() {
		return this.businessCaseHintPanel;
	}
}
