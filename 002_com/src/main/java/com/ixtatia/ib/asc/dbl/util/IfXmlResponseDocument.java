package com.ixtatia.ib.asc.dbl.util;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;

import java.util.List;

/**
 * Interface for all XML response documents.
 *
 */
public interface IfXmlResponseDocument {
	/**
	 * Method to get the exception data of this response document.
	 *  
	 * @return the response state, if 0 then no exception occurred, otherwise an error was thrown.
	 */
	Long getResponseState(); 	

	/**
	 * Method to get the error datas of this response.
	 *  
	 * @return all error data instances
	 */
	List<ErrorResponseData> getErrorResponseDataObjects();

	/**
	 * Method to get the response datas of this response.
	 *  
	 * @return all response data instances
	 */
	List<ResponseData> getResponseDataObjects();
	
}
