/*
 * Enumerates the callback nodes of the tree, each bound at construction to the IndiaFolder it sits
 * in and to a display id string. The constants are grouped by folder: general callbacks first,
 * then programming, SCN and merge-coding ones. A callback's path is built on demand from its
 * folder's path plus its id. A callback is never attached to an IndiaFile, so it is located only
 * through its folder.
 */
package com.ixtatia.ib.india.access.node;

import static com.ixtatia.ib.india.access.node.IndiaFolder.AS_CALLBACKS;
import static com.ixtatia.ib.india.access.node.IndiaFolder.AS_CB_MERGECODING;
import static com.ixtatia.ib.india.access.node.IndiaFolder.AS_CB_PROGRAMMING;
import static com.ixtatia.ib.india.access.node.IndiaFolder.AS_CB_SCN;

import com.ixtatia.ib.india.access.IndiaElement;

/**
 * List of callbacks.
 * Callbacks are grouped by folders.
 */
public enum IndiaCallback implements IndiaElement.IndiaTree {
    /**
     * Declaration order fixes each constant's ordinal, which the index markers count from zero.
     * Inserting, removing or moving a constant shifts the ordinal of every constant after it.
     */
    CB_BEFORE_ENTRYTEXT(					AS_CALLBACKS, "CB Before Entrytext"), 					// index 0
    CB_PROCESS_ECU_INITIALIZATION(			AS_CALLBACKS, "CB - Process initialization"),
    CB_BEFORE_ENTIRE_PROCESS(				AS_CALLBACKS, "CB - Before entire process"),
    CB_ECU_RESET(							AS_CALLBACKS, "CB - ECU reset"),
    CB_RELEARNING(							AS_CALLBACKS, "CB - Re-learning"),
    CB_BEFORE_REDOCUMENTATION(				AS_CALLBACKS, "CB - Before Redocumentation"),
    CB_AFTER_ENTIRE_PROCESS(				AS_CALLBACKS, "CB - After entire process"),
    CB_BOOTZEIT(							AS_CALLBACKS, "CB - Bootzeit"),
    CB_SPECIAL_HANDLING(					AS_CALLBACKS, "CB - SpecialHandling"),
    CB_AFTER_INITIALSTARTUP(				AS_CALLBACKS, "CB - After Initialstartup"), 			// index9
    CB_ECU_CONTEXT(							AS_CALLBACKS, "CB - ECU Context"), 						// index 10
    CB_IB_ERROR(							AS_CALLBACKS, "CB- IB Error"),
    CB_PRE_JOBDOCUMENTATION(				AS_CALLBACKS, "CB - Pre JobDocumentation"),
    CB_PRE_FBS4(							AS_CALLBACKS, "CB - Pre FBS4"),
    CB_POST_FBS4(							AS_CALLBACKS, "CB - Post FBS4"),
    CB_PRE_TARGET_STATE_REQUEST(			AS_CALLBACKS, "CB - PreTargetStateRequest"),			// index 15
    CB_POST_TARGET_STATE_RESPONSE(			AS_CALLBACKS, "CB - PostTargetStateResponse"),

    /**
     * From here on the constants sit in AS_CB_PROGRAMMING, so their paths start with that folder's
     * path instead of the AS_CALLBACKS path.
     */
    CB_PRE_ECU_SERIALNUMBER_COMPARISON(		AS_CB_PROGRAMMING, "CB - Programming - Pre Serialnumber"),
    CB_PROGRAMMING_PRE_VP(					AS_CB_PROGRAMMING, "CB - Programming - Pre VP"),
    CB_PROGRAMMING_POST_VP(					AS_CB_PROGRAMMING, "CB - Programming - Post VP"),
    CB_PROGRAMMING_PRE_FLASHWARE_COPY(		AS_CB_PROGRAMMING, "CB - Programming - Pre Flashware Copy"),
    /**
     * The bracketed text is part of the id and is copied verbatim into getPath and toString.
     */
    CB_PROGRAMMING_POST_INIT(				AS_CB_PROGRAMMING, "CB - Programming - Post Init [postVP, pre Programming]"),
    CB_PROGRAMMING_PRE_DOWNLOAD_ZKB(		AS_CB_PROGRAMMING, "CB - Programming - Pre Download ZKB"),
    CB_PROGRAMMING_PRE_DOWNLOAD_SINGLE_FLASH(AS_CB_PROGRAMMING, "CB-Programming - PreDownload SingleFlash"),
    CB_PROGRAMMING_POST_DOWNLOAD_SINGLE_FLASH(AS_CB_PROGRAMMING, "CB-Programming - PostDownload SingleFlash"),
    
    CB_PROGRAMMING_RESET_AFTER_PROGRAMMING(	AS_CB_PROGRAMMING, "CB - Programming - Reset after programming"),
    CB_PROGRAMMING_RESET_AFTER_COMPLETE_PROGRAMMING(AS_CB_PROGRAMMING, "CB - Programming - Reset after complete programming"),
    CB_PROGRAMMING_ABORTION(				AS_CB_PROGRAMMING, "CB - Programming - Abortion"),
    CB_PROGRAMMING_PROCESS_OK(				AS_CB_PROGRAMMING, "CB - Programming - Process OK"),
    CB_PROGRAMMING_CLEAR_DTC(				AS_CB_PROGRAMMING, "CB - Programming - Clear DTC"),

    /**
     * The SCN group starts here; its paths are rooted at AS_CB_SCN.
     */
    CB_SCN_READ_FLASH_ID(					AS_CB_SCN, "CB - SCN - Read FlashID"),
    CB_SCN_PRE_SCN_DIFF(					AS_CB_SCN, "CB - SCN - Pre ScnDiff"),
    CB_SCN_PRE_SCN_PROCESS_ZKB(				AS_CB_SCN, "CB - SCN - Pre ScnProcess ZKB"),
    CB_SCN_PRE_CODESTRINGREAD(				AS_CB_SCN, "CB - SCN - Pre Codestringread"),
    CB_SCN_PRE_FIN_READ(					AS_CB_SCN, "CB - SCN - Pre FINread"),
    CB_SCN_PRE_SCN_READ(					AS_CB_SCN, "CB - SCN - Pre SCNread"),
    CB_SCN_PRE_CODESTRINGWRITE(				AS_CB_SCN, "CB - SCN - Pre Codestringwrite"),
    CB_SCN_SPECIAL_SCN_SERVICE(				AS_CB_SCN, "CB - SCN - SpecialSCNService"),
    CB_SCN_SPECIALHANDLING_MULTIPLE_CODESTRINGS(AS_CB_SCN, "CB - SCN - Specialhandling Multiple Codestrings"),
    CB_SCN_POST_VCD_WRITE(					AS_CB_SCN, "CB - SCN - Post VCDwrite"),
    CB_SCN_PRE_FIN_WRITE(					AS_CB_SCN, "CB - SCN - Pre FINwrite"),
    CB_SCN_PRE_SCN_WRITE(					AS_CB_SCN, "CB - SCN - Pre SCNwrite"),
    CB_SCN_PRE_CVN_READ(					AS_CB_SCN, "CB - SCN - Pre CVNread"),
    CB_SCN_RESET_AFTER_SCN(					AS_CB_SCN, "CB - SCN - Reset after SCN"),

    /**
     * The closing group is filed under AS_CB_MERGECODING, although its ids read "Coding".
     */
    CB_CODING_PRE_SAVE_BEFORE_EXCHANGE(		AS_CB_MERGECODING, "CB - Coding - Pre Save before Exchange"),
    CB_CODING_POST_SAVE_BEFORE_EXCHANGE(	AS_CB_MERGECODING, "CB - Coding - Post Save before Exchange"),
    CB_CODING_PRE_SAVE_BEFORE_PROGRAMMING(	AS_CB_MERGECODING, "CB - Coding - Pre Save before Programming"),
    CB_CODING_POST_SAVE_BEFORE_PROGRAMMING(	AS_CB_MERGECODING, "CB - Coding - Post Save before Programming"),
    CB_CODING_PRE_SAVE_BEFORE_SCN_CODING(	AS_CB_MERGECODING, "CB - Coding - Pre Save before SCN-Coding"),
    CB_CODING_PRE_MERGE_CODING(				AS_CB_MERGECODING, "CB - Coding - Pre MergeCoding"),
    CB_CODING_POST_MERGE_CODING(			AS_CB_MERGECODING, "CB - Coding - Post MergeCoding");


    /**
     * Fixed per constant; getPath and toString both read this folder's path each time they are
     * called.
     */
    private final IndiaFolder parentFolder;
    /**
     * The display name, which is also the last path segment; spaces and punctuation in it are kept
     * as they are, with no escaping.
     */
    private final String id;

    IndiaCallback(final IndiaFolder parentFolder, final String id) {
        this.parentFolder = parentFolder;
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
    
    @Override
    public String getPath() {
    	// Joins the two parts with a single slash. For example, CB_ECU_RESET yields the
    	// AS_CALLBACKS path followed by "/CB - ECU reset".
    	return parentFolder.getPath() + "/" + id;
    }

    @Override
    public IndiaFolder getParentFolder() {
        return parentFolder;
    }

    @Override
    public IndiaFile getParentFile() {
    	// Returns null for every constant, because callbacks hang off folders only; callers
    	// walking parents must treat null as "no enclosing file".
    	return null;
    }
    
    @Override
    public String toString() {
        // Leaves out the path clause when parentFolder is null. Otherwise, for example,
        // CB_BOOTZEIT prints as IndiaCallback 'CB - Bootzeit' in path '…', with its folder path in
        // the quotes.
        return "IndiaCallback '" + id + "'" + (parentFolder == null ? "" : " in path '" + parentFolder.getPath() + "'");
    }
}
