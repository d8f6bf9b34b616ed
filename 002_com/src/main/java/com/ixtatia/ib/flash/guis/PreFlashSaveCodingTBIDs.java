/*
 * Holds the text ids and default texts used by the pre-flash coding panel. Each constant either
 * carries its own id and default text or copies both from a shared TBIDs entry.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

/**
 * Enumeration with PreflashSaveCodingTBIDs.
 *
 */
enum PreFlashSaveCodingTBIDs implements ITextBlock {
	
	
	DOCU_UC_PROG(TBIDs.DOCU_UC_PROG), //
	READING_OUT_CODING_FAULT(18296, "Beim Auslesen der Codierung ist ein Fehler aufgetreten."), //$NON-NLS-1$
	IB_CONTROLMODULE_CONTINUE_MANUAL_SCNCODING(18297, "Soll die Inbetriebnahme des Steuergeräts fortgesetzt werden, dann muss das Steuergerät manuell oder über SCN-Codierung eingestellt werden."), //$NON-NLS-1$
	ATTENTION(TBIDs.ATTENTION), //
	QUESTION(TBIDs.QUESTION); //

	private final int textBlockId;
	private final String defaultText;

	private PreFlashSaveCodingTBIDs(final int textBlockId, final String defaultText) {
		this.textBlockId = textBlockId;
		this.defaultText = defaultText;
	}

	/**
	 * Copies the id and default text from an existing text block when the enum is initialised, so
	 * these constants follow the shared entry.
	 */
	private PreFlashSaveCodingTBIDs(final ITextBlock textBlock) {
		this.textBlockId = textBlock.getID();
		this.defaultText = textBlock.getDefaultText();
	}

	@Override
	public int getID() {
		return textBlockId;
	}

	@Override
	public String getDefaultText() {
		return defaultText;
	}

	/**
	 * Decimal form of the id; for example, 18296 gives "18296".
	 */
	public String getIDString() {
		return String.valueOf(textBlockId);
	}
}
