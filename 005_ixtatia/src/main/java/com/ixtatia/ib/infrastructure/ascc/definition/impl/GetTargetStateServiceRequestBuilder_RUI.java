/*
 * Copies the data of a GetTargetStateRequest into a TargetstateV7RequestBO and wraps it in a
 * ServiceRequest. Along the way it collects the copied values as name/value rows, which it logs
 * once at the end under the given description. build fills the top-level fields first.
 * createBoRequestEcus then adds one entry per ECU, with its current coding and segments
 * (createBoCurrentCoding, createBoSegments) and its flashwares. Hardware and software part numbers
 * are normalized by prependAIfMissing before they are sent.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Request.EcusArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Request.EcusArray.CurrentCoding;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Request.EcusArray.CurrentCoding.SegmentsArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Request.EcusArray.FlashwaresArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7RequestBO;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.infrastructure.ascc.request.GetTargetStateRequest;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetTargetStateCurrentEcuCodingData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetTargetStateCurrentEcuSegement;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetTargetStateRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetTargetStateRequestEcuData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetTargetStateRequestEcuFlashware;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

class GetTargetStateServiceRequestBuilder_RUI {

	private static final IBProtocol logger = IBProtocol.getLogger(GetTargetStateServiceRequestBuilder_RUI.class);

	private final GetTargetStateRequest request;
	private final String description;

	GetTargetStateServiceRequestBuilder_RUI(GetTargetStateRequest request, String description) {
		this.request = request;
		this.description = description;
	}

	public ServiceRequest<TargetstateV7RequestBO> build() {
		// Each row is a {label, value} pair. Rows appear in the order they are added and are
		// written only after the whole business object is built.
		List<String[]> logTable = new ArrayList<>();

		final GetTargetStateRequestData requestData = request.getData();

		final TargetstateV7RequestBO serviceRequestBO = new TargetstateV7RequestBO();
		serviceRequestBO.setSessionId(requestData.getSessionId());
		logTable.add(new String[] { "sessionId", requestData.getSessionId() });
		serviceRequestBO.setRequestId(requestData.getRequestId());
		logTable.add(new String[] { "requestId", requestData.getRequestId() });
		// The creation time must not be null, because getFormatedDate calls getTime on it.
		Date date = requestData.getRequestCreationTime();
		serviceRequestBO.setRequestCreationTime(date);
		logTable.add(new String[] { "requestCreationTime", getFormatedDate(date) });

		// The release id is optional; when it is absent, the field is left unset and no row is
		// logged.
		if (requestData.getReleaseId().isPresent()) {
			String releaseId = requestData.getReleaseId().get();
			serviceRequestBO.setReleaseId(releaseId);
			logTable.add(new String[] { "releaseId", releaseId });
		}
		serviceRequestBO.setInternalTest(requestData.isInternalTest());
		logTable.add(new String[] { "internalTest", Boolean.toString(requestData.isInternalTest()) });

		// This is set only when true. A false value leaves the field at its default and adds no
		// log row.
		if (requestData.isEcuApplicationIncomplete()) {
			serviceRequestBO.setEcuApplicationIncomplete((requestData.isEcuApplicationIncomplete()));
			logTable.add(
					new String[] { "ecuApplicationIncomplete", Boolean.toString(requestData.isEcuApplicationIncomplete()) });
		}

		// These three flags are copied without adding any log rows.
		serviceRequestBO.setUsevedoc(requestData.shallUseVedoc());
		serviceRequestBO.setCodingbundle(requestData.shallRequestCoding());

		serviceRequestBO.setRequestxui(requestData.shallRequestXui());

		serviceRequestBO.setVin(requestData.getVin());
		logTable.add(new String[] { "vin", requestData.getVin() });

		// A null or empty code list leaves the codes unset and unlogged.
		List<String> codes = requestData.getCodes();
		if ((codes != null) && (!codes.isEmpty())) {
			serviceRequestBO.setCodes(codes);
			logTable.add(new String[] { "codes", DefinitionHelper.createJoinedList(codes) });
		}

		logger.debug("Request content (specific):");
		// This marker row separates the general fields from the per-ECU rows that follow.
		logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>" });

		List<EcusArray> boEcus = createBoRequestEcus(requestData, logTable);
		serviceRequestBO.setEcus(boEcus);

		ServiceRequest<TargetstateV7RequestBO> serviceRequest = new ServiceRequest<>();
		serviceRequest.setServiceRequestBO(serviceRequestBO);

		logger.logInfoTable(description, logTable);
		return serviceRequest;
	}

	/**
	 * Builds one EcusArray per input ECU, in input order. Each entry is added to the list first
	 * and then filled in place, so the list holds the finished objects.
	 */
	private List<EcusArray> createBoRequestEcus(GetTargetStateRequestData requestData, List<String[]> logTable) {
		List<EcusArray> ecuList = Lists.newArrayList();
		for (GetTargetStateRequestEcuData reqEcuData : requestData.getEcus()) {
			EcusArray boRequestEcu = new EcusArray();
			ecuList.add(boRequestEcu);
			logTable.add(new String[] { "Ecu Start", "######################" });
			boRequestEcu.setEcuName(reqEcuData.getEcuDiogenesName());
			logTable.add(new String[] { "ecuDiogenesName", reqEcuData.getEcuDiogenesName() });
			// For example, "123" becomes "A123" and "a123" becomes "A123".
			String adaptedHardwarePartNumber = prependAIfMissing(reqEcuData.getHardwarePartNumber());
			boRequestEcu.setHardwarePartNumber(adaptedHardwarePartNumber);
			logTable.add(new String[] { "hardwarePartNumber", adaptedHardwarePartNumber });
			boRequestEcu.setCodealways(reqEcuData.getCodealways());
			logTable.add(new String[] { "codealways", Boolean.toString(reqEcuData.getCodealways()) });
			boRequestEcu.setFlashalways(reqEcuData.getFlashalways());
			logTable.add(new String[] { "flashalways", Boolean.toString(reqEcuData.getFlashalways()) });
			// The coding rows are logged here, between the flashalways and HW_YYWWPP rows. When
			// the ECU has no current coding, the field is set to null and no coding rows are
			// added.
			boRequestEcu.setCurrentCoding(createBoCurrentCoding(reqEcuData, logTable));
			logTable.add(new String[] { "HW_YYWWPP", reqEcuData.getHardwareYwpVersion() });
			boRequestEcu.setHardwareYwpVersion(reqEcuData.getHardwareYwpVersion());
			// Flashware entries are copied but not logged.
			boRequestEcu.setFlashwares(createBoRequestFlashWares(reqEcuData));
			logTable.add(new String[] { "Ecu End", "######################" });
		}
		return ecuList;
	}

	private CurrentCoding createBoCurrentCoding(GetTargetStateRequestEcuData ecuData,
			List<String[]> logTable) {
		GetTargetStateCurrentEcuCodingData reqCurrentCodingData = ecuData.getCurrentCoding();
		// Without current coding data there is nothing to send, so null is returned and no coding
		// rows are logged.
		if (reqCurrentCodingData == null) {
			return null;
		}
		CurrentCoding boCurrentCoding = createCurrentCodingBo();
		logTable.add(new String[] { "CurrentCoding Start", "++++++++++++++++++++" });
		boCurrentCoding.setEcuCodestringHash(reqCurrentCodingData.getCodingHashValue());
		logTable.add(new String[] { "ecuCodestringHash", reqCurrentCodingData.getCodingHashValue() });
		boCurrentCoding.setSegments(createBoSegments(reqCurrentCodingData, logTable));
		// The count is the size of the input list, which matches the number of built segments
		// because createBoSegments maps them one to one.
		boCurrentCoding.setSegmentsCount(reqCurrentCodingData.getSegments().size());
		logTable.add(new String[] { "segmentsCount", String.valueOf(reqCurrentCodingData.getSegments().size()) });
		logTable.add(new String[] { "CurrentCoding End", "++++++++++++++++++++" });
		return boCurrentCoding;
	}

	private List<SegmentsArray> createBoSegments(
			GetTargetStateCurrentEcuCodingData reqCurrentCodingData, List<String[]> logTable) {
		List<SegmentsArray> boSegments = Lists.newArrayList();
		List<GetTargetStateCurrentEcuSegement> reqSegmentsData = reqCurrentCodingData.getSegments();
		// Each input segment yields exactly one SegmentsArray, with its start and end marker rows,
		// in input order.
		for (GetTargetStateCurrentEcuSegement reqSegmentData : reqSegmentsData) {
			SegmentsArray boSegment = createSegmentBo();
			logTable.add(new String[] { "Segment Start", "--------------------" });
			boSegment.setCodestringHash(reqSegmentData.getCodingHashValue());
			logTable.add(new String[] { "codestringHash", reqSegmentData.getCodingHashValue() });
			boSegment.setSegmentNumber(reqSegmentData.getSegmentNumber());
			logTable.add(new String[] { "segmentNumber", String.valueOf(reqSegmentData.getSegmentNumber()) });
			logTable.add(new String[] { "Segment End", "--------------------" });
			boSegments.add(boSegment);
		}
		return boSegments;
	}

	/**
	 * Maps each flashware one to one, keeping its order. An ECU without flashwares gets an empty
	 * list.
	 */
	private List<FlashwaresArray> createBoRequestFlashWares(GetTargetStateRequestEcuData reqEcuData) {
		List<FlashwaresArray> collect = reqEcuData.getFlashwares().stream()
				.map(fw -> createBoFlashWare(fw))
				.collect(Collectors.toList());
		return collect;
	}

	private FlashwaresArray createBoFlashWare(GetTargetStateRequestEcuFlashware requestFlashWare) {
		// The software part number gets the same "A" normalization as the ECU hardware part
		// number.
		final String adaptedSoftwarePartNumber = prependAIfMissing(requestFlashWare.getSoftwarepartnumber());
		final FlashwaresArray fwBo = new FlashwaresArray();
		fwBo.setSoftwareId(requestFlashWare.getSoftwareid());
		fwBo.setSoftwarePartNumber(adaptedSoftwarePartNumber);
		fwBo.setYwpVersion(requestFlashWare.getYwpVersion());
		return fwBo;
	}

	private CurrentCoding createCurrentCodingBo() {
		return new CurrentCoding();
	}

	private SegmentsArray createSegmentBo() {
		return new SegmentsArray();
	}

	private String getFormatedDate(Date date) {
		// Passes epoch milliseconds to DateUtils for the log text; the business object itself
		// keeps the Date.
		return DateUtils.toDateString(date.getTime());
	}

	/**
	 * There are three cases. A null value is returned as null. A value not starting with "a" or
	 * "A" gets "A" prepended without any case change, so "b12" becomes "Ab12". A value already
	 * starting with either letter is fully uppercased, so "a12x" becomes "A12X".
	 */
	private String prependAIfMissing(String partNumber) {
		final String prefix = "A";
		if ((partNumber != null) && !StringUtils.startsWithIgnoreCase(partNumber, "A")) {
			return prefix + partNumber;
		} else if (partNumber != null) {
			return partNumber.toUpperCase();
		} else {
			return partNumber;
		}
	}

}
