/*
 * Lists the possible VP outcomes, each with three fixed strings: a short name returned by
 * toString, a description for the event log, and an aqua-log name. These strings are not unique
 * keys, since different constants share aqua-log names.
 */
package com.ixtatia.ib.vp.datacontainer;

/**
 * some "constants"
 */
@SuppressWarnings({"PMD.AvoidDuplicateLiterals", "PMD.ShortVariable"})
public enum VpResult {
    // Arguments are name, event-log description, aqua-log name; e.g. DEVIATES prints as
    // "DEVIATES", logs "Number of modules does not fit." and maps to NOTHINGNEW_DEVIATES.
    TR_VALID_HW_NOT_DOCUMENTED("TRVALID_HWNOTDOC", "No consistent TR (Teilrelease) found by VP", "TRVALID_HWNOTDOC"),
    TR_VALID("TRVALID", "TRVALID", "NOTHINGNEW_TRINVALID"),
    DEVIATES("DEVIATES", "Number of modules does not fit.", "NOTHINGNEW_DEVIATES"),
    NO_FITTING_SW("NOFITSW", "No fitting flashware was found. Possibly ETS/ETN documentation bug.", "NOTHINGNEW_SWNOTDOCUMENTED"),
    NO_FITTING_SW_TR_EA_COMBINATION("NOFITSW_TR_EA_COMBINATION", "No fitting flashware was found. Possibly ETS/ETN documentation bug. Device defined in property file (tr_ea_combination)", "NOTHINGNEW_SWNOTDOCUMENTED_TR_EA_COMBINATION"),
    HW_NOT_DOCUMENTED("HWNOTDOC", "HW not documented.", "NOTHINGNEW_HWNOTDOCUMENTED"),
    ERROR("ERROR", "Error while executing VP.", "ERROR"),
    UNDEFINED("UNDEFINED", "Unknown result.", "UNDEFINED"),
    PROG_RECOMMENDED("PROG_REC", "Programming recommended.", "NEW_SW_FOUND"),
    NO_NEW_FW("NONEWFW", "No new flashware was found. ECU is up to date.", "NOTHINGNEW_UPTODATE"),
    DOWNGRADE("DOWNGRADE", "Downgrade was detected.", "NOTHINGNEW_DOWNGRADE"),
    NO_FITTING_SW_ETNE("NOFITSW_ETNE", "No fitting flashware was found after ETNE loop.", "NOTHINGNEW_SWNOTDOCUMENTED"),
    NO_FITTING_SW_ETNE_TR_EA_COMBINATION("NOFITSW_ETNE_TR_EA_COMBINATION", "No fitting flashware was found after ETNE loop. Device defined in property file (tr_ea_combination)", "NOTHINGNEW_SWNOTDOCUMENTED_TR_EA_COMBINATION");

    private final String name, descriptionForEventLog, aquaLogName;

    VpResult(String nameP, String descriptionForEventLogP, String aquaLogNameP) {
        this.name = nameP;
        this.descriptionForEventLog = descriptionForEventLogP;
        this.aquaLogName = aquaLogNameP;
    }

    // Returns the short name, not the constant identifier; e.g. NO_FITTING_SW gives "NOFITSW", and
    // VpResult.valueOf("NOFITSW") would throw IllegalArgumentException.
    @Override
    public String toString() {
        return this.name;
    }

    public String getDescriptionForEventLog() {
        return this.descriptionForEventLog;
    }

    // Not reversible: NO_FITTING_SW and NO_FITTING_SW_ETNE both return NOTHINGNEW_SWNOTDOCUMENTED.
    public String getAquaLogName() {
        return this.aquaLogName;
    }

}
