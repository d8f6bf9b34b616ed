/*
 * Lists the performance modules a logbook can report, each pairing a string id with a diagnostic
 * module type and a flag for whether a Diogenes name is required. Most modules have an author
 * variant whose id is derived from the base id through
 * AquaDiagFunctionPerformanceModuleType.getAuthorText. toggle uses that shared derivation to
 * switch between a base module and its author variant by id. getType looks a module up by id, and
 * isAuthorType tells the two kinds apart by the author label in the id.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunctionPerformanceModuleType;

public enum PerformanceModuleType {
    /**
     * Each _AUTHOR constant reads its base constant's id while it is being built, which works only
     * because enum constants are created in declaration order, so every base constant must stay
     * declared before its author variant.
     */
    INIT("ModuleInit", AquaDiagFunctionPerformanceModuleType.INIT,false), INIT_AUTHOR(
            PerformanceModuleType.getAuthorText(PerformanceModuleType.INIT.getId()),
            AquaDiagFunctionPerformanceModuleType.INIT_AUTHOR, true), 
    VP("ModuleVP", AquaDiagFunctionPerformanceModuleType.VP,false), 
    VP_AUTHOR(
            PerformanceModuleType.getAuthorText(PerformanceModuleType.VP.getId()),
            AquaDiagFunctionPerformanceModuleType.VP_AUTHOR, true), 
    FLASH("ModuleFlash",AquaDiagFunctionPerformanceModuleType.FLASH,true), 
    FLASH_AUTHOR(
            PerformanceModuleType.getAuthorText(PerformanceModuleType.FLASH.getId()),
            AquaDiagFunctionPerformanceModuleType.FLASH_AUTHOR, true),
    SCN("ModuleSCN",AquaDiagFunctionPerformanceModuleType.SCN,true), 
    SCN_AUTHOR(
            PerformanceModuleType.getAuthorText(PerformanceModuleType.SCN.getId()),
            AquaDiagFunctionPerformanceModuleType.SCN_AUTHOR, true), 
    IMMOBILIZER("ModuleImmo", AquaDiagFunctionPerformanceModuleType.IMMOBILIZER,true),
    IMMOBILIZER_AUTHOR(
            PerformanceModuleType.getAuthorText(PerformanceModuleType.IMMOBILIZER.getId()),
            AquaDiagFunctionPerformanceModuleType.IMMOBILIZER_AUTHOR,true),
    FBS4("ModuleFBS4", AquaDiagFunctionPerformanceModuleType.FBS4,true),
    FBS4_AUTHOR(
            PerformanceModuleType.getAuthorText(PerformanceModuleType.FBS4.getId()),
            AquaDiagFunctionPerformanceModuleType.FBS4_AUTHOR, true),
    RELEARN("ModuleRelearn",AquaDiagFunctionPerformanceModuleType.RELEARN,true),
    RELEARN_AUTHOR(
            PerformanceModuleType.getAuthorText(PerformanceModuleType.RELEARN.getId()),
            AquaDiagFunctionPerformanceModuleType.RELEARN_AUTHOR,true),
    FINAL("ModuleFinal", AquaDiagFunctionPerformanceModuleType.FINAL,false), 
    FINAL_AUTHOR(
            PerformanceModuleType.getAuthorText(PerformanceModuleType.FINAL.getId()),
            AquaDiagFunctionPerformanceModuleType.FINAL_AUTHOR, true),
    SESSION("ModuleSession", AquaDiagFunctionPerformanceModuleType.IB,false),
    VUM("ModuleVUM",AquaDiagFunctionPerformanceModuleType.VUM,true);
    private static final IBProtocol logger = IBProtocol.getLogger(PerformanceModuleType.class);


    private final String id;
    /**
     * The flag is true for every author variant and for FLASH, SCN, IMMOBILIZER, FBS4, RELEARN and
     * VUM, and false for INIT, VP, FINAL and SESSION.
     */
    private final boolean isDiogenesNameRequired;
    private final AquaDiagFunctionPerformanceModuleType aquaDiagFunc;

    private PerformanceModuleType(final String id, AquaDiagFunctionPerformanceModuleType aquaDiagFunc,boolean diogenesNameRequired) {
        this.id = id;
        this.aquaDiagFunc = aquaDiagFunc;
        this.isDiogenesNameRequired = diogenesNameRequired;
    }

    public String getId() {
        return id;
    }

    public AquaDiagFunctionPerformanceModuleType getDiagAquaFunc() {
        return aquaDiagFunc;
    }

    /**
     * Scans the constants in declaration order and returns the first whose id equals the value
     * exactly, or null when none matches, including for a null value.
     */
    static PerformanceModuleType getType(final String value) {
        PerformanceModuleType retVal = null;
        for (final PerformanceModuleType type : PerformanceModuleType.values()) {
            if (type.getId().equals(value)) {
                retVal = type;
                break;
            }
        }
        return retVal;
    }

    /**
     * Finds the counterpart whose id equals the search id, so VP yields VP_AUTHOR because both
     * compute the same getAuthorText("ModuleVP"). When no constant matches, as for SESSION and
     * VUM, the input itself is returned and a warning is logged.
     */
    static PerformanceModuleType toggle(final PerformanceModuleType toggleType) {
        PerformanceModuleType retVal = toggleType;
        final PerformanceModuleType[] values = PerformanceModuleType.values();
        final String searchId = PerformanceModuleType.getSearchId(toggleType);
        for (final PerformanceModuleType type : values) {
            if (type.getId().equals(searchId)) {
                retVal = type;
                break;
            }
        }
        final boolean didNotToggle = (toggleType == retVal);
        if (didNotToggle) {
            PerformanceModuleType.logger.warn("toggling to module other type not possible");
        }
        return retVal;
    }

    /**
     * An id that contains the author text has it removed to find the base id, and any other id
     * gets the author text applied. The reverse direction therefore relies on removal giving back
     * exactly the base id used to build the author id.
     */
    private static String getSearchId(final PerformanceModuleType toggleType) {
        final String toggleId = toggleType.getId();
        final String authorText = PerformanceModuleType.getAuthorText("");
        String searchId;
        final boolean isAuthor = toggleId.contains(authorText);
        if (isAuthor) {
            searchId = toggleId.replaceAll(authorText, "");
        } else {
            searchId = PerformanceModuleType.getAuthorText(toggleId);
        }
        return searchId;
    }

    private static String getAuthorText(final String id) {
        return AquaDiagFunctionPerformanceModuleType.getAuthorText(id);
    }

    /**
     * Checks the label from getAuthorTextLable rather than the text getSearchId uses, so the two
     * tests depend on that label and that text matching.
     */
    public boolean isAuthorType() {
        final boolean isAuthorText = id.contains(AquaDiagFunctionPerformanceModuleType.getAuthorTextLable());
        return isAuthorText;
    }

    public boolean isDiogenesnameRequired() {
        return isDiogenesNameRequired;
    }

}
