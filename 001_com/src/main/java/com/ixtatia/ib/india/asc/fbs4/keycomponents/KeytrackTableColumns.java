/*
 * Lists the key tracker columns in a fixed order, each tied to a text block that supplies its
 * header. getName picks one of three naming forms, depending on which constructor built the
 * constant: a plain mapped text, a key-status prefix joined to the mapped text, or a template
 * whose {0} is replaced by a segment number. The renderer and the model switch on these constants,
 * so a new constant falls into the model's exception branch unless a case is added there.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import com.ixtatia.ib.india.asc.fbs4.textblock.ITextBlock;
import com.ixtatia.ib.india.asc.fbs4.textblock.ITextBlockMapper;
import com.ixtatia.ib.india.asc.fbs4.textblock.TBIDs;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Provides information about columns defined for the key tracker table.
 */
public enum KeytrackTableColumns
{
  KEY_COL(TBIDs.FBS4_KEYTRACK_KEY),
  ARTKID_COL(TBIDs.FBS4_KEYTRACK_TYPE),
  STATE_COL(TBIDs.FBS4_KEYTRACK_STATUS),
  STATE_WORKSHOP_COL(TBIDs.FBS4_KEYTRACK_STATUS_WORKSHOP, TBIDs.KEYSTATUS),
  STATE_TELEMATICS_COL(TBIDs.FBS4_KEYTRACK_STATUS_TELEMATICS, TBIDs.KEYSTATUS),
  SEG1_COL(TBIDs.SEGMENT, "1"),
  SEG2_COL(TBIDs.SEGMENT, "2"),
  SEG3_COL(TBIDs.SEGMENT, "3"),
  SELECTION_COL(TBIDs.FBS4_KEYTRACK_SELECTION);

  private final ITextBlock textblock;
  private final String text;

  private final String placeholder;

  private final TBIDs statecol;

  /** the logger instance. */
  private static final Logger logger = LogManager.getLogger(KeytrackTableColumns.class);
 
  KeytrackTableColumns(final ITextBlock textblock)
  {
    this.textblock = textblock;
    this.text=null;
    this.placeholder = null;
    this.statecol = null;    
  }
  
  /**
   * The TBIDs argument is stored as the prefix source for getStateColumnName. The text field is
   * set too, but getName returns it only when textblock is null.
   */
  KeytrackTableColumns(final ITextBlock textblock, TBIDs welderrorstate)
  {
    this.textblock = textblock;
    this.text="default";
    this.placeholder = null;
    this.statecol = welderrorstate;    
  }

  KeytrackTableColumns(final ITextBlock textblock, String placeholder)
  {
    this.textblock = textblock;
    this.text = "default";
    this.placeholder = placeholder;
    this.statecol = null;
  }

  /**
   * Returns the column name. If a textblock is available it takes priority over the default text.
   * 
   * @param textBlockMapper
   */
  public String getName(final ITextBlockMapper textBlockMapper)
  {
    // placeholder is checked before statecol, and no constructor sets both. The fallback text is
    // returned only for a null textblock: null from the first constructor and "default" from the
    // others.
    if (this.textblock != null)
    {
      if (this.placeholder != null)
        return getSegmentColumnName(this.textblock, this.placeholder, textBlockMapper);
      else if (this.statecol != null)
        return getStateColumnName(this.textblock, this.statecol, textBlockMapper);
      else
        return textBlockMapper.getText(this.textblock);
    }

    return this.text;
  }

  /**
   * Prefixes the mapped text with the given TBIDs' default text and a space, giving "<keystatus
   * default> <mapped text>". With a null TBIDs, only the mapped text is returned.
   */
  public static String getStateColumnName(final ITextBlock textBlock, TBIDs welderrorstate,
                                          ITextBlockMapper mapper)
  {
    String columnName = mapper.getText(textBlock);
    if (welderrorstate != null)
    {     
      columnName = new StringBuilder(String.valueOf(welderrorstate.getDefaultText())).append(" ").append(columnName).toString();
    }
    return columnName;
  }
 
  /**
   * Replaces every literal {0} in the mapped template with the placeholder, so for SEG2_COL a
   * template "X {0}" becomes "X 2". A null placeholder yields a single space.
   */
  public static String getSegmentColumnName(final ITextBlock textBlock, String placeholder,
                                            ITextBlockMapper mapper)
  {
    String replacedColName = " ";
    String columnNameTemplate = mapper.getText(textBlock);
    if (placeholder != null)
    {
      replacedColName = columnNameTemplate.replace("{0}", placeholder);     
    }     
    return replacedColName;
  }
}
