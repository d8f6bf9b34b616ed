package com.ixtatia.ib.common.session.data;

/**
 * Base Class for all Ini Files inside IB 
 *
 */
public abstract class IniBase {

	/**
	 * The setting spellings for on and off.
	 */
	public static final String YES = "YES";
	public static final String NO = "NO";

	/**
	 * Set from outside, so it holds whatever value the loader stored.
	 */
	protected long timestampLastModification; 
	
	/**
	 * modified date of the file
	 * @return - file modification time in millis sine 1970 
	 */
	public long getTimestampLastModification(){		
		return timestampLastModification;
	}
	
	public void setTimestampLastModification(long val){
		this.timestampLastModification = val;
	}
	
	/**
	 * Only stored here. Nothing in this class sets it on its own.
	 */
	protected boolean isFileModified;
	
	public boolean isFileModified(){
		return isFileModified;
	}
	
	public void setFileModified(boolean val){
		this.isFileModified = val;
	}
	
}
