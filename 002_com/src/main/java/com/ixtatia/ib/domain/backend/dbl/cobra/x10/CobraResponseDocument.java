/*
 * Wraps a CobraDocument whose root is a response, either parsed from XML text or built from an
 * existing document object. The read methods cast the root to CobraResponseType and convert its
 * status, response data and error response data into plain ResponseData and ErrorResponseData
 * objects, using the inherited helpers for simple and complex data. setErrorResponse works the
 * other way, replacing the response section with numbered error entries and a protocol count.
 * Every accessor assumes the root is a response; isValid checks that together with schema
 * validation.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10;

import com.ixtatia.ib.domain.backend.dbl.cobra.helper.AbstractDocumentHelper;
import com.ixtatia.ib.domain.backend.dbl.cobra.helper.DataHelper;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorPointer;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.dbl.util.IfXmlResponseDocument;
import com.dcx.cobra.common.xmap.protocol.v10.CobraDocument;
import com.dcx.cobra.common.xmap.protocol.v10.CobraResponseType;
import com.dcx.cobra.common.xmap.protocol.v10.ComplexDataType;
import com.dcx.cobra.common.xmap.protocol.v10.DataType;
import com.dcx.cobra.common.xmap.protocol.v10.ErrorPointerType;
import com.dcx.cobra.common.xmap.protocol.v10.ErrorResponseDataType;
import com.dcx.cobra.common.xmap.protocol.v10.ProtocolType;
import com.dcx.cobra.common.xmap.protocol.v10.ResponseDataType;
import com.dcx.cobra.common.xmap.protocol.v10.ResponseType;
import com.dcx.cobra.common.xmap.protocol.v10.TypeParamAttribType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlException;

/**
 * Document implementation of <code>CobraResponseType</code>
 */
public class CobraResponseDocument extends AbstractCobraDocument implements
		IfXmlResponseDocument {

	/**
	 * Parses with the inherited XML options; malformed text raises XmlException, so no instance is
	 * created.
	 */
	public CobraResponseDocument(String responseXml) throws XmlException {
		setCobraDocument(CobraDocument.Factory.parse(responseXml,
				super.getXmlOptions()));
	}

	/**
	 * Used for documents built in memory, such as generated error responses; namespace, schema and
	 * prologue are added to the given document object.
	 */
	public CobraResponseDocument(CobraDocument responseObj) {
		super.setCobraDocument(responseObj);
		AbstractDocumentHelper.addNamespaceAndSchema(super.getCobraDocument());
		AbstractDocumentHelper.addPrologue(super.getCobraDocument());
	}

	@Override
	public Long getResponseState() {
		// Reads the status element as a long; when this object built the response, it is the
		// responseState passed to setErrorResponse.
		return ((CobraResponseType) super.getCobraDocument().getCobra())
				.getResponse().getStatus().longValue();
	}

	@Override
	public List<ErrorResponseData> getErrorResponseDataObjects() {
		// Passing null disables the type filter, so every error entry is returned.
		return getErrorResponseDataObjects(null);
	}

	private List<ErrorResponseData> getErrorResponseDataObjects(
			String typeFilter) {

		// A null or empty filter matches all entries; otherwise types are compared ignoring case.
		boolean filter = typeFilter != null && typeFilter.length() > 0;

		final CobraResponseType response = (CobraResponseType) super
				.getCobraDocument().getCobra();

		List<ErrorResponseData> errorResponseDataObjects = new ArrayList<ErrorResponseData>();

		ErrorResponseDataType[] errorResponseDataTypes = response
				.getResponse().getErrorResponseDataArray();

		for (int i = 0; i < errorResponseDataTypes.length; i++) {
			ErrorResponseDataType errorResponseDataType = errorResponseDataTypes[i];
			if (typeFilter == null || !filter || typeFilter.equalsIgnoreCase(errorResponseDataType.getType())) {
				ErrorPointerType[] errorPointerTypes = errorResponseDataType.getErrorPointerArray();
				List<ErrorPointer> errorPointerObjects = new ArrayList<ErrorPointer>();
				// Each error pointer becomes an ErrorPointer with its id, type and converted
				// simple and complex data, kept in document order.
				for (int k = 0; k < errorPointerTypes.length; k++) {
					ErrorPointerType errorPointerType = errorPointerTypes[k];
					DataType[] dataTypes = errorPointerType.getDataArray();
					List<SimpleData> dataObjects = super.getDataFromDataTypeArray(dataTypes);
					ComplexDataType[] complexDataTypes = errorPointerType.getComplexDataArray();
					List<ComplexData> complexDataObjects = super.getComplexDataFromComplexDataTypeArray(complexDataTypes);
					ErrorPointer errorPointerObject = new ErrorPointer(errorPointerType.getId(),
							                                               errorPointerType.getType(),
							                                               dataObjects,
							                                               complexDataObjects);
					errorPointerObjects.add(errorPointerObject);
				}
				ErrorResponseData errorResponseDataObject = new ErrorResponseData(
						errorResponseDataType.getMessageCode(),
						errorResponseDataType.getMessageSource(),
						errorResponseDataType.getMessage(),
						errorPointerObjects);
				errorResponseDataObjects.add(errorResponseDataObject);
			}
		}

		return errorResponseDataObjects;
	}

	@Override
	public ArrayList<ResponseData> getResponseDataObjects() {
		// Passing null disables the type filter, so every response data entry is returned.
		return getResponseDataObjects(null);
	}

	private ArrayList<ResponseData> getResponseDataObjects(
			String typeFilter) {

		// Same filter rule as for error entries: null or empty means keep everything.
		boolean filter = typeFilter != null && typeFilter.length() > 0;

		final CobraResponseType response = (CobraResponseType) super
				.getCobraDocument().getCobra();

		ArrayList<ResponseData> responseDataObjects = new ArrayList<ResponseData>();

		ResponseDataType[] responseDataTypes = response.getResponse().getResponseDataArray();

		for (int i = 0; i < responseDataTypes.length; i++) {
			ResponseDataType responseDataType = responseDataTypes[i];
			if (typeFilter == null || !filter || typeFilter.equalsIgnoreCase(responseDataType.getType())) {
				DataType[] dataTypes = responseDataType.getDataArray();
				List<SimpleData> dataObjects = super.getDataFromDataTypeArray(dataTypes);
				ComplexDataType[] complexDataTypes = responseDataType.getComplexDataArray();
				List<ComplexData> complexDataObjects = super.getComplexDataFromComplexDataTypeArray(complexDataTypes);
				// Keeps the document's id and type alongside the converted data; entries of other
				// types are dropped only when a filter is set.
				ResponseData responseDataObject = new ResponseData(
						responseDataType.getId(),
						responseDataType.getType(), dataObjects,
						complexDataObjects);
				responseDataObjects.add(responseDataObject);
			}
		}
		return responseDataObjects;
	}

	/**
	 * Sets the given error response data into the XML document. The
	 * corresponding hierarchy of XML tags will be added automatically.
	 *
	 * @param errorResponseData
	 *            error response data objects, may be null
	 * @param responseState
	 *            response status
	 *
	 * @return this document
	 */
	public CobraResponseDocument setErrorResponse(
			ErrorResponseData[] errorResponseData, long responseState) {

		// Builds a new response section and, at the end, replaces whatever response the root held
		// before.
		ResponseType responseType = ResponseType.Factory.newInstance();
		
		responseType.setStatus(BigInteger.valueOf(responseState));

		// A null array yields a response with only the status and an empty protocol section.
		if (errorResponseData != null) {
			for (int i = 0; i < errorResponseData.length; i++) {
				ErrorResponseDataType errorResponseDataType = responseType
						.addNewErrorResponseData();
				// Ids are 1-based array positions and the type is always the literal error,
				// whatever the input objects hold.
				errorResponseDataType.setId(BigInteger.valueOf(i + 1));
				errorResponseDataType.setType("error");
				errorResponseDataType.setVersion(super.getHeaderVersion());

				List<ErrorPointer> errorPointers = errorResponseData[i].getErrorPointer();
			        for (ErrorPointer actErrorPointer : errorPointers) {
			            ErrorPointerType errorPointerType = errorResponseDataType.addNewErrorPointer();
				    errorPointerType.setType(actErrorPointer.getType());
				    // Pointer ids go through DataHelper.getBigInteger to become the integer id
				    // attribute of the XML.
				    errorPointerType.setId(DataHelper
				    		.getBigInteger(actErrorPointer.getId()));
				    errorPointerType.setVersion(super.getHeaderVersion());

				    List<SimpleData> datas = actErrorPointer.getData();
				    for (SimpleData actData : datas) {
				        DataType dataType = errorPointerType.addNewData();
				        super.addDataToDataType(dataType, actData);
				    }

				    List<ComplexData> complexDatas = actErrorPointer.getComplexData();
				    for (ComplexData actComplexData : complexDatas) {
                      ComplexDataType complexDataType = errorPointerType
                                .addNewComplexData();
			         super.addComplexDataToComplexDataType(complexDataType,actComplexData);
				    }
				}
				errorResponseDataType.setMessageCode(errorResponseData[i]
						.getMessageCode());
				errorResponseDataType.setMessageSource(errorResponseData[i]
						.getMessageSource());
				errorResponseDataType.setMessage(errorResponseData[i]
						.getMessage());
			}
		}

        // The protocol section is always present; the error count entry is added only for a
        // non-empty array, e.g. three errors give error=3.
        ProtocolType protocolType = responseType.addNewProtocol();
        if (errorResponseData != null && errorResponseData.length > 0) {
	    DataType dataType = protocolType.addNewData();
	    dataType.setId("error");
	    dataType.setType(TypeParamAttribType.INTEGER);
	    dataType.setStringValue(Integer.toString(errorResponseData.length));
        } 

		((CobraResponseType) super.getCobraDocument().getCobra())
				.setResponse(responseType);

		return this;
	}

	@Override
	public boolean isValid() {

		// Returns false both for a non-response root and for a schema validation failure, so
		// callers can't tell which one applied.
		if (!(super.getCobraDocument().getCobra() instanceof CobraResponseType)
				|| !super.getCobraDocument().validate()) {
			return false;
		}

		return true;
	}
}
