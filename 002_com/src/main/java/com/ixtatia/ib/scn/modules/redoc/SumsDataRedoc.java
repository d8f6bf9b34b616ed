/*
 * Adds SUMS redocumentation data for one ECU to a request builder. It only proceeds when the ECU's
 * SCN result is present and of type SUCCESS; otherwise it logs a warning and adds nothing. When
 * target M-SCN data is available, it builds a SumsData from the group SCN and the complete parts,
 * then validates it. Valid data goes into the builder and the shared ECU redoc context is marked
 * as succeeded for the SUMS use case. Invalid data is stored on the processor and logged, and the
 * abnormality log is written only if the context is not already flagged for this ECU and use case.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.redoc.RedocDataProcessorBase;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SingleScnData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SumsData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnEcuData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnPartData;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;

public class SumsDataRedoc extends RedocDataProcessorBase {

	private static final IBProtocol logger = IBProtocol
			.getLogger(SumsDataRedoc.class);
	/**
	 * Fixed use case: it is passed to the base constructor and used for every mark and check in
	 * the shared ECU redoc context.
	 */
	private static final RedocUseCase sumsRedocUseCase = RedocUseCase.SUMS;

	private final SumsDataRedocContext sumsRedocContext;

	public SumsDataRedoc(SumsDataRedocContext sumsRedocContext) {
		super(sumsRedocUseCase);
		this.sumsRedocContext = sumsRedocContext;
	}

	@Override
	public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
			throws ControlFlowException, EcuBlServiceException {

		// Redocumentation depends on an SCN run that has already succeeded for this ECU.
		if (shouldRedocScn(ecu)){

			Optional<SumsData> sumsDataOpt = buildSumsData(ecu);
			// If the backend has no target SCN data, nothing is added and nothing is logged.
			if (sumsDataOpt.isPresent()) {

				SumsData sumsData = sumsDataOpt.get();
				validateAndAddToRedoc(ecu, sumsData, redocEcuRequestBuilder);
			}
		} else {
			logger.warn(String.format(
					"skipped SumsDataRedoc redocumentation for Ecu %s - %s " +
							" shouldRedocScn=false ",
							sumsRedocContext.getDiogenesNameForRedoc(ecu), getUseCase().name()));
		}
	}

	/**
	 * Returns true only when a result exists and its type is SUCCESS. An absent result, or any
	 * other result type, returns false.
	 */
	private boolean shouldRedocScn(IEcuBl ecu)
			throws ControlFlowException {
		Optional<IbResult> scnResult = sumsRedocContext.getScnResult(ecu);

		if (scnResult.isPresent()) {
			if (scnResult.get().getType() == IbResultType.SUCCESS) {
				return true;
			}
			return false;
		}

		return false;
	}

	private void validateAndAddToRedoc(IEcuBl ecu, SumsData sumsData,
			RedocEcuRequestBuilder redocEcuRequestBuilder)
					throws ControlFlowException, EcuBlServiceException {
		IEcuRedocContext ecuRedocContext = sumsRedocContext.getEcuRedocContext();
		String diogenesNameForRedoc = sumsRedocContext.getDiogenesNameForRedoc(ecu);
		RedocumentationDataValidator dataValidator = sumsRedocContext.getRedocDataValidator();
		RedocumentationValidationDataContainer validatedSumsData = dataValidator
				.validate(sumsData);

		// The two validation checks are evaluated independently, so both branches can run for the
		// same validation result. This branch records and logs the invalid findings.
		if (validatedSumsData.checkValidationData(false)) {
			super.setInvalidRedocData(validatedSumsData);
			validatedSumsData.logStatus();
			// If this ECU and use case are already flagged as invalid, only the skip message is
			// logged. Otherwise the invalid data is written to the abnormality log and the flag is
			// set, so a later call takes this skip branch.
			if (sumsRedocContext
					.hasInvalidRedocDataFor(ecu, sumsRedocUseCase)) {
				ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(
						diogenesNameForRedoc, sumsRedocUseCase);

			} else {
				validatedSumsData.doAqualogInvalidData(AquaDiagFunction.ASC,
						AquaProcessStep.DOCUMENT_VEHICLEDATA,
						diogenesNameForRedoc);
				ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, sumsRedocUseCase);
			}
		}

		// This is the only place where SUMS data reaches the request builder and where success is
		// recorded in the shared context.
		if (validatedSumsData.checkValidationData(true)) {
			logger.debug(
					"SumsRedoc has valid data which are now added to redocumentation data.");
			redocEcuRequestBuilder.sumsData(sumsData);
			ecuRedocContext.setRedocumentationSucceededFor(ecu, sumsRedocUseCase);
			logger.info(String
					.format("SumsRedoc has valid data which was added to redocumentation data. "
							+ "for Ecu %s - %s",
							diogenesNameForRedoc,
							getUseCase().name()));
		}
	}

	/**
	 * Returns empty when there is no target SCN data. Otherwise it always returns a SumsData, even
	 * if no part passes the filter.
	 */
	private Optional<SumsData> buildSumsData(IEcuBl ecu) {

		Optional<IMScnData> mscnDataOpt = sumsRedocContext.getMScnData(ecu);
		if (mscnDataOpt.isPresent()) {
			IMScnData mscnData = mscnDataOpt.get();
			IMScnEcuData mscnEcuData = mscnData.getEcuData();
			// An absent group SCN is passed on to SumsData as null.
			String groupScn = mscnEcuData.getGroupScn().orElse(null);
			SumsData value = new SumsData(groupScn,
					createSingleScnDataListFrom(mscnEcuData));
			return Optional.of(value);
		}
		return Optional.empty();

	}

	/*
	 * Parts without part number or SCN are skipped.
	 */
	private List<SingleScnData> createSingleScnDataListFrom(
			IMScnEcuData mscnEcuData) {
		List<SingleScnData> singleScnList = Lists.newArrayList();

		List<IMScnPartData> parts = mscnEcuData.getParts();

		// An empty parts list yields an empty list.
		for (IMScnPartData partData : parts) {
			final String partNumber = partData.getPartNumber().orElse(null);
			String scn = partData.getScn().orElse(null);
			// Both values must be non-blank. For example, a part with part number "A1" and a blank
			// SCN is skipped and logged, while vartab and vcdefVartab may still be null for a part
			// that is kept.
			if (StringUtils.isNotBlank(partNumber)
					&& StringUtils.isNotBlank(scn)) {

				final String vartab = partData.getVartab().orElse(null);
				final String vcdefVartab = partData.getVcdefVartab().orElse(null);

				singleScnList
				.add(new SingleScnData(scn, partNumber, vartab, vcdefVartab));

			} else {
				logger.info(
						"Skipping creation of sums data for redocumention because of incomplete part with partnumber="
								+ partNumber + "and scn=" + scn);
			}
		}
		return singleScnList;
	}
}
