/*
 * Maps each text-block key to a numeric text-block id and a default text, which getID and
 * getDefaultText return for ITextBlock. Of the constants, only ADDITIONAL_INFO carries a non-empty
 * default text.
 */
package com.ixtatia.ib.india.asc.fbs4.textblocks;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * Keys for text blocks
 */
public enum TBIDs_Asc implements ITextBlock{

  OVERVIEW (7833, ""),
  CONTINUE (7820, ""),
  ABORT (8060, ""),
  REFRESH (7944, ""),

  ADDITIONAL_INFO (86503, "Feld für mehr Information anklicken."),
  KEY_1_TO_8 (5929, ""),
  APPROVED (4469, ""),
  BLOCKED (4468, ""),
  RELEASE_SUBMITTED (38281, ""),

  LAST_USED_KEY (4464, ""),
  NEXT_TO_LAST_USED_KEY (4463, ""),
  BLOCKAGE_APPLIED (38243, "");

  /**
   * Both fields are set once in the constructor and never change, so each constant always reports
   * the same id and text.
   */
  private final int textBlockId;
  private final String defaultText;

  TBIDs_Asc(final int textBlockId, final String defaultText) {
    this.textBlockId = textBlockId;
    this.defaultText = defaultText;
  }

  @Override
  public int getID() {
    return this.textBlockId;
  }

  @Override
  public String getDefaultText() {
    return this.defaultText;
  }
}
