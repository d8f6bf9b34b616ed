/*
 * Supports the SCN write sequence for one ECU: it reads the authored preparation tactic and SCN
 * write service from the ECU's IbIndiaData, checks them for authoring errors and executes them.
 * The check method logs each finding and also adds an abnormality code to a list the caller passes
 * in. It chains three checks: the preparation tactic's variable, whether the write service has
 * request parameters, and whether the request parameter with the variable's identifier is that
 * same object and holds a valid SCN value. Reads from the service object go through ThreadUtil
 * with ControlFlowException.class. Execution sends the tactic to the sub-tactic executor and the
 * service primitive to the ECU's synchronous error-check executor in MMI mode.
 */
package com.ixtatia.ib.india.scn;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.common.validation.impl.ScnNumberValidator;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.asam3d.Asam3dCallGeneralServiceTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitiveSupport;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.value.string.SetStringTactic;

import java.util.List;
import java.util.Optional;

public class IndiaScnUtil extends AbstractIndiaBaseUtil {

	private static final IBProtocol logger = IBProtocol.getLogger(IndiaScnUtil.class);

	public IndiaScnUtil(IndiaBusinessLayerService indiaBlService) {
		super(indiaBlService);
	}

	/**
	 * Hands the SCN number to the ECU's IbIndiaData; this method does no validation of its own.
	 */
	public void setPresScnService(IEcuBl ecu, String scnNumber) throws DataAccessException, ControlFlowException {
		getIbIndiaData(ecu).setPresScnService(scnNumber);
	}

	public boolean isScnNumberValueTacticPresent(IEcuBl ecu) throws DataAccessException, ControlFlowException {
		return getSetValueTacticScn(ecu).isPresent();
	}

	public boolean isScnNumberWriteServicePresent(IEcuBl ecu) throws DataAccessException, ControlFlowException {
		return getScnWriteService(ecu).isPresent();
	}

	/**
	 * Requires isScnNumberValueTacticPresent to be true; with no authored tactic, Optional.get
	 * throws NoSuchElementException.
	 */
	public void executeScnNumberWriteTactic(IEcuBl ecu) throws ControlFlowException, DataAccessException, TacticException {
		ISubTacticExecutor subTacticExecutor = getIndiaBlService().getSubTacticExecutor();
		subTacticExecutor.executeTacticSync(getSetValueTacticScn(ecu).get());
	}

	/**
	 * Gives the write service's identifier for log messages, or the fixed text "undefined" when
	 * the ECU has no SCN write service, so the absent case never yields null.
	 */
	public String getScnNumberWriteServiceId(IEcuBl ecu) throws ControlFlowException, DataAccessException {
		Optional<Asam3dCallGeneralServiceTactic> scnWriteService = getScnWriteService(ecu);
		if (scnWriteService.isPresent()) {
			return getServiceIdentifier(scnWriteService.get());
		} else {
			return "undefined";
		}
	}

	private Optional<SetStringTactic> getSetValueTacticScn(IEcuBl ecu) throws DataAccessException, ControlFlowException {
		return getIbIndiaData(ecu).getSetValueTacticScn();
	}

	private String getServiceIdentifier(Asam3dCallGeneralServiceTactic asam3dCallGeneralServiceTactic)
			throws ControlFlowException {
		// The identifier is read inside a lambda handed to ThreadUtil with
		// ControlFlowException.class, the same way as the other service reads in this class.
		String identifier = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> asam3dCallGeneralServiceTactic.getService().getIdentifier(), ControlFlowException.class);
		return identifier;
	}

	/**
	 * Returns true only if all checks pass; each failed check appends a code to abnormalities,
	 * which is changed in place. Example: with no SCN write service the identifier is "undefined",
	 * the parameter array is empty, "ScnWriteServicePropertyMissing" is added and the result is
	 * false, whatever the tactic check found.
	 */
	public boolean checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(IEcuBl ecu,
			List<String> abnormalities) throws ControlFlowException, DataAccessException {

		// Runs first and on its own, so abnormalities about the tactic are recorded even when the
		// service check below fails.
		Optional<ICAsam3dParameter> setStringTacticVariable = checkSetStringTacticAndGetSetStringTacticVariable(ecu,
				abnormalities);

		String serviceIdentifier = getScnNumberWriteServiceId(ecu);
		ICAsam3dParameter[] requestParameters = getRequestParameters(ecu);
		// The parameter check is the left operand of &&, so it runs and records its abnormality
		// even when the tactic variable is missing; the content check below runs only if both
		// hold.
		boolean hasValidRequestParamters = checkWriteServiceHasRequestParameter(requestParameters, serviceIdentifier,
				abnormalities) && (setStringTacticVariable.isPresent());
		if (hasValidRequestParamters) {
			// The variable is cast to DynamicPropertyField so that its identifier can be used to
			// find the matching request parameter.
			hasValidRequestParamters = checkRequestParameterContent(requestParameters, serviceIdentifier,
					(DynamicPropertyField) setStringTacticVariable.get(), abnormalities);

		}
		return hasValidRequestParamters;
	}

	/**
	 * Returns false without sending anything when no SCN write service is authored; otherwise
	 * sends its diagnostic primitive in MMI error-check mode and returns true once the synchronous
	 * call returns.
	 */
	public boolean executeScnNumberWriteService(IEcuBl ecu)
			throws ControlFlowException, TacticException, DataAccessException {

		Optional<Asam3dCallGeneralServiceTactic> asam3dCallGeneralServiceTactic = getScnWriteService(ecu);
		if (asam3dCallGeneralServiceTactic.isPresent()) {
			ICAsam3dDiagComPrimitiveSupport scnWriteService = getService(asam3dCallGeneralServiceTactic.get());
			IPubCommErrorCheckExecutorSync pubCommErrorCheckExecutorSync = getIndiaBlService()
					.getPubCommErrorCheckExecutorSync(ecu);
			pubCommErrorCheckExecutorSync.executeSyncDiagCommPrimitive(PubCommErrorCheckMode.MMI, scnWriteService);
			return true;
		}
		return false;
	}

	/**
	 * Returns the preparation tactic's variable only when it exists and is an ICAsam3dParameter;
	 * in every other case exactly one abnormality is added and the Optional is empty. A
	 * DataAccessException during the lookup is handled like a missing tactic and adds
	 * TacticNotFound, while ControlFlowException propagates.
	 */
	private Optional<ICAsam3dParameter> checkSetStringTacticAndGetSetStringTacticVariable(IEcuBl ecu,
			List<String> abnormalities) throws ControlFlowException {

		logger.info("Checking authoring parameters for possible errors...");
		boolean errorPresent = false;
		ICAsam3dParameter setStringTacticVariable = null;
		try {
			Optional<SetStringTactic> optSetStringTactic = getSetValueTacticScn(ecu);
			if (optSetStringTactic.isPresent()) {
				SetStringTactic setStringTactic = optSetStringTactic.get();
				if (setStringTactic.getVariableAsObject() != null) {
					Object setStringTacticVariableAsObject = setStringTactic.getVariableAsObject();
					if (setStringTacticVariableAsObject instanceof ICAsam3dParameter) {
						setStringTacticVariable = (ICAsam3dParameter) setStringTacticVariableAsObject;
					} else {
						logger.warn(
								"... Variable of 'Setze_SCNWritePreperation' is not of type ICAsam3dParameter. Abnormality 'SetScnStringPreparationAuthoringError=VariableHasWrongType' will be logged to AQUA.");
						abnormalities.add("SetScnStringPreparationAuthoringError=VariableHasWrongType");
						errorPresent = true;
					}
				} else {
					logger.warn(
							"... Variable of 'Setze_SCNWritePreperation' is null. Abnormality 'SetScnStringPreparationAuthoringError=VariableIsNull' will be logged to AQUA.");
					abnormalities.add("SetScnStringPreparationAuthoringError=VariableIsNull");
					errorPresent = true;
				}

			} else {
				logger.warn(
						"'Setze_SCNWritePreperation' could not be found. Abnormality 'SetScnStringPreparationAuthoringError=TacticNotFound' will be logged to AQUA.");
				abnormalities.add("SetScnStringPreparationAuthoringError=TacticNotFound");
				errorPresent = true;
			}
		} catch (DataAccessException e) {
			logger.warn(
					"'Setze_SCNWritePreperation' could not be found. Abnormality 'SetScnStringPreparationAuthoringError=TacticNotFound' will be logged to AQUA.",
					e);
			abnormalities.add("SetScnStringPreparationAuthoringError=TacticNotFound");
			errorPresent = true;
		}
		// errorPresent only decides whether the success line is logged; the result depends only on
		// whether a variable was found.
		if (!errorPresent) {
			logger.info("... no errors in 'Setze_SCNWritePreperation' tactic found.");
		}
		return Optional.ofNullable(setStringTacticVariable);
	}

	/**
	 * An empty array, which getRequestParameters also returns when no service is authored, adds
	 * ScnWriteServicePropertyMissing and yields false.
	 */
	private boolean checkWriteServiceHasRequestParameter(ICAsam3dParameter[] requestParameters, String serviceIdentifier,
			List<String> abnormalities) {

		logger.info("Checking if service has at least one request parameter...");
		boolean hasRequestParameter = requestParameters.length > 0;
		if (hasRequestParameter) {
			logger.info("...SCN write service " + serviceIdentifier + " has at least one request parameter. Check OK!");
		} else {
			logger.warn("...SCN write service " + serviceIdentifier
					+ " has no request parameter. Abnormality 'ScnWriteServicePropertyMissing' will be logged to AQUA.");
			abnormalities.add("ScnWriteServicePropertyMissing");
		}
		return hasRequestParameter;
	}

	/**
	 * Both checks on a found parameter run, so one parameter can add two abnormalities. If no
	 * parameter has the variable's identifier, only the missing-parameter code is added.
	 */
	private boolean checkRequestParameterContent(ICAsam3dParameter[] icAsam3dParameters, String serviceIdentifier,
			DynamicPropertyField setStringTacticVariable, List<String> abnormalities) {

		logger.info("Checking request parameter of SCN write service...");
		boolean errorPresent = false;
		String identifier = setStringTacticVariable.getIdentifier();
		Optional<ICAsam3dParameter> optRequestParameter = getParameterByIdentifier(icAsam3dParameters, identifier);
		if (optRequestParameter.isPresent()) {
			ICAsam3dParameter requestParameter = optRequestParameter.get();

			// A matching identifier is not enough: the request parameter must also equal the
			// tactic variable, otherwise InheritedServiceUsed is recorded.
			if (!requestParameter.equals(setStringTacticVariable)) {
				logger.error(
						"Request parameter of 'SCN-Write Service' tactic and parameter of 'Setze_SCNWritePreperation' have same id but are different objects. Abnormality 'ScnWriteServiceAuthoringError' will be logged to AQUA.");
				abnormalities.add("ScnWriteServiceAuthoringError=InheritedServiceUsed");
				errorPresent = true;
			}

			// The value must pass ScnNumberValidator and must not be the all-zero
			// sixteen-character string; the rejected value is appended to the abnormality code
			// after the equals sign.
			if (!new ScnNumberValidator().validate(requestParameter.getValueAsString())
					|| "0000000000000000".equals(requestParameter.getValueAsString())) {
				logger.error("Request parameter " + requestParameter.getIdentifier() + " of service "
						+ serviceIdentifier
						+ " has invalid format! Abnormality 'ScnWriteServicePropertyValueInvalid' will be logged to AQUA.");
				abnormalities.add("ScnWriteServicePropertyValueInvalid=" + requestParameter.getValueAsString());
				errorPresent = true;
			}

			if (errorPresent) {
				logger.error(
						"potential errors in request parameter of SCN write service found, we log  abnormalities => Check NOK!");
			} else {
				logger.info("no errors in request parameter of SCN write service found. Check OK!");
			}
		} else {
			String message = "no matching request parameter [" + identifier + "] for authored SCN write service "
					+ serviceIdentifier + " found. Check NOK!";
			logger.error(message);
			abnormalities.add("ScnWriteServiceParameterMissingForId=" + identifier);
			errorPresent = true;
		}
		return !errorPresent;
	}

	/**
	 * Linear search that returns the first parameter whose identifier equals the given one, or
	 * empty when none does.
	 */
	private Optional<ICAsam3dParameter> getParameterByIdentifier(ICAsam3dParameter[] icAsam3dParameters,
			String identifier) {
		logger.debug(String.format("Checking %s parameters.", icAsam3dParameters.length));
		for (ICAsam3dParameter requestParameter : icAsam3dParameters) {
			logger.debug("Checking request parameter with identifier: " + requestParameter.getIdentifier());
			if (requestParameter.getIdentifier().equals(identifier)) {
				return Optional.ofNullable(requestParameter);
			}
		}
		return Optional.empty();
	}

	/**
	 * Falls back to an empty array when no SCN write service is authored, so callers can test the
	 * length instead of checking for null.
	 */
	private ICAsam3dParameter[] getRequestParameters(IEcuBl ecu) throws ControlFlowException, DataAccessException {
		Optional<Asam3dCallGeneralServiceTactic> acgsScn = getScnWriteService(ecu);
		if (acgsScn.isPresent()) {
			Asam3dCallGeneralServiceTactic asam3dCallGeneralServiceTactic = acgsScn.get();
			ICAsam3dParameter[] icAsam3dParameters = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
					() -> asam3dCallGeneralServiceTactic.getService().getRequestParameters(),
					ControlFlowException.class);
			return icAsam3dParameters;
		} else {
			return new ICAsam3dParameter[0];
		}
	}

	private Optional<Asam3dCallGeneralServiceTactic> getScnWriteService(IEcuBl ecu)
			throws DataAccessException, ControlFlowException {
		return getIbIndiaData(ecu).getScnWriteService();
	}

	/**
	 * Returns the tactic's service object, read through ThreadUtil like the identifier and the
	 * request parameters.
	 */
	private ICAsam3dDiagComPrimitiveSupport getService(
			Asam3dCallGeneralServiceTactic asam3dCallGeneralServiceTactic) throws ControlFlowException {
		ICAsam3dDiagComPrimitiveSupport service = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> asam3dCallGeneralServiceTactic.getService(), ControlFlowException.class);
		return service;
	}

}
