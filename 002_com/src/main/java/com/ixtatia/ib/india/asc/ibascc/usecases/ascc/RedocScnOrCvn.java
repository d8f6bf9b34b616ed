/*
 * Builds and sends one redocumentation request for an ECU, carrying its SCN and CVN, or only its
 * refc value, under the AuthorRoutine task step. The folder-based process reads the send strategy,
 * vehicle number, diogenes name and the three values, and hands them to the public process. The
 * public process decides which of these values go out. If the tactic context reports a BL service
 * and knows the diogenes name as an SCN-using ECU, only refc is sent and scn/cvn are dropped; a
 * blank refc then means nothing is sent. Every other case passes all values through to
 * processRequest, which validates and sends them.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.ScnData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RedocScnOrCvn extends RedocBase {

	private static final IBProtocol logger = IBProtocol.getLogger(RedocScnOrCvn.class);

	/**
	 * Vehicle identifier from the vehicle; IbAsccTacticUtil.determineFinToUse weighs it against
	 * the one given in the request.
	 */
	private final String finFromVehicle;
	/**
	 * Supplies the BL service check, the per-diogenes-name ECU data and the Aqua logger that
	 * decide between the filtered and normal paths.
	 */
	private final IbAsccTacticContext ibAsccTacticContext;

	public RedocScnOrCvn(final String finFromVehicle, final IbAsccTacticContext ibAsccTacticContext) {
		this.finFromVehicle = finFromVehicle;
		this.ibAsccTacticContext = ibAsccTacticContext;
	}

	/**
	 * Folder entry point; STOREINCACHE is passed as the default for the send strategy lookup.
	 */
	void process(final IbAsccRequestFolder requestFolder) throws IbBackendException {
		final Constants.Ascc.General.Request.SendStrategy sendStrategy = getIndiaSendStrategyEnumerationValue(
				requestFolder, "Send strategy", Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);
		final String vinFromRequest = getIndiaStringValue(requestFolder, "vin");
		final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
		final String diogenesName = getIndiaStringValue(requestFolder, "Diogenes Name");
		// emptyToNull makes an empty string and null equal here, so processRequest adds an SCN to
		// the list only when one was actually given.
		final String scn = Strings.emptyToNull(getIndiaStringValue(requestFolder, "scn"));
		final String cvn = Strings.emptyToNull(getIndiaStringValue(requestFolder, "cvn"));
		final String refc = Strings.emptyToNull(getIndiaStringValue(requestFolder, "refc"));

		process(sendStrategy, vin, diogenesName, scn, cvn, refc);
	}

	/**
	 * Example of the filtered path: BL service present, name known, usesScn true, refc "R1", scn
	 * "S1" gives processRequest(..., null, null, "R1"), so scn and cvn never reach the request.
	 */
	public void process(final Constants.Ascc.General.Request.SendStrategy sendStrategy, final String vin,
			final String diogenesName, final String scn, final String cvn, final String refc)
			throws IbBackendException {

		if (ibAsccTacticContext.isBlServicePresent()) {

			if (ibAsccTacticContext.contains(diogenesName)) {

				final IbAsccTacticContext.IbAsccTacticEcuData asccTacticEcuData = ibAsccTacticContext.getIbAsccTacticEcuDataForDiogenesName(diogenesName);

				// The workaround is written to the Aqua log before refc is checked, so it is
				// logged even when no request follows.
				if (asccTacticEcuData.isUsesScn()) {

					ibAsccTacticContext.getAquaLogger().log(AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA,
							diogenesName, AquaItems.WORKAROUNDS, "FilteredRedocValues");

					// isNotBlank also treats a whitespace-only refc as absent, which emptyToNull
					// alone does not.
					if (StringUtils.isNotBlank(refc)) {
						logger.info("Special case for ecu with diogenesname '" + diogenesName
								+ "', request parameters scn/cvn are ignored");
						processRequest(sendStrategy, vin, diogenesName, null, null, refc);
					} else {
						// A blank refc ends processing here with no request and no exception.
						logger.info("No redocumentation take place for ecu with diogenesname '" + diogenesName
								+ "' since parameter 'refc' is empty");
					}
				} else {

					logger.info("Ecu with diogenesname '" + diogenesName
							+ "'not scn relevant, normal scn/cvn redocumentation processing");

					processRequest(sendStrategy, vin, diogenesName, scn, cvn, refc);
				}

			} else {

				// An unknown diogenes name falls back to sending scn, cvn and refc unchanged.
				logger.info("Ecu with diogenesname '" + diogenesName
						+ "' not included in ecu properties map, normal scn/cvn redocumentation processing");

				processRequest(sendStrategy, vin, diogenesName, scn, cvn, refc);
			}

		} else {

			// Without a BL service the context is not consulted for ECU data at all.
			logger.info("No IbSession available, normal scn/cvn redocumentation processing");

			processRequest(sendStrategy, vin, diogenesName, scn, cvn, refc);
		}
	}

    /**
     * Wraps the values in ScnData, validates it and sends it through an async provider built for
     * the vin; a null scn gives an empty SCN list rather than a list holding null.
     */
    private void processRequest(final Constants.Ascc.General.Request.SendStrategy sendStrategy, final String vin,
            final String diogenesName, final String scn, final String cvn, final String refc)
            throws IbBackendException {

		logger.debug("Preparing redocumentation for VIN: " + vin + " and DiogenesName: " + diogenesName);

		final List<String> scnList = Lists.newArrayList();

		if (scn != null) {
			scnList.add(scn);
		}

		final ScnData scnData = new ScnData(diogenesName, scnList, refc, cvn, true);

		// The provider is built before validation, so it exists even when the request is skipped
		// below.
		final RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(vin).buildAsync();

		final RedocumentationDataValidator dataValidator = super.getDataValidator();
		final RedocumentationValidationDataContainer validatedScnData = dataValidator.validate(scnData);

		// Invalid data is Aqua-logged under the SCN key and its status logged, but only an invalid
		// diogenes name stops the request; any other invalid value is still sent as built.
		if (!validatedScnData.isValid()) {
			validatedScnData.doAqualogInvalidData4RequestKey(RedocumentationRequestKey.SCN, AquaDiagFunction.ASC,
					AquaProcessStep.DOCUMENT_VEHICLEDATA);
			validatedScnData.logStatus();

			// Important: Redocumentation is aborted and is not processed further if an
			// invalid diogenesname has been determined.
			if (validatedScnData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
				validatedScnData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
						AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
						"DiogenesName=" + diogenesName);
				logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
				return;
			}
		}

		final RedocEcuRequest redocEcuRequest = createRedocEcuRequest(diogenesName, scnData);
		redocProvider.sendRequestData(sendStrategy, redocEcuRequest);
    }

	/**
	 * Wraps scnData into an ECU request for diogenesName tagged with the AuthorRoutine task step.
	 */
	private static RedocEcuRequest createRedocEcuRequest(final String diogenesName, final ScnData scnData) {
		final RedocEcuRequest redocEcuRequest = RedocEcuRequestBuilder.create(diogenesName) //
				.scnData(scnData) //
				.taskStep(ServiceJobTaskStep.AuthorRoutine) //
				.build();
		return redocEcuRequest;
	}
}
