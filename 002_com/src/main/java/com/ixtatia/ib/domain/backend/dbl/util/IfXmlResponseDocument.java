package com.ixtatia.ib.domain.backend.dbl.util;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;

import java.util.List;

/**
 * Interface that defines methods that a XML document might supply. All methods have to be implemented in the respective
 * XML document.
 */
public interface IfXmlResponseDocument {

    /**
     * Returns the state of the resonse
     * 
     * @return the state
     */
    public Long getResponseState();

    /**
     * Retunrs the object containing the error messages transmitted within the response
     * 
     * @return the list of error objects
     */
    public List<ErrorResponseData> getErrorResponseDataObjects();

    /**
     * Returns the data of the document
     * 
     * @return the list of response data objects
     */
    public List<ResponseData> getResponseDataObjects();

}
