/*
 * Lists the callback entries as elements of the IndiaElement hierarchy, each tied to one fixed
 * IndiaFolder and a display id. A callback's location comes only from its folder: getPath joins
 * the folder path and the id, and getParentFile always returns null. Code that needs to resolve a
 * callback therefore goes through getParentFolder rather than a file. The constants are grouped by
 * folder, and each group sits under one of four folder constants.
 */
package com.ixtatia.ib.india.access;

/**
 * Enumeration of all FBC Callbacks.<br>
 * <b>Important:</b> Do NOT use this Enumeration for direct child of {@link IndiaFile}, use {@link IndiaFolder} instead!
 *
 */
public enum IndiaCallback implements IndiaElement {
  /**
   * Entries up to CB_POST_TARGET_STATE_RESPONSE belong to the general callbacks folder. The second
   * argument is used verbatim as both the id and the last path segment, so its exact spacing and
   * casing matter.
   */
  CB_BEFORE_ENTRYTEXT(IndiaFolder.AS_CALLBACKS, "CB Before Entrytext"),
  CB_PROCESS_ECU_INITIALIZATION(IndiaFolder.AS_CALLBACKS, "CB - Process initialization"),
  CB_BEFORE_ENTIRE_PROCESS(IndiaFolder.AS_CALLBACKS, "CB - Before entire process"),
  CB_ECU_RESET(IndiaFolder.AS_CALLBACKS, "CB - ECU reset"),
  CB_RELEARNING(IndiaFolder.AS_CALLBACKS, "CB - Re-learning"),
  CB_BEFORE_REDOCUMENTATION(IndiaFolder.AS_CALLBACKS, "CB - Before Redocumentation"),
  CB_AFTER_ENTIRE_PROCESS(IndiaFolder.AS_CALLBACKS, "CB - After entire process"),
  CB_BOOTZEIT(IndiaFolder.AS_CALLBACKS, "CB - Bootzeit"),
  CB_SPECIAL_HANDLING(IndiaFolder.AS_CALLBACKS, "CB - SpecialHandling"),
  CB_AFTER_INITIALSTARTUP(IndiaFolder.AS_CALLBACKS, "CB - After Initialstartup"),
  CB_ECU_CONTEXT(IndiaFolder.AS_CALLBACKS, "CB - ECU Context"),
  CB_IB_ERROR(IndiaFolder.AS_CALLBACKS, "CB- IB Error"),
  CB_PRE_JOBDOCUMENTATION(IndiaFolder.AS_CALLBACKS, "CB - Pre JobDocumentation"),
  CB_PRE_FBS4(IndiaFolder.AS_CALLBACKS, "CB - Pre FBS4"),
  CB_POST_FBS4(IndiaFolder.AS_CALLBACKS, "CB - Post FBS4"),
  CB_PRE_TARGET_STATE_REQUEST(IndiaFolder.AS_CALLBACKS, "CB - PreTargetStateRequest"),
  CB_POST_TARGET_STATE_RESPONSE(IndiaFolder.AS_CALLBACKS, "CB - PostTargetStateResponse"),

  /**
   * From here to CB_PROGRAMMING_CLEAR_DTC, entries resolve under the programming callbacks folder.
   */
  CB_PRE_ECU_SERIALNUMBER_COMPARISON(IndiaFolder.AS_CB_PROGRAMMING, "CB - Programming - Pre Serialnumber"),
  CB_PROGRAMMING_PRE_VP(IndiaFolder.AS_CB_PROGRAMMING, "CB - Programming - Pre VP"),
  CB_PROGRAMMING_POST_VP(IndiaFolder.AS_CB_PROGRAMMING, "CB - Programming - Post VP"),
  CB_PROGRAMMING_PRE_FLASHWARE_COPY(IndiaFolder.AS_CB_PROGRAMMING, "CB - Programming - Pre Flashware Copy"),
  CB_PROGRAMMING_POST_INIT(IndiaFolder.AS_CB_PROGRAMMING,
      "CB - Programming - Post Init [postVP, pre Programming]"),
  CB_PROGRAMMING_PRE_DOWNLOAD_ZKB(IndiaFolder.AS_CB_PROGRAMMING, "CB - Programming - Pre Download ZKB"),
  CB_PROGRAMMING_PRE_DOWNLOAD_SINGLE_FLASH(IndiaFolder.AS_CB_PROGRAMMING,
      "CB-Programming - PreDownload SingleFlash"),
  CB_PROGRAMMING_POST_DOWNLOAD_SINGLE_FLASH(IndiaFolder.AS_CB_PROGRAMMING,
      "CB-Programming - PostDownload SingleFlash"),
  CB_PROGRAMMING_RESET_AFTER_PROGRAMMING(IndiaFolder.AS_CB_PROGRAMMING,
      "CB - Programming - Reset after programming"),
  CB_PROGRAMMING_RESET_AFTER_COMPLETE_PROGRAMMING(IndiaFolder.AS_CB_PROGRAMMING,
      "CB - Programming - Reset after complete programming"),
  CB_PROGRAMMING_ABORTION(IndiaFolder.AS_CB_PROGRAMMING, "CB - Programming - Abortion"),
  CB_PROGRAMMING_PROCESS_OK(IndiaFolder.AS_CB_PROGRAMMING, "CB - Programming - Process OK"),
  CB_PROGRAMMING_CLEAR_DTC(IndiaFolder.AS_CB_PROGRAMMING, "CB - Programming - Clear DTC"),

  /**
   * These entries, up to CB_SCN_RESET_AFTER_SCN, resolve under the SCN callbacks folder.
   */
  CB_SCN_READ_FLASH_ID(IndiaFolder.AS_CB_SCN, "CB - SCN - Read FlashID"),
  CB_SCN_PRE_SCN_DIFF(IndiaFolder.AS_CB_SCN, "CB - SCN - Pre ScnDiff"),
  CB_SCN_PRE_SCN_PROCESS_ZKB(IndiaFolder.AS_CB_SCN, "CB - SCN - Pre ScnProcess ZKB"),
  CB_SCN_PRE_CODESTRINGREAD(IndiaFolder.AS_CB_SCN, "CB - SCN - Pre Codestringread"),
  CB_SCN_PRE_FIN_READ(IndiaFolder.AS_CB_SCN, "CB - SCN - Pre FINread"),
  CB_SCN_PRE_SCN_READ(IndiaFolder.AS_CB_SCN, "CB - SCN - Pre SCNread"),
  CB_SCN_PRE_CODESTRINGWRITE(IndiaFolder.AS_CB_SCN, "CB - SCN - Pre Codestringwrite"),
  CB_SCN_SPECIAL_SCN_SERVICE(IndiaFolder.AS_CB_SCN, "CB - SCN - SpecialSCNService"),
  CB_SCN_SPECIALHANDLING_MULTIPLE_CODESTRINGS(IndiaFolder.AS_CB_SCN,
      "CB - SCN - Specialhandling Multiple Codestrings"),
  CB_SCN_POST_VCD_WRITE(IndiaFolder.AS_CB_SCN, "CB - SCN - Post VCDwrite"),
  CB_SCN_PRE_FIN_WRITE(IndiaFolder.AS_CB_SCN, "CB - SCN - Pre FINwrite"),
  CB_SCN_PRE_SCN_WRITE(IndiaFolder.AS_CB_SCN, "CB - SCN - Pre SCNwrite"),
  CB_SCN_PRE_CVN_READ(IndiaFolder.AS_CB_SCN, "CB - SCN - Pre CVNread"),
  CB_SCN_RESET_AFTER_SCN(IndiaFolder.AS_CB_SCN, "CB - SCN - Reset after SCN"),
  
  /**
   * The final group resolves under the merge-coding folder, and the semicolon after the last entry
   * ends the constant list.
   */
  CB_CODING_PRE_SAVE_BEFORE_EXCHANGE( IndiaFolder.AS_CB_MERGECODING, "CB - Coding - Pre Save before Exchange" ),
  CB_CODING_POST_SAVE_BEFORE_EXCHANGE( IndiaFolder.AS_CB_MERGECODING, "CB - Coding - Post Save before Exchange" ),
  CB_CODING_PRE_SAVE_BEFORE_PROGRAMMING( IndiaFolder.AS_CB_MERGECODING, "CB - Coding - Pre Save before Programming" ),
  CB_CODING_POST_SAVE_BEFORE_PROGRAMMING( IndiaFolder.AS_CB_MERGECODING, "CB - Coding - Post Save before Programming" ),
  CB_CODING_PRE_SAVE_BEFORE_SCN_CODING( IndiaFolder.AS_CB_MERGECODING, "CB - Coding - Pre Save before SCN-Coding" ),
  CB_CODING_PRE_MERGE_CODING( IndiaFolder.AS_CB_MERGECODING, "CB - Coding - Pre MergeCoding" ),
  CB_CODING_POST_MERGE_CODING( IndiaFolder.AS_CB_MERGECODING, "CB - Coding - Post MergeCoding" );

  /**
   * Set once per constant and never changed; getPath, getParentFolder and toString all read it.
   */
  private final IndiaFolder parentFolder;
  /**
   * Kept exactly as written, including irregular spacing such as in "CB- IB Error", because it
   * becomes part of the lookup path.
   */
  private final String id;


  private IndiaCallback(final IndiaFolder parentFolder, final String id) {
    this.parentFolder = parentFolder;
    this.id = id;
  }


  @Override
  public String getId() {
    return this.id;
  }


  @Override
  public String getPath() {
    // Plain concatenation with a single "/" separator. For example, CB_ECU_RESET yields the
    // AS_CALLBACKS folder path followed by "/CB - ECU reset".
    return this.parentFolder.getPath() + "/" + this.id;
  }


  @Override
  public IndiaFolder getParentFolder() {
    return this.parentFolder;
  }


  @Override
  public IndiaFile getParentFile() {
    // Always null because callbacks are placed by folder, not by file. Callers that use
    // getParentFile on an IndiaElement must handle null for every constant here.
    return null;
  }


  @Override
  public String toString() {
    // Prints the folder path and the id separately instead of calling getPath, so the id appears
    // quoted on its own in the message.
    return "IndiaCallback '" + this.id + "' in path '" + this.parentFolder.getPath() + "'";
  }

}
