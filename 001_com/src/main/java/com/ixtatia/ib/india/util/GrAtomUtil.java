package com.ixtatia.ib.india.util;

/**
 * Loads atoms from a URL and reports the atom file ending.
 */
public interface GrAtomUtil {
	
	/**
	 * create an GRAtom instance from a URL file
	 * @param refURL file URL
	 * @param clazz type of the object to create
	 */
	public <T> T getObjectFromURL(String refURL, Class<T> clazz);
	
	/**
	 * 
	 * @return gradeX atom file ending 
	 */
	public String getFileEnding();
	
}
