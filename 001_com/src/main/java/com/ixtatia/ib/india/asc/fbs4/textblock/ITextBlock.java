package com.ixtatia.ib.india.asc.fbs4.textblock;

/**
 * This interface should be implemented by all enumerations that support Textblocks.
 * <p>
 * Within the views there is an existing list to access all the Textblocks that are required for our purposes.
 * The development agreement here is:
 * <ul>
 * <li> Provide a dedicated enumeration for every component that display texts or labels.
 * <li> Enter clear hints for your developers what the requested Textblock is used for.
 * This also includes the preliminarily exchange of already fetched enumeration for a module with other module developers.
 * </ul>
 */

public interface ITextBlock extends com.ixtatia.ib.common.textblocks.ITextBlock {
	/**
	 * returns the unique ID of the text block
	 * @return the unique ID of the text block
	 */
	int getID();
	
	/**
	 * This method returns the default text of the text block. It has to be called from
	 * implementing enumeration class<br>
	 * e.g.: <i><pre>
	 * 	final ITextBlock MY_TEXT = new ITextBlock(){
	 * 		{@literal @}Override public String getDefaultText(){ return "MY_TEXT"; }
	 * 	};
	 * </pre></i>
	 * Note: This text will be shown if no matching text block could be found by the id.
	 * @return the default text of the Text blocks ID as String
	 */
	String getDefaultText();
	
	/**
	 * The mapper returns the default text unchanged for this ID, with no database lookup and no
	 * "## " prefix.
	 */
	public static final int DEFAULT_TEXTBLOCK_ID = 0;
	/**
	 * The mapper never looks this ID up and returns the default text prefixed with "## ".
	 */
	public static final int UNKNOWN_TEXTBLOCK_ID = -1;
	public static final String UNKNOWN_TEXTBLOCK = "UNKNOWN_TEXTBLOCK";
}
