/*
 * Text blocks for the copy module, each pairing a numeric ID with a default text, both exposed
 * through ITextBlock.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.textblocks.ITextBlock;

public enum TBIDs_CopyModule implements ITextBlock {
	/**
	 * IDs are not in ascending order, so the declaration order says nothing about the IDs.
	 */
	AKAMAI_TO_RDS(117809, "Die Dateien werden \u00c3\u00bcber die Internetverbindung heruntergeladen."), RDS_TO_XENTRY(
			117810, "Die Dateien werden an XENTRY Diagnostics \u00dcbertragen."), WAITING_FOR_DATA(9396,
					"Warten auf Daten..."), REMAINING_TIME(197, "Restlaufzeit");

	private final int id;
	private final String defaultText;

	private TBIDs_CopyModule(int id, String defaultText) {
		this.id = id;
		this.defaultText = defaultText;
	}

	@Override
	public int getID() {
		return id;
	}

	@Override
	public String getDefaultText() {
		return defaultText;
	}

}
