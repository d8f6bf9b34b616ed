/*
 * Wraps a CobraDocument whose root is a request and fills it from RequestData objects. Either
 * setRequest overload numbers the requests from 1 and copies their simple and complex data into
 * the request section through processRequestData. It then appends a protocol section that counts
 * requests per type, and can optionally build a statistics section from the requests that carry
 * statistics. The same instance also derives error responses: generateErrorResponseDocFromMessage
 * copies this document's header and request into a new response document and adds one error entry.
 * The wrapped document must already have a CobraRequestType root, since the setters and the copy
 * cast it unchecked.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10;

import com.ixtatia.ib.domain.backend.dbl.cobra.helper.AbstractDocumentHelper;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.StatisticsData;
import com.ixtatia.ib.domain.backend.dbl.exception.ErrorHelper;
import com.ixtatia.ib.domain.backend.dbl.util.IfXmlRequestDocument;
import com.dcx.cobra.common.xmap.protocol.v10.AbstractCobraType;
import com.dcx.cobra.common.xmap.protocol.v10.CobraDocument;
import com.dcx.cobra.common.xmap.protocol.v10.CobraRequestType;
import com.dcx.cobra.common.xmap.protocol.v10.CobraResponseType;
import com.dcx.cobra.common.xmap.protocol.v10.ComplexDataType;
import com.dcx.cobra.common.xmap.protocol.v10.DataType;
import com.dcx.cobra.common.xmap.protocol.v10.HeaderType;
import com.dcx.cobra.common.xmap.protocol.v10.ProtocolType;
import com.dcx.cobra.common.xmap.protocol.v10.RequestDataType;
import com.dcx.cobra.common.xmap.protocol.v10.RequestType;
import com.dcx.cobra.common.xmap.protocol.v10.StatisticsDataType;
import com.dcx.cobra.common.xmap.protocol.v10.StatisticsType;
import com.dcx.cobra.common.xmap.protocol.v10.TypeParamAttribType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Document implementation of <code>CobraRequestType</code>
 *
 */
public class CobraRequestDocument extends AbstractCobraDocument implements IfXmlRequestDocument {

	/**
	 * Keeps the given document as is; its root must be a CobraRequestType for the setters and the
	 * response copying to work.
	 */
	public CobraRequestDocument(CobraDocument cobraDoc) {

		super.setCobraDocument(cobraDoc);
	}

	/**
	 * Sets the given request data objects into the created XML document. The
	 * corresponding hierarchy of XML tags will be added automatically, the
	 * Cobra namespace and the XML schema will be added automatically.
	 *
	 * @param requestData
	 *            Array of request data objects
	 * @param createStatistics
	 *            whether a statistics section is added
	 * @return CobraRequestDocument
	 */
	public CobraRequestDocument setRequest(RequestData[] requestData,
			boolean createStatistics) {

		// Per-type request counts and the order in which types first appear; together they drive
		// the protocol section, e.g. types A, B, A give A=2 followed by B=1.
		Map<String, Integer> cntType = new HashMap<String, Integer>();
		List<String> cntOrder = new ArrayList<String>();

		RequestType requestType = RequestType.Factory.newInstance();

		// The array index serves as the zero-based counter, so the first request gets id 1.
		for (int i = 0; i < requestData.length; i++) {
			RequestData actRequestData = requestData[i];
			processRequestData(cntType, cntOrder, requestType, i, actRequestData);
		}

		ProtocolType protocolType = requestType.addNewProtocol();

		// One INTEGER data entry per distinct type, in first-seen order, whose id is the type name
		// and whose value is its count.
		for (int i = 0; i < cntOrder.size(); i++) {
			DataType dataType = protocolType.addNewData();
			dataType.setId(cntOrder.get(i));
			dataType.setType(TypeParamAttribType.INTEGER);
			int num = cntType.get(cntOrder.get(i));
			dataType.setStringValue(Integer.toString(num));
		}

		CobraDocument cb = this.getCobraDocument();
		// Namespace and schema are set on the wrapped document before the request section is
		// attached to its root.
		AbstractDocumentHelper.addNamespaceAndSchema(cb);

		AbstractCobraType cobraType = cb.getCobra();
		((CobraRequestType) cobraType).setRequest(requestType);

		// Statistics are numbered only over requests that have them: if just the second and fourth
		// requests carry statistics, they get ids 1 and 2.
		if (createStatistics) {
			StatisticsType statisticsType = StatisticsType.Factory.newInstance();
			int cnt = 0;
			for (int i = 0; i < requestData.length; i++) {
				if (requestData[i].getStatistics() != null) {
					cnt++;
					StatisticsData actStatistics = requestData[i].getStatistics();
					statisticsType = getStatisticsData(actStatistics,statisticsType, cnt);
				}
			}

			((CobraRequestType) this.getCobraDocument().getCobra())
					.setStatistics(statisticsType);

			return this;
		}

		return this;
	}

	/**
	 * Adds one statistics entry at position and id cnt, with the reference id fixed at 1 and the
	 * header version, then copies the simple and complex data into it; returns the same
	 * StatisticsType it was given.
	 */
	private StatisticsType getStatisticsData(StatisticsData actStatistics, StatisticsType statisticsType, int cnt) {
		StatisticsDataType statisticsDataType = statisticsType
				.insertNewStatisticsData(cnt);
		statisticsDataType.setId(BigInteger.valueOf(cnt));
		statisticsDataType.setRefId(BigInteger.valueOf(1));
		statisticsDataType.setType(actStatistics.getType());
		statisticsDataType.setVersion(this.getHeaderVersion());
		
		List<SimpleData> datas = actStatistics.getData();
		for (SimpleData actData : datas) {
			DataType dataType = statisticsDataType.addNewData();
			addDataToDataType(dataType, actData);
		}

		List<ComplexData> complexDatas = actStatistics.getComplexData();			
		for (ComplexData actComplexData : complexDatas) {
			ComplexDataType complexDataType = statisticsDataType
					.addNewComplexData();
			addComplexDataToComplexDataType(complexDataType, actComplexData);
		}
		
		return statisticsType;
	}

	/**
	 * Sets the given request data objects into the created XML document. The
	 * corresponding hierarchy of XML tags will be added automatically.
	 *
	 * @param requestData
	 *            List of request data objects
	 * @param createStatistics
	 *            whether a statistics section is added
	 * @return CobraRequestDocument
	 */
	public CobraRequestDocument setRequest(List<RequestData> requestData,
			boolean createStatistics) {

		Map<String, Integer> counterTypes = new HashMap<String, Integer>();
		List<String> cntOrder = new ArrayList<String>();

		RequestType requestType = RequestType.Factory.newInstance();

		// Counts positions by hand so the ids match the array overload, with the first element
		// getting id 1.
		int counter = 0;
		for (RequestData actRequestData : requestData) {
			processRequestData(counterTypes, cntOrder, requestType, counter,
					actRequestData);
			counter++;
		}

		ProtocolType protocolType = requestType.addNewProtocol();

		for (int i = 0; i < cntOrder.size(); i++) {
			DataType dataType = protocolType.addNewData();
			dataType.setId(cntOrder.get(i));
			dataType.setType(TypeParamAttribType.INTEGER);
			int num = counterTypes.get(cntOrder.get(i));
			dataType.setStringValue(Integer.toString(num));
		}

		CobraDocument cb = this.getCobraDocument();

		AbstractCobraType cobraType = cb.getCobra();
		((CobraRequestType) cobraType).setRequest(requestType);

		if (createStatistics) {
			StatisticsType statisticsType = StatisticsType.Factory.newInstance();
			int cnt = 0;

			for (RequestData actRequestData : requestData) {
				if (actRequestData.getStatistics() != null) {
					cnt++;
					statisticsType = getStatisticsData(
							actRequestData.getStatistics(), statisticsType, cnt);
				}
			}

			((CobraRequestType) this.getCobraDocument().getCobra())
					.setStatistics(statisticsType);
			return this;
		}

		return this;

	}

	/**
	 * Registers the request's type in the shared counters, then adds a request data entry whose id
	 * is counter plus one and which carries the type, the header version and copies of any simple
	 * and complex data; a null data list simply adds nothing.
	 */
	private void processRequestData(Map<String, Integer> cntType,
			List<String> cntOrder, RequestType requestType, int counter,
			RequestData actRequestData) {
		String objType = actRequestData.getType();
		// The first occurrence of a type sets its count to 1 and records it in cntOrder; later
		// occurrences only increment the count.
		if (cntType.get(objType) == null) {
			cntType.put(objType, 1);
			cntOrder.add(objType);
		} else {
			int n = cntType.get(objType);
			cntType.put(objType, ++n);
		}

		RequestDataType requestDataType = requestType
				.insertNewRequestData(counter + 1);
		requestDataType.setId(BigInteger.valueOf(counter + 1));
		requestDataType.setType(objType);
		requestDataType.setVersion(this.getHeaderVersion());

		List<SimpleData> datas = actRequestData.getSimpleData();
		if (datas != null) {
			for (SimpleData actData : datas) {
				DataType dataType = requestDataType.addNewData();
				addDataToDataType(dataType, actData);
			}
		}

		List<ComplexData> complexDatas = actRequestData.getComplexData();
		if (complexDatas != null) {
			for (ComplexData actComplexData : complexDatas) {
				ComplexDataType complexDataType = requestDataType
						.addNewComplexData();
				addComplexDataToComplexDataType(complexDataType, actComplexData);
			}
			return;
		}
	}

	/**
	 * Generates a newly created response document which contains a single
	 * "error" data type.
	 *
	 * @param message
	 *            Error message
	 * @return CobraResponseDocument
	 */
	public CobraResponseDocument generateErrorResponseDocFromMessage(
			String message) {

		// The response copies this document's header and request, so it answers this exact
		// request.
		final CobraResponseDocument responseDoc = generateResponseDoc();

		// A single error built from the message, with the response status set to 2.
		responseDoc.setErrorResponse(new ErrorResponseData[] {
				ErrorHelper.mapMessageToErrorResponse(message)}, 2L);

		return responseDoc;
	}

	/**
	 * Creates a new document of type <code>CobraResponseType</code> and fills
	 * its header and request section with the header section and request section
	 * of the current document.
	 *
	 * @return CobraResponseDocument
	 */
	private CobraResponseDocument generateResponseDoc() {

		// XMLBeans copy() gives detached copies, so the response can be changed without touching
		// this request document.
		final CobraDocument responseDoc = CobraDocument.Factory.newInstance();
		final CobraResponseType responseType = CobraResponseType.Factory
				.newInstance();

		final CobraRequestType request = (CobraRequestType) super
				.getCobraDocument().getCobra();

		responseType.setHeader((HeaderType) request.getHeader().copy());
		responseType.setRequest((RequestType) request.getRequest().copy());

		responseDoc.setCobra(responseType);

		// The CobraResponseDocument constructor also adds namespace, schema and prologue to the
		// new document.
		return new CobraResponseDocument(responseDoc);
	}

	@Override
	public boolean isValid() {

		// Invalid when the root is not a request or when the document fails XMLBeans schema
		// validation.
		if (!(super.getCobraDocument().getCobra() instanceof CobraRequestType)
				|| !super.getCobraDocument().validate()) {
			return false;
		}
		return true;
	}
}
