/*
 * Reads the diagnostic trouble codes held by an ECU through one ASAM diagnostic service and turns
 * them into DtcModel objects. run opens an executer for the service, sets three fixed request
 * parameters, executes synchronously and hands the result to extractDtcs. extractDtcs walks the
 * nested response parameters and builds one model per DTC record. An optional list of display-code
 * fragments and a list of status bits narrow the result. The fragment list is consumed as codes
 * are found, so a later run on the same instance filters by whatever is left, and by nothing at
 * all once it is empty.
 */
package com.ixtatia.ib.asam.dtc;

import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

import lombok.SneakyThrows;

public class DtcReader {
	private static final IBProtocol logger = IBProtocol.getLogger(DtcReader.class);
	private static final String serviceId = "JobDiagnosticTroubleCodes";
	private final IAsamService asamService;

	/**
	 * Fragments are matched by substring against each DTC's display trouble code. Matched entries
	 * are removed from this same list object, so the caller's list shrinks, and a list that does
	 * not support remove fails on the first match.
	 */
	private final List<String> filterList;
	/**
	 * Consulted only when filterList is not empty. A matched DTC is kept only if this list
	 * contains Active and the DTC's active flag is set, so an empty list here drops every matched
	 * DTC.
	 */
	private final List<DtcStatusBits> statusBitsFilterList;

	/**
	 * Passes two empty lists, so nothing is filtered and every DTC record in the response is
	 * returned.
	 */
	public DtcReader(final IAsamService ecuAsamService) {
		this(ecuAsamService, Lists.newArrayList(), Lists.newArrayList());
	}

	public DtcReader(final IAsamService ecuAsamService, final List<String> filterList,
			final List<DtcStatusBits> statusBitsFilterList) {
		this.asamService = ecuAsamService;
		this.filterList = filterList;
		this.statusBitsFilterList = statusBitsFilterList;
	}

	@SneakyThrows
	public List<DtcModel> run() throws ControlFlowException, AsamAccessException {
		// try-with-resources closes the executer once extraction finishes, and also when adding a
		// parameter or executing throws.
		try (IAsamAccessDiagCommPrimitiveExecuter executer = asamService
				.createDiagCommPrimitiveExecuterByServiceId(serviceId);) {

			addRequestParameter(executer, "PartFunction", "ReportDTCbyStatusMask");

			addRequestParameter(executer, "ErrorStatusFlags", "AllConfirmedWithEnvData");

			addRequestParameter(executer, "Department", "AfterSales");

			// Execute the request
			final MCDResult mcdResult = executer.executeSync();

			// Get DTC's
			return extractDtcs(mcdResult);
		}

	}

	private void addRequestParameter(final IAsamAccessDiagCommPrimitiveExecuter executer, final String parameterId,
			final String data) throws AsamAccessException, ControlFlowException {
		executer.addRequestParameter(parameterId, data);

	}

	private List<DtcModel> extractDtcs(final MCDResult mcdResult) {
		final List<DtcModel> dtcList = Lists.newArrayList();
		final boolean noDtcFilterDefined = filterList.isEmpty();
		try {
			// Only the first response is read. The records sit under DtcResponseMux, then
			// ReportDTCs, then DTC_Record, and any MCDException raised along the way is rethrown
			// as IllegalStateException.
			final MCDResponseParameters responseParams = mcdResult.getResponses().getItemByIndex(0)
					.getResponseParameters();

			final MCDResponseParameter dtcResponseMux = responseParams.getItemByName("DtcResponseMux");

			final MCDResponseParameters dtcResponseMuxParas = dtcResponseMux.getParameters();

			final MCDResponseParameter reportDtcs = dtcResponseMuxParas.getItemByName("ReportDTCs");

			final MCDResponseParameters reportDtcsParas = reportDtcs.getParameters();

			final MCDResponseParameter dtcRecord = reportDtcsParas.getItemByName("DTC_Record");

			final MCDResponseParameters dtcRecordParas = dtcRecord.getParameters();

			// The count is a long while the loop index is an int.
			final long count = dtcRecordParas.getCount();

			// run all DTC objects
			for (int i = 0; i < count; i++) {
				final DtcModel dtc = new DtcModel();

				final MCDResponseParameter structureOfDTCPara = dtcRecordParas.getItemByIndex(i);

				final MCDResponseParameters structureOfDTCParas = structureOfDTCPara.getParameters();

				final MCDResponseParameter diagnosticTroubleCode = structureOfDTCParas
						.getItemByName("Diagnostic_Trouble_Code");
				// Diagnostic_Trouble_Code
				final String diagnosticTroubleCodeValue = getValueAsString(diagnosticTroubleCode);
				dtc.setDiagnosticTroubleCodeValue(diagnosticTroubleCodeValue);

				// DTC_Short_Name
				final MCDResponseParameter dtcShortName = structureOfDTCParas.getItemByName("DTC_Short_Name");
				final String dtcShortNameValue = getValueAsString(dtcShortName);
				dtc.setDtcShortNameValue(dtcShortNameValue);

				// DTC_Level
				final MCDResponseParameter dtcLevel = structureOfDTCParas.getItemByName("DTC_Level");
				final String dtcLevelValue = getValueAsString(dtcLevel);
				dtc.setDtcLevelValue(dtcLevelValue);

				// DTC_Display_Trouble_Code
				final MCDResponseParameter dtcDisplayTroubleCode = structureOfDTCParas
						.getItemByName("DTC_Display_Trouble_Code");
				final String dtcDisplayTroubleCodeValue = getValueAsString(dtcDisplayTroubleCode);
				dtc.setDtcDisplayTroubleCodeValue(dtcDisplayTroubleCodeValue);

				// DTC_Trouble_Code_Text
				final MCDResponseParameter dtcTroubleCodeText = structureOfDTCParas
						.getItemByName("DTC_Trouble_Code_Text");
				final String dtcTroubleCodeTextValue = getValueAsString(dtcTroubleCodeText);
				dtc.setDtcTroubleCodeTextValue(dtcTroubleCodeTextValue);

				// DTC_Status
				final MCDResponseParameter dtcStatus = structureOfDTCParas.getItemByName("DTC_Status");
				final String dtcStatusValue = getValueAsString(dtcStatus);
				dtc.setDtcStatusValue(dtcStatusValue);

				// DTC_Status_Text
				final MCDResponseParameter dtcStatusText = structureOfDTCParas.getItemByName("DTC_Status_Text");
				final String dtcStatusTextValue = getValueAsString(dtcStatusText);
				dtc.setDtcStatusTextValue(dtcStatusTextValue);

				// DTC_Status_Bits
				extractStatusBits(structureOfDTCParas, dtc);

				logger.debug(dtc.toString());

				if (noDtcFilterDefined) {
					dtcList.add(dtc);
					logger.debug("dtc added");

				} else {
					// A code is kept if any remaining fragment is a substring of it. For example,
					// with the fragment "P0100", both "P0100" and "P0100-00" match, but "P010"
					// does not.
					if (filterList.stream().anyMatch(dtcElement -> dtcDisplayTroubleCodeValue.contains(dtcElement))) {
						// Each fragment is consumed here, so a later record matching only that
						// same fragment is skipped.
						removeDtcFromFilterList(dtcDisplayTroubleCodeValue);

						addFilteredStatusBitsDTCToDTCList(dtc, dtcList);

						// Once every fragment has matched a record, the remaining records are not
						// read.
						if (filterList.isEmpty()) {
							break;
						}
					}
				}
			}

		} catch (final MCDException exception) {
			throw new IllegalStateException("Error extracting DTCRecord", exception);
		}
		return dtcList;
	}

	private void extractStatusBits(final MCDResponseParameters structureOfDTCParas, final DtcModel dtc)
			throws MCDException {
		final MCDResponseParameter dtcStatusBits = structureOfDTCParas.getItemByName("DTC_Status_Bits");
		final MCDResponseParameters dtcStatusBitsParams = dtcStatusBits.getParameters();
		// Active
		final MCDResponseParameter dtcStatus_Active = dtcStatusBitsParams.getItemByName("DTC_Status_Active");
		final boolean dtcStatus_ActiveValue = getValueAsBoolean(dtcStatus_Active);
		dtc.setDtcStatus_Active(dtcStatus_ActiveValue);

		// Stored
		final MCDResponseParameter dtcStatus_Stored = dtcStatusBitsParams.getItemByName("DTC_Status_Stored");
		final boolean dtcStatus_StoredValue = getValueAsBoolean(dtcStatus_Stored);
		dtc.setDtcStatus_Stored(dtcStatus_StoredValue);
	}

	/**
	 * Adds the DTC only when Active is requested and the DTC's active flag is true; otherwise the
	 * DTC is dropped even though its code matched.
	 */
	private void addFilteredStatusBitsDTCToDTCList(final DtcModel dtc, final List<DtcModel> dtcList) {
		if (statusBitsFilterList.contains(DtcStatusBits.Active) && dtc.isDtcStatus_Active()) {
			dtcList.add(dtc);
			logger.debug("dtc added, Filter StatusBit.Active and Status_Active set");
		}
	}

	/**
	 * Only the first matching fragment is removed. With the filter list ["P01", "P0100"] and the
	 * display code "P0100-00", both entries match, but only "P01" is removed, so "P0100" can still
	 * match a later record.
	 */
	private void removeDtcFromFilterList(final String dtcDisplayTroubleCodeValue) {
		final Optional<String> removeDtc = filterList.stream()
				.filter(dtcElement -> dtcDisplayTroubleCodeValue.contains(dtcElement)).findFirst();
		if (removeDtc.isPresent()) {
			filterList.remove(removeDtc.get());
		}
	}


	/**
	 * Returns a placeholder instead of null when the parameter has no value, so the contains
	 * checks during filtering get a string.
	 */
	private String getValueAsString(final MCDParameter responseParameter)
			throws MCDException {
		return responseParameter.getValue() != null ? responseParameter.getValue().getValueAsString()
				: "no stringValue available";
	}

	/**
	 * A parameter with no value counts as false. Otherwise the result is true only when the
	 * value's text equals "true", ignoring case.
	 */
	private boolean getValueAsBoolean(final MCDParameter responseParameter) throws MCDException {
		final MCDValue value = responseParameter.getValue();
		if (value == null) {
			return false;
		}
		final String booleanValue = value.getUnicode2string();
		return "true".equalsIgnoreCase(booleanValue);
	}
}
