/*
 * Wraps an XMLBeans protocol document that holds a response, and converts between it and the plain
 * data objects. It is built either by parsing an XML string with the base class's XML options, or
 * from an existing document object, which then gets namespace, schema and prologue added. The
 * readers cast the root element to the response type and turn each response-data or
 * error-response-data entry into a value object, optionally keeping only entries of one type.
 * setErrorResponse works the other way: it builds a new response element and puts it into the
 * root. isValid checks the root type before schema validation.
 */
package com.ixtatia.ib.asc.dbl.cobra.x10;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.AbstractCobraDocument;
import com.ixtatia.ib.domain.backend.dbl.cobra.helper.AbstractDocumentHelper;
import com.ixtatia.ib.domain.backend.dbl.cobra.helper.DataHelper;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorPointer;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.asc.dbl.util.IfXmlResponseDocument;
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

public class CobraResponseDocument extends AbstractCobraDocument implements IfXmlResponseDocument
{
	/**
	 * Parsing throws XmlException on malformed XML; unlike the other constructor, no namespace,
	 * schema or prologue is added here.
	 */
	public CobraResponseDocument(final String responseXml) throws XmlException
	{
		setCobraDocument(CobraDocument.Factory.parse(responseXml, getXmlOptions()));
	}

	/**
	 * The namespace, schema and prologue are added to the document held by the base class after it
	 * is stored, so the given object must be set first.
	 */
	public CobraResponseDocument(final CobraDocument responseObj)
	{
		super.setCobraDocument(responseObj);
		AbstractDocumentHelper.addNamespaceAndSchema(super.getCobraDocument());
		AbstractDocumentHelper.addPrologue(super.getCobraDocument());
	}

	@Override
	public Long getResponseState()
	{
		// The status is a BigInteger and is narrowed with longValue, which keeps only the low 64
		// bits of larger values. The cast throws ClassCastException if the root is not a response.
		return ((CobraResponseType) super.getCobraDocument().getCobra()).getResponse().getStatus().longValue();
	}

	@Override
	public List<ErrorResponseData> getErrorResponseDataObjects()
	{
		// A null filter turns filtering off, so every error entry is returned.
		return getErrorResponseDataObjects(null);
	}

	public List<ErrorResponseData> getErrorResponseDataObjects(final String typeFilter)
	{
		// Filtering is on only for a non-empty string, so null and "" both return all entries.
		final boolean filter = typeFilter != null && typeFilter.length() > 0;
		final CobraResponseType response = (CobraResponseType) super.getCobraDocument().getCobra();
		List<ErrorResponseData> errorResponseDataObjects = new ArrayList<ErrorResponseData>();
		ErrorResponseDataType[] errorResponseDataTypes = response.getResponse().getErrorResponseDataArray();

		for (int i = 0; i < errorResponseDataTypes.length; i++)
		{
			ErrorResponseDataType errorResponseDataType = errorResponseDataTypes[i];

			// An entry is kept when filtering is off or its type equals the filter ignoring case,
			// so "ERROR" matches "error". When filtering, an entry with a null type never matches.
			if (typeFilter == null || !filter || (typeFilter.equalsIgnoreCase(errorResponseDataType.getType())))
			{
				ErrorPointerType[] errorPointerTypes = errorResponseDataType.getErrorPointerArray();
				List<ErrorPointer> errorPointerObjects = new ArrayList<ErrorPointer>();

				// Each error pointer's simple and complex data are converted by the base class
				// helpers into the lists stored on the ErrorPointer.
				for (int k = 0; k < errorPointerTypes.length; k++)
				{
					ErrorPointerType errorPointerType = errorPointerTypes[k];

					DataType[] dataTypes = errorPointerType.getDataArray();
					List<SimpleData> dataObjects = super.getDataFromDataTypeArray(dataTypes);

					ComplexDataType[] complexDataTypes = errorPointerType.getComplexDataArray();
					List<ComplexData> complexDataObjects = super.getComplexDataFromComplexDataTypeArray(complexDataTypes);

					ErrorPointer errorPointerObject = new ErrorPointer(errorPointerType.getId(), errorPointerType.getType(), dataObjects,
							complexDataObjects);
					errorPointerObjects.add(errorPointerObject);
				}

				// Built with the message constructor, so the entry's own id and type from the XML
				// are not carried over; only code, source, message and pointers are.
				ErrorResponseData errorResponseDataObject = new ErrorResponseData(errorResponseDataType.getMessageCode(), errorResponseDataType
						.getMessageSource(), errorResponseDataType.getMessage(), errorPointerObjects);
				errorResponseDataObjects.add(errorResponseDataObject);
			}
		}

		return errorResponseDataObjects;
	}

	@Override
	public ArrayList<ResponseData> getResponseDataObjects()
	{
		// A null filter returns every response-data entry.
		return getResponseDataObjects(null);
	}

	/**
	 * Uses the same filter rules as the error reader: null or empty keeps all, otherwise the type
	 * is compared ignoring case.
	 */
	public ArrayList<ResponseData> getResponseDataObjects(final String typeFilter)
	{
		final boolean filter = typeFilter != null && typeFilter.length() > 0;
		final CobraResponseType response = (CobraResponseType) super.getCobraDocument().getCobra();
		ArrayList<ResponseData> responseDataObjects = new ArrayList<ResponseData>();
		ResponseDataType[] responseDataTypes = response.getResponse().getResponseDataArray();

		for (int i = 0; i < responseDataTypes.length; i++)
		{
			ResponseDataType responseDataType = responseDataTypes[i];

			if (typeFilter == null || !filter || (typeFilter.equalsIgnoreCase(responseDataType.getType())))
			{
				DataType[] dataTypes = responseDataType.getDataArray();
				List<SimpleData> dataObjects = super.getDataFromDataTypeArray(dataTypes);

				ComplexDataType[] complexDataTypes = responseDataType.getComplexDataArray();
				List<ComplexData> complexDataObjects = super.getComplexDataFromComplexDataTypeArray(complexDataTypes);

				ResponseData responseDataObject = new ResponseData(responseDataType.getId(), responseDataType.getType(), dataObjects,
						complexDataObjects);
				responseDataObjects.add(responseDataObject);
			}
		}

		return responseDataObjects;
	}

	/**
	 * Replaces the whole response element of the root, so any earlier response data is dropped.
	 * Returns this so calls can be chained. A null array gives a response with only the status and
	 * an empty protocol element.
	 */
	public CobraResponseDocument setErrorResponse(final ErrorResponseData[] errorResponseData, long responseState)
	{
		ResponseType responseType = ResponseType.Factory.newInstance();
		responseType.setStatus(BigInteger.valueOf(responseState));

		if (errorResponseData != null)
		{
			for (int i = 0; i < errorResponseData.length; i++)
			{
				ErrorResponseDataType errorResponseDataType = responseType.addNewErrorResponseData();
				// Ids are numbered from 1 in array order: three entries get ids 1, 2 and 3. Each
				// entry gets the type "error" and the header version.
				errorResponseDataType.setId(BigInteger.valueOf(i + 1));
				errorResponseDataType.setType("error");
				errorResponseDataType.setVersion(super.getHeaderVersion());

				// The pointer list, and each pointer's data and complex-data lists, must not be
				// null, because the for-each loops would throw NullPointerException.
				List<ErrorPointer> errorPointers = errorResponseData[i].getErrorPointer();

				for (ErrorPointer actErrorPointer : errorPointers)
				{
					ErrorPointerType errorPointerType = errorResponseDataType.addNewErrorPointer();
					errorPointerType.setType(actErrorPointer.getType());
					// The pointer id is kept as a string in the data object and is converted back
					// to a BigInteger here.
					errorPointerType.setId(DataHelper.getBigInteger(actErrorPointer.getId()));
					errorPointerType.setVersion(super.getHeaderVersion());

					List<SimpleData> datas = actErrorPointer.getData();

					for (SimpleData actData : datas)
					{
						DataType dataType = errorPointerType.addNewData();
						super.addDataToDataType(dataType, actData);
					}

					List<ComplexData> complexDatas = actErrorPointer.getComplexData();

					for (ComplexData actComplexData : complexDatas)
					{
						ComplexDataType complexDataType = errorPointerType.addNewComplexData();
						super.addComplexDataToComplexDataType(complexDataType, actComplexData);
					}
				}

				errorResponseDataType.setMessageCode(errorResponseData[i].getMessageCode());
				errorResponseDataType.setMessageSource(errorResponseData[i].getMessageSource());
				errorResponseDataType.setMessage(errorResponseData[i].getMessage());
			}
		}

		// A protocol element is always added. A count entry is added only when there is at least
		// one error: two errors give data id "error", type integer, value "2". The finished
		// element then replaces the root's response.
		ProtocolType protocolType = responseType.addNewProtocol();

		if (errorResponseData != null && errorResponseData.length > 0)
		{
			DataType dataType = protocolType.addNewData();
			dataType.setId("error");
			dataType.setType(TypeParamAttribType.INTEGER);
			dataType.setStringValue(Integer.toString(errorResponseData.length));
		}

		((CobraResponseType) super.getCobraDocument().getCobra()).setResponse(responseType);

		return this;
	}

	@Override
	public boolean isValid()
	{
		// Schema validation runs only when the root is a response, because of short-circuit
		// evaluation.
		if (super.getCobraDocument().getCobra() instanceof CobraResponseType && super.getCobraDocument().validate())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
