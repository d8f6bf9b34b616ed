/*
 * Parses an FBS4 response XML string into an FBS4AccessType once, in the constructor, and then
 * answers status, error and payload queries from that parsed tree. When unmarshalling fails or
 * yields an unexpected type, accessType stays null and each query falls back: the state is not-OK
 * and both lists come back empty. The usecase name is passed to Fbs4Usecase, which decides how the
 * response data becomes ResponseData objects. The JAXBContext is only used to obtain the
 * unmarshaller from Helper.
 */
package com.ixtatia.ib.domain.backend.fbs4;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.domain.backend.dbl.util.Helper;
import com.ixtatia.ib.domain.backend.dbl.util.IfXmlResponseDocument;
import com.ixtatia.ib.domain.backend.fbs4.generated.ErrorType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RespDataType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4ResponseType;
import com.ixtatia.ib.domain.backend.fbs4.usecases.Fbs4Usecase;
import com.ixtatia.ib.domain.backend.fbs4.usecases.Fbs4UsecaseException;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.InputSource;

public class Fbs4ResponseDocument implements IfXmlResponseDocument {

    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4ResponseDocument.class);

	/**
	 * Assigned only by createAccessType; null means the response could not be parsed, and every
	 * getter checks for that first.
	 */
	private FBS4AccessType accessType;
	
	private final String usecase;
	
	private final String responseString;
	
	private final JAXBContext jaxbContext;
	
	/**
	 * Values returned by getResponseState; the header return code "00" is the only one counted as
	 * success.
	 */
	private static final Long STATUS_OK   = 0L;
	private static final Long STATUS_NOK  = 1L;
	private static final String ERROR_CODE_OK = "00";
	
	public Fbs4ResponseDocument(String usecase, String response, JAXBContext context) {
		this.responseString = response;
		this.usecase = usecase;
		this.jaxbContext = context;
		// Parsing runs last because it reads responseString and jaxbContext, which must already be
		// assigned.
		createAccessType();
	}
	
	@Override
	public Long getResponseState() {
		// Starts as NOK and becomes OK only if parsing succeeded, the header return code equals
		// "00" and the response has no Error element; e.g. code "00" plus an Error element still
		// gives 1. Calling equals on the constant means a null return code gives NOK instead of an
		// exception.
		Long returnValue = STATUS_NOK;
		if(accessType != null && ERROR_CODE_OK.equals(accessType.getHeader().getXSERCODE())
				&& accessType.getFBS4Response().getResponse().getError() == null) {
			returnValue = STATUS_OK;
		}
		return returnValue;
	}

	@Override
	public List<ErrorResponseData> getErrorResponseDataObjects() {
		List<ErrorResponseData> errorResponseDataObjects = new ArrayList<ErrorResponseData>();
		
		// Each null check short-circuits, so a failed parse or an error-free response yields an
		// empty list; at most one entry is ever added.
		FBS4ResponseType response = this.accessType == null ? null : this.accessType.getFBS4Response().getResponse();
		ErrorType error = response == null ? null : response.getError();
		if(error != null) {
			//numeric error codes are replaced by "FBS4"
			if(error.getErrCode().matches("[0-9]{1,2}")) {
				// This overwrites the parsed object in place, so later calls also see "FBS4"; "7"
				// and "12" are replaced, while "123" or "A1" are kept.
				error.setErrCode("FBS4");
			}
			JAXBElement<String> errTxt = error.getErrTxt();
			ErrorResponseData errorResponseDataObject;
			// ErrTxt is a wrapped element and may be absent; the entry is still built, with the
			// log message used as its text.
			if(errTxt != null) {
				errorResponseDataObject = new ErrorResponseData(error.getErrReasCode(), error.getErrCode(), errTxt.getValue());
			}
			else {
				logger.error("!!! errTxt from ErrorType was null !!!");
				errorResponseDataObject = new ErrorResponseData(error.getErrReasCode(), error.getErrCode(), "!!! errTxt from ErrorType was null !!!");
			}		
			
			errorResponseDataObjects.add(errorResponseDataObject);
		}
		
		return errorResponseDataObjects;
	}

	@Override
	public List<ResponseData> getResponseDataObjects() {
		List<ResponseData> responseDataObjects;
		// The payload is converted by Fbs4Usecase, which is keyed by the usecase name given at
		// construction.
		FBS4RespDataType respData = accessType == null ? null : accessType.getFBS4Response().getResponse().getRespData();
		
		if(respData != null) {
			try {
				responseDataObjects = Fbs4Usecase.getResponseData(usecase, respData);
			} catch (Fbs4UsecaseException e) {

		        // A conversion failure is logged and replaced by an empty list, so callers never
		        // receive the exception.
		        logger.error(String.format("Could not create FBS4 request for use case: %s. Error: %s. "
		        		+ "An empty FBS4 response will be created instead.", 
		        		usecase, e.getMessage()),
		        		e);
		        logger.info("Response data list is empty");
		        responseDataObjects = new ArrayList<>();
			}
		}
		else {	
	        logger.info("Response data list is empty");
			responseDataObjects = new ArrayList<>();
		}
		
		return responseDataObjects;
	}

	/**
	 * Creates the AccessType from the response
	 */
	private void createAccessType() {
		Object result;
		// The raw string is wrapped in an InputSource so the unmarshaller reads it directly,
		// without a temporary file.
		var inputSource = new InputSource(new StringReader(responseString));
		try {
			Unmarshaller unmarshaller = Helper.getUnmarshallerFbs4(jaxbContext);
			result = unmarshaller.unmarshal(inputSource);
			// The unmarshaller may return a JAXBElement wrapper or, because FBS4AccessType is a
			// root element, the object itself; both cases are accepted. Every other outcome only
			// logs and leaves accessType null.
			if(result instanceof JAXBElement<?>) {
				logger.debug("Result of unmarshalling is of type JAXBElement.");
				JAXBElement<?> resultElement = (JAXBElement<?>) result;
				Object value = resultElement.getValue();
				if(value instanceof FBS4AccessType) {
					logger.debug("Value of JAXBElement is of type FBS4AccessType. Creating accessType.");
					this.accessType = (FBS4AccessType)value;
				}
				else if(value == null) {
					logger.error("Value of JAXBElement is null! No accessType created!");
				}
				else {
					logger.error("Value of JAXBElement is not of a supported type. No accessType created!");
					logger.error("Value of JAXBElement to String: "+result.toString());
				}
				
				
			}
			else if(result instanceof FBS4AccessType) {
				logger.debug("Result of unmarshalling is of type FBS4AccessType. Creating accessType.");
				this.accessType = (FBS4AccessType)result;
			}
			else if(result == null) {
				logger.error("Result of unmarshalling is null! No accessType created!");
			}
			else {
				logger.error("Result of unmarshalling is not of a supported type. No accessType created!");
				logger.error("Result of unmarshalling to String: "+result.toString());
			}
		} catch (JAXBException e) {
			logger.error("Error during creating the access type", e);
		}
	}
}
