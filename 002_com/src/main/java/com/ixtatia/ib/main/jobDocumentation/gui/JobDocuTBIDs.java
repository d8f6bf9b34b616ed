/*
 * Defines the header text blocks of the job documentation. Each constant pairs a numeric text
 * block ID with a default text and exposes both through ITextBlock.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.textblocks.ITextBlock;

public enum JobDocuTBIDs implements ITextBlock {

    // Documentation headers (SG Name, Hinweise, Programmierung, Codierung, Fahrberechtigung)
    HEADER_SG_NAME(405,"Steuergerät"),
    HEADER_HINT(400,"Hinweise"),
    HEADER_PROG(59998,"Programmierung"),
    HEADER_SCN(15306,"Codierung"),
    HEADER_FBS(4668,"Fahrberechtigung"),
    HEADER_SEC_OC(128317, "Secure Onboard Communication")
    ;
    private final int textBlockId;
    private final String defaultText;

    private JobDocuTBIDs( int textBlockId, String defaultText ) {
        this.textBlockId = textBlockId;
        this.defaultText = defaultText;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.common.textblocks.ITextBlock#getID() */
    @Override
    public int getID() {
        return textBlockId;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.common.textblocks.ITextBlock#getDefaultText() */
    @Override
    public String getDefaultText() {
        return defaultText;
    }

    /**
     * Gives the ID as a decimal string, for example "405" for HEADER_SG_NAME.
     */
    public String getIDString() {
        return String.valueOf( this.textBlockId );
    }

}
