/*
 * Checked exception thrown by the loaders of VpSpecialHandling.properties and
 * CodeInputBlackList.properties, after logging, when their own init result collector holds errors.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

/**
 * Exception for 'PropertyLoader' class
 *
 */
public class PropertyLoaderException extends Exception {

	/****************
	 *** 'STATIC' ***
	 ****************/
	
	private static final long serialVersionUID = -4202107090915513019L;

	
	
	/*****************
	 *** 'DYNAMIC' ***
	 *****************/
	
	public PropertyLoaderException(String message) {
		super(message);
	}
	
	/**
	 * Keeps the given exception as the cause, so its stack trace stays reachable through
	 * getCause().
	 */
	public PropertyLoaderException(String message, Exception e) {
		super(message, e);
	}
	
}
