package com.ixtatia.ib.india.asc.fbs4.textblock;

/**
 * This class contains all the textblock IDs for ASC.
 *
 */
public enum TBIDs_Asc implements ITextBlock {
    		
	// ASC specific texts
	OVERVIEW (7833, ""),
	CONTINUE (7820, ""),
	ABORT (8060, ""),
	REFRESH (7944, ""),
	ADDITIONAL_INFO(86503,"Feld f\u00fcr mehr Information anklicken."),
	KEY_1_TO_8(5929, ""),
	APPROVED(4469, ""),
    BLOCKED(4468, ""),
    RELEASE_SUBMITTED(38281, ""),
	LAST_USED_KEY(4464, ""),
	NEXT_TO_LAST_USED_KEY(4463, ""),
	BLOCKAGE_APPLIED(38243, "");
	
	
	/**
	 * TextBlockMapper looks these IDs up. With an empty default text, a missing database entry is
	 * shown as "## " alone. Only ADDITIONAL_INFO has a readable fallback.
	 */
	private final int textBlockId;
	private final String defaultText;
	
	private TBIDs_Asc(int textBlockId, String defaultText){
		this.textBlockId = textBlockId;
		this.defaultText = defaultText;
	}
	
	/**
	 * returns the ID of the text block
	 * @return the ID of the text block
	 */
	public int getID(){
		return textBlockId;
	}
	
	/**
	 * returns the default text of the text block
	 * @return the default text of the text block
	 */
	public String getDefaultText(){
		return defaultText;
	}	
}
