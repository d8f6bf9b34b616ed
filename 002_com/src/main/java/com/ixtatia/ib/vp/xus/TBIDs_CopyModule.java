/*
 * Lists the copy-module text blocks, each pairing a numeric text id with a German default text
 * that the ITextBlock accessors return.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * Text Block Ids for copy module texts required for XUS
 *
 */
public enum TBIDs_CopyModule implements ITextBlock {
    AKAMAI_TO_RDS(117809, "Die Dateien werden \u00fcber die Internetverbindung heruntergeladen."),
    RDS_TO_XENTRY(117810, "Die Dateien werden an XENTRY Diagnostics \u00dcbertragen."),
    WAITING_FOR_DATA( 9396, "Warten auf Daten..."),
    REMAINING_TIME( 197, "Restlaufzeit");

    /**
     * Each id is passed in per constant, not taken from the ordinal, so reordering the constants
     * leaves every id unchanged.
     */
    private final int    id;
    private final String defaultText;

    TBIDs_CopyModule(final int id, final String defaultText) {
        this.id = id;
        this.defaultText = defaultText;
    }

    @Override
    public int getID() {
        return this.id;
    }

    @Override
    public String getDefaultText() {
        return this.defaultText;
    }

}
