package com.ixtatia.ib.domain.backend.dbl.util;

/**
 * Interface that defines methods that a XML document might supply. All methods have to be implemented in the respective
 * XML document.
 */
public interface IfXmlRequestDocument {

    /**
     * Returns the document as a XML string.
     * 
     * @return the document
     */
    public String getAsXml();

}
