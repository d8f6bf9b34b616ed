/*
 * Lists each local callback hook with its tree callback, an external id and two flags: whether the
 * state machine calls it, and whether its execution is optional. Entries can be found by exact
 * identifier, by a case-insensitive check, or by scanning a decoded URL for the identifier. Unlike
 * the function enums, each entry reports itself as an author callback, and its description and
 * string form are both its tree identifier. Function enums hold ordered lists of these entries and
 * log them through the package-private log method.
 */
package com.ixtatia.ib.common.types.subfunctions;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.node.IndiaCallback;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public enum IsLocalCallbacks implements ITreeIdent {

    /**
     * Only these first two entries pass false for the state-machine flag; every other entry passes
     * true.
     */
    CB_BEFORE_ENTRYTEXT(IndiaCallback.CB_BEFORE_ENTRYTEXT, "CbBeforeEntrytext", false),
    CB_AFTER_INITIALSTARTUP(IndiaCallback.CB_AFTER_INITIALSTARTUP, "CbAfterInitialstartup", false),
    // Process callbacks
    CB_BEFORE_ENTIRE_PROCESS(IndiaCallback.CB_BEFORE_ENTIRE_PROCESS, "CbBeforeEntireProcess", true),
    CB_PROCESS_ECU_INITIALIZATION(IndiaCallback.CB_PROCESS_ECU_INITIALIZATION, "CbInitEcu", true),
    CB_ECU_RESET(IndiaCallback.CB_ECU_RESET, "CbECuReset", true),
    CB_RELEARNING(IndiaCallback.CB_RELEARNING, "CbReLearning", true),
    CB_BEFORE_REDOCUMENTATION(IndiaCallback.CB_BEFORE_REDOCUMENTATION, "CbBeforeRedoc", true),
    CB_AFTER_ENTIRE_PROCESS(IndiaCallback.CB_AFTER_ENTIRE_PROCESS, "CbAfterEntireProcess", true),
    CB_BOOTZEIT(IndiaCallback.CB_BOOTZEIT, "CbBootzeit", true),
    CB_SPECIAL_HANDLING(IndiaCallback.CB_SPECIAL_HANDLING, "CbSpecialHandling", true),
    CB_ECU_CONTEXT(IndiaCallback.CB_ECU_CONTEXT, "CbEcuContext", true),
    CB_IB_ERROR(IndiaCallback.CB_IB_ERROR, "CbIbError", true),
    // job callbacks
    CB_PRE_JOBDOCUMENTATION(IndiaCallback.CB_PRE_JOBDOCUMENTATION, "CbPreJobDocumentation", true),
    // FBS4 callbacks
    CB_PRE_FBS4(IndiaCallback.CB_PRE_FBS4, "CbPreFBS4", true),
    CB_POST_FBS4(IndiaCallback.CB_POST_FBS4, "CbPostFBS4", true),
    // serialnumber comparison callback
    CB_PRE_ECU_SERIALNUMBER_COMPARISON(IndiaCallback.CB_PRE_ECU_SERIALNUMBER_COMPARISON, "CbPreSerialnumber", true),
    // target state callbacks
    CB_PRE_TARGET_STATE_REQUEST(IndiaCallback.CB_PRE_TARGET_STATE_REQUEST, "CbPreTargetStateRequest", true, true),
    CB_POST_TARGET_STATE_RESPONSE(IndiaCallback.CB_POST_TARGET_STATE_RESPONSE, "CbPostTargetStateResponse", true, true),
   
    // programming callbacks
    CB_PROGRAMMING_PRE_VP(IndiaCallback.CB_PROGRAMMING_PRE_VP, "CbPreVp", true),
    CB_PROGRAMMING_POST_VP(IndiaCallback.CB_PROGRAMMING_POST_VP, "CbPostVp", true),
    CB_PROGRAMMING_PRE_FLASHWARE_COPY(IndiaCallback.CB_PROGRAMMING_PRE_FLASHWARE_COPY, "CbPreFlashwareCopy", true),
    CB_PROGRAMMING_POST_INIT(IndiaCallback.CB_PROGRAMMING_POST_INIT, "CbPreFlashPrep", true),
    CB_PROGRAMMING_PRE_DOWNLOAD_ZKB(IndiaCallback.CB_PROGRAMMING_PRE_DOWNLOAD_ZKB, "CbPreFlashZkb", true),
    CB_PROGRAMMING_PRE_DOWNLOAD_SINGLE_FLASH(IndiaCallback.CB_PROGRAMMING_PRE_DOWNLOAD_SINGLE_FLASH,
            "CbPreDownloadSingleFlash", true),
    CB_PROGRAMMING_POST_DOWNLOAD_SINGLE_FLASH(IndiaCallback.CB_PROGRAMMING_POST_DOWNLOAD_SINGLE_FLASH,
            "CbPostDownloadSingleFlash", true),
    CB_PROGRAMMING_RESET_AFTER_PROGRAMMING(IndiaCallback.CB_PROGRAMMING_RESET_AFTER_PROGRAMMING, "CbPostFlashReset", true),
    /**
     * Uses the same external id as the entry above, so that id cannot serve as a unique key back
     * to a constant.
     */
    CB_PROGRAMMING_RESET_AFTER_COMPLETE_PROGRAMMING(IndiaCallback.CB_PROGRAMMING_RESET_AFTER_COMPLETE_PROGRAMMING,
            "CbPostFlashReset", true),
    CB_PROGRAMMING_ABORTION(IndiaCallback.CB_PROGRAMMING_ABORTION, "CbPostFlashAbort", true),
    CB_PROGRAMMING_PROCESS_OK(IndiaCallback.CB_PROGRAMMING_PROCESS_OK, "CbPostFlashProcessOk", true),
    CB_PROGRAMMING_CLEAR_DTC(IndiaCallback.CB_PROGRAMMING_CLEAR_DTC, "CbClearDTC", true),

    // scn callbacks
    CB_SCN_READ_FLASH_ID(IndiaCallback.CB_SCN_READ_FLASH_ID, "CbPreFlashIdRead", true),
    CB_SCN_PRE_SCN_DIFF(IndiaCallback.CB_SCN_PRE_SCN_DIFF, "CbPreScnDiff", true),
    CB_SCN_PRE_SCN_PROCESS_ZKB(IndiaCallback.CB_SCN_PRE_SCN_PROCESS_ZKB, "CbPreScnProcessZkb", true),
    CB_SCN_PRE_CODESTRINGREAD(IndiaCallback.CB_SCN_PRE_CODESTRINGREAD, "CbPreCsRead", true),
    CB_SCN_PRE_FIN_READ(IndiaCallback.CB_SCN_PRE_FIN_READ, "CbPreFinRead", true),
    CB_SCN_PRE_SCN_READ(IndiaCallback.CB_SCN_PRE_SCN_READ, "CbPreScnRead", true),
    CB_SCN_PRE_CODESTRINGWRITE(IndiaCallback.CB_SCN_PRE_CODESTRINGWRITE, "CbPreCsWrite", true),
    CB_SCN_SPECIAL_SCN_SERVICE(IndiaCallback.CB_SCN_SPECIAL_SCN_SERVICE, "CbSpecialScnService", true),
    CB_SCN_SPECIALHANDLING_MULTIPLE_CODESTRINGS(IndiaCallback.CB_SCN_SPECIALHANDLING_MULTIPLE_CODESTRINGS,
            "CbSpecialMultipleCs", true),
    CB_SCN_POST_VCD_WRITE(IndiaCallback.CB_SCN_POST_VCD_WRITE, "CbPostCsWrite", true),
    CB_SCN_PRE_FIN_WRITE(IndiaCallback.CB_SCN_PRE_FIN_WRITE, "CbPreFinWrite", true),
    CB_SCN_PRE_SCN_WRITE(IndiaCallback.CB_SCN_PRE_SCN_WRITE, "CbPreScnWrite", true),
    CB_SCN_PRE_CVN_READ(IndiaCallback.CB_SCN_PRE_CVN_READ, "CbPreCvnRead", true),
    CB_SCN_RESET_AFTER_SCN(IndiaCallback.CB_SCN_RESET_AFTER_SCN, "CbResetAfterScn", true),

    // coding callbacks
    CB_CODING_PRE_SAVE_BEFORE_EXCHANGE(IndiaCallback.CB_CODING_PRE_SAVE_BEFORE_EXCHANGE, "CbPreSaveBeforeExchange", true),
    CB_CODING_POST_SAVE_BEFORE_EXCHANGE(IndiaCallback.CB_CODING_POST_SAVE_BEFORE_EXCHANGE, "CbPostSaveBeforeExchange", true),
    CB_CODING_PRE_SAVE_BEFORE_PROGRAMMING(IndiaCallback.CB_CODING_PRE_SAVE_BEFORE_PROGRAMMING, "CbPreFlashSaveCodingPostSave", true),
    CB_CODING_POST_SAVE_BEFORE_PROGRAMMING(IndiaCallback.CB_CODING_POST_SAVE_BEFORE_PROGRAMMING, "CbPreFlashSaveCoding", true),
    CB_CODING_PRE_SAVE_BEFORE_SCN_CODING(IndiaCallback.CB_CODING_PRE_SAVE_BEFORE_SCN_CODING, "CbDblCachePreScn", true), // DBL-callback
    CB_CODING_PRE_MERGE_CODING(IndiaCallback.CB_CODING_PRE_MERGE_CODING, "CbDoCodingPreMerge", true),
    CB_CODING_POST_MERGE_CODING(IndiaCallback.CB_CODING_POST_MERGE_CODING, "CbDoCodingPostMerge", true);

    /**
     * An enum's static fields are set only after all its constants are built, so the constructors
     * must not use this logger.
     */
    private final static IBProtocol logger = IBProtocol.getLogger(IsLocalCallbacks.class);
    private final IndiaCallback      indiaCallback;
    /**
     * External id kept beside the tree identifier; it is only read by getAquaId and written by
     * log.
     */
    private final String             aquaId;
    private final boolean            isCalledInsideStatemachine;                             // true =>
                                                                                             // will be
                                                                                             // called
                                                                                             // in
                                                                                             // the
                                                                                             // statemachine
    private final boolean            isExecutionOptional;

    private IsLocalCallbacks(IndiaCallback indiaCallback, String aquaId, boolean isCalledInsideStatemachine,
            boolean isExecutionOptional) {
        this.indiaCallback = indiaCallback;
        this.aquaId = aquaId;
        this.isCalledInsideStatemachine = isCalledInsideStatemachine;
        this.isExecutionOptional = isExecutionOptional;
    }

    /**
     * Three-argument form used by all entries except the two target-state ones; it sets the
     * optional flag to false.
     */
    private IsLocalCallbacks(IndiaCallback indiaCallback, String aquaId, boolean isCalledInsideStatemachine) {
        this(indiaCallback, aquaId, isCalledInsideStatemachine, false);
    }

    @Override
    public String getTreeIdent() {
        return this.indiaCallback.getId();
    }

    @Override
    public IndiaCallback getIndiaElement() {
        return this.indiaCallback;
    }

    public String getAquaId() {
        return this.aquaId;
    }

    public boolean isCalledInsideStatemachine() {
        return this.isCalledInsideStatemachine;
    }

    @Override
    public boolean isExecutionOptional() {
        return this.isExecutionOptional;
    }

    /**
     * Always true here. This enum implements ITreeIdent directly, not IControlTreeFunction, so it
     * does not inherit the false default and must define this method and isExecutionOptional
     * itself.
     */
    public boolean isAuthorCallback() {
        return true;
    }

    /**
     * Returns the tree identifier rather than a separate text, so the description and toString
     * always agree.
     */
    @Override
    public String getDescription() {
        return getTreeIdent();
    }

    @Override
    public String toString() {
        return getTreeIdent();
    }

    /**
     * Ignores letter case, so an identifier that differs only in case still counts as a callback
     * here, even though getById would not find it. A null identifier yields false.
     */
    public static boolean isTreeACallback(final String treeIdentifier) {
        for (final IsLocalCallbacks callback : IsLocalCallbacks.values()) {
            if (callback.getTreeIdent().equalsIgnoreCase(treeIdentifier)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Package-private, so only code in this package, such as IsLocalFunctions.logCallBacks, writes
     * this line at info level.
     */
    void log() {
        logger.info("cb id = " + this.getTreeIdent() + " aquaId=" + this.getAquaId());
    }

    /**
     * Percent-decodes the URL as UTF-8, then returns the first entry in declaration order whose
     * identifier is a case-sensitive substring. If one identifier contains another, the one
     * declared first wins, and null comes back when nothing matches. A null URL fails inside
     * URLDecoder, and malformed escapes throw IllegalArgumentException.
     */
    public static IsLocalCallbacks getByUrl(final String url) {
        IsLocalCallbacks cb = null;
        String modifiedUrl = URLDecoder.decode(url, StandardCharsets.UTF_8);
        for (IsLocalCallbacks callback : IsLocalCallbacks.values()) {
            String cbId = callback.getTreeIdent();
            if (modifiedUrl.contains(cbId)) {
                cb = callback;
                break;
            }
        }
        return cb;
    }

    /**
     * Looks the identifier up with the case-sensitive getById. An unknown identifier is logged as
     * an error and returns false, the same answer as a known callback outside the state machine,
     * so the result alone cannot tell the two apart.
     */
    public static boolean isCBCalledInsideStatemachine(final String identifier) {
        final IsLocalCallbacks localCallback = getById(identifier);
        if (null != localCallback) {
            return localCallback.isCalledInsideStatemachine();
        }
        logger.error("no callback present for identifier = " + identifier);
        return false;
    }

    /**
     * Exact, case-sensitive match over all entries in declaration order; returns null for an
     * unknown or null identifier, because equals with null is false.
     */
    static IsLocalCallbacks getById(final String identifier) {
        for (final IsLocalCallbacks callback : IsLocalCallbacks.values()) {
            if (callback.getTreeIdent().equals(identifier)) {
                return callback;
            }
        }
        return null;
    }
}
