package com.ixtatia.ib.asc.dbl.util;

/**
 * Interface for all XML request documents.
 *
 */
public interface IfXmlRequestDocument {
	/**
	 * Method to get the XML representation of an instance. 
	 * 
	 * @return the XML representation 
	 */
	String getAsXml();
}
