/*
 * Lists the columns of the key-tracking table. Each column takes its title either from a text
 * block resolved through a mapper or from a fixed literal. The three segment columns carry literal
 * titles, and all other columns use text blocks.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponent;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

public enum KeytrackTableColumns {
    KEY_COL(TBIDs.FBS4_KEYTRACK_KEY),
    ARTKID_COL(TBIDs.FBS4_KEYTRACK_TYPE),
    STATE_COL(TBIDs.FBS4_KEYTRACK_STATUS),
    STATE_WORKSHOP_COL(TBIDs.FBS4_KEYTRACK_STATUS_WORKSHOP),
    STATE_TELEMATICS_COL(TBIDs.FBS4_KEYTRACK_STATUS_TELEMATICS),
    SEG1_COL(" 1"),
    SEG2_COL(" 2"),
    SEG3_COL(" 3"),
    SELECTION_COL(TBIDs.FBS4_KEYTRACK_SELECTION),
    ;

    private final ITextBlock textblock;
    private final String text;

    /**
     * Each constructor sets exactly one of textblock and text and leaves the other null, which is
     * what getName relies on.
     */
    KeytrackTableColumns(final ITextBlock textblock) {
        this.textblock = textblock;
        this.text = null;
    }

    KeytrackTableColumns(final String text) {
        this.textblock = null;
        this.text = text;
    }

    /**
     * A non-null textblock means the title is resolved through the mapper on every call. Otherwise
     * the literal is returned without using the mapper, so SEG2_COL yields " 2" even with any
     * mapper.
     */
    public String getName(final ITextBlockMapper textblockMapper) {
        if (this.textblock != null) {
            return textblockMapper.getText(this.textblock);
        }
        return this.text;
    }
}
