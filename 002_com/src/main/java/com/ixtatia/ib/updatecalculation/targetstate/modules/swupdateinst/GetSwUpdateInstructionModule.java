/*
 * Requests the software update instruction from the backend for the filtered request ECUs, logs
 * the download size, checks the flash instruction part per ECU, and stores redoc data built from
 * the response. run calls doRun and records only whether the result counts as success under the SW
 * update instruction request task. An IbBackendException from these steps goes to handleException,
 * which shows the error and waits for the user's choice. On RETRY it reruns the whole of doRun;
 * otherwise the error's workflow reaction decides between FAILED_IGNORE_ERROR and
 * FAILED_USER_ABORT.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.ApplicationReactionType;
import com.ixtatia.ib.common.errorhandling.model.ApplicationRetryDefinition;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.resolver.MagsErrorEventIbErrorExpander;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.backend.RedocDataFromSwUpdateInstructionResponseBuilder;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfoType;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class GetSwUpdateInstructionModule
		implements
		IModule<GetSwUpdateInstructionModuleResult> {

	private static final IBProtocol logger = IBProtocol
					.getLogger(GetSwUpdateInstructionModule.class);

	/**
	 * Maps an ECU name to its applications that are not hardware compatible. It is filled while
	 * the flash instruction is checked and persists across doRun calls on the same instance,
	 * including retries.
	 */
	private final Map<String, List<InCompatibleApplication>> hwIncompatibleMap =
			Maps.newHashMap();

	private final GetSwUpdateInstructionModuleContext context;

	public GetSwUpdateInstructionModule(
			final GetSwUpdateInstructionModuleContext moduleContext) {
		context = moduleContext;
	}

	@Override
	public GetSwUpdateInstructionModuleResult run()
			throws ControlFlowException {
		final GetSwUpdateInstructionModuleResult moduleResult =
				this.doRun();
		// Only the success flag of the result is passed on, not which failure variant occurred.
		context.addResult(TargetStateTask.TS_DO_SWUPDATEINSTRUCTION_REQUEST,
				moduleResult.isSuccess());
		return moduleResult;
	}

	private GetSwUpdateInstructionModuleResult doRun()
			throws ControlFlowException {
		GetSwUpdateInstructionModuleResult resultType;
		// Every step up to storing the redoc data sits inside the try, so an exception at any step
		// skips the steps after it, and PASSED is set only when all of them finish.
		try {
			final List<IEcuBl> ecusForRequest =
					this.getEcusForTargetstateRequest();

			final ISwUpdateInstructionResponse response =
					context.getSwUpdateInstruction(ecusForRequest);
			context.log_DownloadSizeToVehicle_toAqua(response);

			// The flash instruction and the redoc data are read from the response the context
			// returns here, not from the local response variable above.
			final ISwUpdateInstructionResponse swUpdateInstructionResponse =
					context.getSwUpdateInstructionResponse();
			checkAndLogFlashInstructionResponse(swUpdateInstructionResponse.getFlashInstResp());

			final RedocDataFromSwUpdateInstructionResponseBuilder redocDataBuilder =
					new RedocDataFromSwUpdateInstructionResponseBuilder(swUpdateInstructionResponse);
			final IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData =
					redocDataBuilder.build();
			context.storeSwInstructionResponseRedocData(swInstructionResponseRedocData);
			resultType = GetSwUpdateInstructionModuleResult.PASSED;
		} catch (final IbBackendException e) {
			logger.error("Failed to get the TargetState response "
					+ "from backend.", e);
			resultType = handleException(e);
		}
		return resultType;
	}

	/**
	 * Throws a validation exception with code E0043 for GET_TARGETSTATE when filtering leaves the
	 * list null or empty, so no backend request is sent without ECUs.
	 */
	private List<IEcuBl> getEcusForTargetstateRequest()
			throws BackendDataValidationException {
		final List<IEcuBl> requestEcus = context.getBackendRequestEcus();
		final List<IEcuBl> filteredRequestEcus =
				context.filterBackendRequestEcus(requestEcus);
		if (Check.isNullOrEmpty(filteredRequestEcus)) {
			throw IbBackendExceptionBuilder
					.byDefinition(Usecase.GET_TARGETSTATE,
							BackendErrorCodeDefinition.E0043)
					.buildValidationException();
		}
		return filteredRequestEcus;
	}

	/**
	 * Builds an IbError from the exception and, when the exception carries additional info, adds
	 * it as remedy text. The retry flag derived from the error's workflow goes to
	 * showErrorAndWait. A RETRY answer restarts doRun from the ECU lookup and returns that
	 * attempt's result, so each further failure passes through here again. Any other answer falls
	 * through to the continue check.
	 */
	private GetSwUpdateInstructionModuleResult handleException(
			final IbBackendException e) throws ControlFlowException {
		final IbError ibError = IbErrorBuilder
					.withDefinition(new BackendErrorDefinition(e)).build();
		if (e.hasAdditionalErrorInfo()) {
			final MagsErrorEventIbErrorExpander magsErrorEventTextExpander =
					context.getMagsErrorEventTextExpander();
			magsErrorEventTextExpander.addAdditionalErrorInfo(ibError,
					e.getAdditionalErrorInfo(),
					BackendAdditionalErrorInfoType.REMEDY);
		}
		final boolean supportRetry = doesErrorSupportRetry(ibError);
		final WorkflowBehavior behaviour = context.showErrorAndWait(ibError, supportRetry);
		if (behaviour == WorkflowBehavior.RETRY) {
			// the user asked for a retry: send the request again
			return doRun();
		}
		final boolean supportsContinue =
				doesErrorSupportContinue(ibError);

		final GetSwUpdateInstructionModuleResult resultType;
		// A CONTINUE reaction lets the process go on with FAILED_IGNORE_ERROR; any other reaction
		// yields FAILED_USER_ABORT.
		if (supportsContinue) {
			resultType = GetSwUpdateInstructionModuleResult.FAILED_IGNORE_ERROR;
		} else {
			resultType = GetSwUpdateInstructionModuleResult.FAILED_USER_ABORT;
		}

		return resultType;
	}

	/**
	 * With no retry definition the error counts as retryable; when a definition is present, its
	 * retry-by-user flag decides.
	 */
	private boolean doesErrorSupportRetry(final IbError ibError) {
		final Optional<ApplicationRetryDefinition> retryDef =
				ibError.getErrorCodeDefinition().getErrorCodeWorkflow()
						.getApplicationRetryDefinition();
		final boolean supportsRetry =
				retryDef.isPresent() ? retryDef.get().isRetryByUser() : true;
		logger.debug("Error code does "
					+ (supportsRetry ? "" : "not ")
					+ "support the reaction 'retry'.");
		return supportsRetry;
	}

	/**
	 * Only the CONTINUE reaction counts, so any other value, including null, gives false.
	 */
	private boolean doesErrorSupportContinue(final IbError ibError) {
		final ApplicationReactionType reaction =
				ibError.getErrorCodeDefinition()
		.getErrorCodeWorkflow()
		.getReaction();
		final boolean supportsContinue =
				reaction == ApplicationReactionType.CONTINUE;
		logger.debug("Error code does "
					+ (supportsContinue ? "" : "not ")
					+ "support the reaction 'continue'.");
		return supportsContinue;
	}

	/**
	 * Checks only the ECUs that the context reports as having a flashware update calculation
	 * response. Each one's update applications are looked up in the flash instruction response by
	 * its name.
	 */
	private void checkAndLogFlashInstructionResponse(
			final IFlashInstructionResponse flashInstructionResponse) {
		final List<IEcuBl> ecusToFlash =
				context.getEcusWithFlashwareUpdateCalculationResponse();
		for (final IEcuBl ecu : ecusToFlash) {
			final String diogenesName = context.getDiogenesName(ecu);
			final List<TargetStateEcuApplication> updateApplications =
					flashInstructionResponse
					.getUpdateApplicationFor(diogenesName);
			checkAndLogUpdateApplications(diogenesName, updateApplications);
		}
	}

	/**
	 * Logs each application, and adds each one that is not hardware compatible to that ECU's list
	 * in hwIncompatibleMap. Example: two incompatible applications for one ECU name create the
	 * list on the first one and append the second to it.
	 */
	private void checkAndLogUpdateApplications(
			final String diogenesName,
			final List<TargetStateEcuApplication> updateApplications) {
		logger.debug("Applications for ecu=" + diogenesName);
		for (final TargetStateEcuApplication updAppl : updateApplications) {
			logUpdateApplication(updAppl);
			if (!updAppl.isHwCompatible()) {
				final InCompatibleApplication inCompatibleApplication =
						new InCompatibleApplication(updAppl);
				if (!hwIncompatibleMap.containsKey(diogenesName)) {
					// Guava's newArrayList copies the one-element array into a growable ArrayList,
					// so later adds for the same ECU name succeed.
					hwIncompatibleMap.put(diogenesName,
							Lists.newArrayList(
									new InCompatibleApplication[]{inCompatibleApplication}));
				} else {
					final List<InCompatibleApplication>
					incompatibleApplications =
					hwIncompatibleMap.get(diogenesName);
					incompatibleApplications.add(inCompatibleApplication);
				}
			}
		}
	}

	private void logUpdateApplication(
			final TargetStateEcuApplication updAppl) {
		final String ecuApplicationId = updAppl.getFlashwareApplicationId();
		final boolean isHwCompatible = updAppl.isHwCompatible();
		final String version = updAppl.getVersion();
		logger.debug("Application [ecuApplicationId=" + ecuApplicationId
					+ ", version=" + version
					+ ", hwCompatible=" + isHwCompatible
					+ "]");
	}

	/**
	 * Wraps an incompatible application so that its string form shows only the application id and
	 * the version.
	 */
	private static class InCompatibleApplication {

		private final TargetStateEcuApplication updApplication;

		public InCompatibleApplication(
				final TargetStateEcuApplication updApplication) {
			this.updApplication = updApplication;
		}

		@Override
		public String toString() {
			return "InCompatibleApplication [ecuApplicationId="
						+ updApplication.getFlashwareApplicationId()
						+ ", version=" + updApplication.getVersion()
						+ "]";
		}

	}

}
