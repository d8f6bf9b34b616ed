/*
 * Holds the display text used as a log title for each area. toString returns that text, so a
 * constant placed in a string prints as, for example, "Coding (SCN Standard)" rather than as its
 * name. NO_TITLE_GIVEN carries an empty text.
 */
package com.ixtatia.ib.common.logger;

public enum Title
{
    VP("VP"),
    VPONLINE("VPOnline"),
    VPONLINE_FALLBACK("VPOnline-Fallback"),
    SCNONLINE("SCNOnline"),
    SCNOFFLINE_FALLBACK("SCNOffline"),
    CONTROL_TREE_INTERNAL("Control Tree Internal"),
    CONTROL_TREE_FUNCTION("Control Tree Function"),
    CONTROL_TREE_AUTHOR_CALLBACK("Control Tree Author CallBack"),
    DBL("DBL"),
    INDIA_LOG("India Logger"),
    CODING("Coding"),
    SCN("Coding (SCN Standard)"),
    SCN_TS_REQUEST("Target State Request (SCN Standard)"),
    SCN_PRE_CODING("PreCoding (SCN Standard)"),
    SCN_PRE_ADDITIONAL_CODING_DEMAND("Additional Coding Demand (SCN Standard)"),
    SCN_POST_CODING("PostCoding (SCN Standard)"),
    SCN_CEBAS("Secure Coding (SCN Cebas)"),
    CODING_MANUAL("Coding (Manual)"),
    SETUP("Setup"),
    STATE("State"),
    MBOS("MBOS"),
    NO_TITLE_GIVEN("");

    private final String text;

    /**
     * Stores the text as given; getText and toString both return it unchanged.
     */
    Title(final String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return this.text;
    }

    @Override
    public String toString()
    {
        return this.text;
    }
}
