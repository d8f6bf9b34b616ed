/*
 * Combines the per-ECU outcomes of programming, SCN coding, manual coding, FBS4 and immobilizer
 * steps into results, reading every fact through the IbResultCalculatorContext given to the
 * constructor and keeping no other state. Per-ECU methods check in the same order: whether the ECU
 * was planned, whether it was processed, whether its action step failed fatally, and only then the
 * stored result. Common methods loop over the planned ECUs, treat an absent per-ECU result as FAIL
 * and stop at the first FAIL. An empty Optional or UNDEFINED means nothing was planned or no
 * result was set.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCodableChecker;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class IbResultCalculator {

	/**
	 * The only source of data; every query is delegated here, so the results reflect the context's
	 * state at call time.
	 */
	private final IbResultCalculatorContext context;

	private static final IBProtocol logger = IBProtocol.getLogger(IbResultCalculator.class);

	public IbResultCalculator(IbResultCalculatorContext resultCalculatorContext) {
		this.context = resultCalculatorContext;
	}
	
	/**
	 * With planned sequences, the aggregate comes from the individual ECUs. Without them, only a
	 * failing update-software calculation yields a result.
	 */
	public Optional<IbResult> calculateCommonResultForProgramming(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		final IbResult ibResProg;
		if (context.hasPlannedProgrammingSequences()) {
			ibResProg = calculateCommonResultForAllPlannedProgEcus();
		} else {
			final boolean updateSwCalculationManagerActive = updateSwCalculationServiceClient.isUpdateSwCalculationManagerActive();
			// Errors are queried only while the manager is active; an inactive manager counts as
			// having no errors.
			final boolean hasUpdateCalculationErrors = updateSwCalculationManagerActive ? updateSwCalculationServiceClient.hasUpdateSwCalculationErrors() : false;
			final boolean vpExecutionHasFailed = updateSwCalculationManagerActive && hasUpdateCalculationErrors; 
			// Null turns into an empty Optional, which means "no programming result" rather than
			// success.
			ibResProg = vpExecutionHasFailed ? getFailedIbResult() : null;
		}
		return Optional.ofNullable(ibResProg);
	}

	/**
	 * The Optional holds the result of the last ECU checked, not the best one. For example,
	 * SUCCESS followed by DEFAULT gives DEFAULT, and SUCCESS followed by FAIL stops at FAIL. An
	 * empty plan gives an empty Optional.
	 */
	public Optional<IbResult> calculateCommonResultForScn() throws ControlFlowException {
		final List<IEcuBl> ecusPlannedForSCNCoding = context.getPlannedCodingEcus(EcuCodableChecker.CodingType.SCN);
		IbResult ibResScnResult = null;
		for(IEcuBl ecu : ecusPlannedForSCNCoding) {
			ibResScnResult = calculateSingleIbResult(getScnResultFor(ecu));
			if(ibResScnResult.getType() == IbResultType.FAIL) {
				break;
			}
		}
		return Optional.ofNullable(ibResScnResult);
	}

	/**
	 * FAIL wins and ends the loop. WERKSTATTSCHLUESSEL, once set, is never replaced by PASS.
	 * UNDEFINED entries leave the value unchanged. For example, PASS, WERKSTATTSCHLUESSEL, PASS
	 * gives WERKSTATTSCHLUESSEL, and an empty plan gives UNDEFINED.
	 */
	public FBS4ResultType calculateCommonResultForFbs4() {
		FBS4ResultType retCommonFbs4Result = FBS4ResultType.UNDEFINED;
		final List<IEcuBl> plannedFbs4Ecus = context.getPlannedFbs4Ecus();
		for (IEcuBl ecu : plannedFbs4Ecus) {
			FBS4ResultType fbs4Result = getFbs4ResultFor(ecu);
			if (FBS4ResultType.FAIL == fbs4Result) {
				retCommonFbs4Result = FBS4ResultType.FAIL;
				break;
			} else if (FBS4ResultType.WERKSTATTSCHLUESSEL == fbs4Result) {
				retCommonFbs4Result = FBS4ResultType.WERKSTATTSCHLUESSEL;
			} else if (FBS4ResultType.PASS == fbs4Result && FBS4ResultType.WERKSTATTSCHLUESSEL != retCommonFbs4Result) {
				retCommonFbs4Result = FBS4ResultType.PASS;
			}
		}
		return retCommonFbs4Result;
	}

	public Optional<IbResult> calculateCommonResultForImmobilizer() throws ControlFlowException {
		IbResult ibResImmobilizer = null;

		final List<IEcuBl> plannedImmobilizerEcus = context.getPlannedImmobilizerEcus();
		for (IEcuBl ecu : plannedImmobilizerEcus) {
			final Optional<IbResult> optResult = getImmobilizerResultForEcu(ecu);
			final IbResult result = calculateSingleIbResult(optResult);
			// Result types other than SUCCESS and FAIL are ignored and leave the earlier value in
			// place.
			if (result.getType() == IbResultType.SUCCESS) {
				ibResImmobilizer = result;
			} else if (result.getType() == IbResultType.FAIL) {
				ibResImmobilizer = getFailedIbResult();
				break;
			}
		}
		return Optional.ofNullable(ibResImmobilizer);
	}

	public Optional<IbResult> getProgammingResultFor(IEcuBl ecu) {
		final IbResult resProg;
		// The VP error check comes before the planning check, so an ECU with such an error fails
		// even if it was not planned for programming.
		if (context.hasProgRelevantEcuVpError(ecu)) {
			resProg = getFailedIbResult();
		} else {
			final boolean plannedForProg = context.plannedFor(IbActionType.PROGRAMMING, ecu);
			resProg = plannedForProg ? calculateProgammingResultFor(ecu) : null;
		}
		return Optional.ofNullable(resProg);
	}

	public Optional<IbResult> getScnResultFor(IEcuBl ecu) throws ControlFlowException {
		final List<IEcuBl> plannedCodingEcus = context.getPlannedCodingEcus(EcuCodableChecker.CodingType.SCN);
		final IbResult retResult;
		// The lookup relies on the ECU's equals method. An ECU that is planned but was never coded
		// is a FAIL, while an unplanned ECU gives an empty result.
		if (plannedCodingEcus.contains(ecu)) {
			final boolean wasEcuCoded = context.wasCodingProcessedFor(ecu, EcuCodableChecker.CodingType.SCN);
			if (wasEcuCoded) {
				final ModuleResult actionResult = context.getIbActionStepResultFor(ecu, IbActionType.CODING);
				final IsScnResultEcu scnResult = context.getScnResultEcu(ecu);
				/*
				 * check if we have an ECU which is not SCN codable. 
				 */
				final boolean ecuUsesSCN = context.isEcuScnCodeable(ecu);
				// Only this combination lets an SCN error count as DEFAULT instead of FAIL in
				// calculateScnIbResult.
				final boolean notSetAndNotUsesSCN = scnResult.isNotSet() && !ecuUsesSCN;
				retResult = calculateScnIbResult(actionResult, scnResult, notSetAndNotUsesSCN, ecu);
			} else {
				retResult = getFailedIbResult();
			}
		} else {
			retResult = null;
		}
		return Optional.ofNullable(retResult);
	}

	public ManualCodingResultType getManualCodingResultForEcu(IEcuBl ecu) {
		final List<IEcuBl> plannedCodingEcus = context.getPlannedCodingEcus(EcuCodableChecker.CodingType.MANUAL);
		final ManualCodingResultType retResult;
		if (plannedCodingEcus.contains(ecu)) {
			final boolean wasEcuCoded = context.wasCodingProcessedFor(ecu, EcuCodableChecker.CodingType.MANUAL);
			if (wasEcuCoded) {
				final ModuleResult actionResult = context.getIbActionStepResultFor(ecu, IbActionType.CODING);
				// A fatal coding step overrides whatever manual coding result was stored.
				retResult = actionResult.isFailedFatal() ? ManualCodingResultType.FAIL : getManualCodingResult(ecu);
			} else {
				retResult = ManualCodingResultType.FAIL;
			}
		} else {
			retResult = ManualCodingResultType.UNDEFINED;
		}
		return retResult;
	}

	public FBS4ResultType getFbs4ResultFor(IEcuBl ecu) {
		final FBS4ResultType retResult;
		if (context.plannedFor(IbActionType.FBS4, ecu)) {
			// An ECU that was planned but is missing from the processed list counts as FAIL, not
			// UNDEFINED.
			final boolean wasExecuted = context.getProcessedEcusFor(IbActionType.FBS4).contains(ecu);
			if (wasExecuted) {
				final ModuleResult actionResult = context.getIbActionStepResultFor(ecu, IbActionType.FBS4);
				retResult = actionResult.isFailedFatal() ? FBS4ResultType.FAIL : context.getFbs4Result(ecu);
			} else {
				retResult = FBS4ResultType.FAIL;
			}
		} else {
			retResult = FBS4ResultType.UNDEFINED;
		}
		return retResult;
	}

	public Optional<IbResult> getImmobilizerResultForEcu(IEcuBl ecu) throws ControlFlowException {
		IbResult resImmobilizer = null;

		// An unplanned ECU leaves the result null, and the common immobilizer calculation then
		// maps that to FAIL.
		if (context.plannedFor(IbActionType.IMMOBILIZER, ecu)) {
			final boolean wasExecuted = context.getProcessedEcusFor(IbActionType.IMMOBILIZER).contains(ecu);
			if (wasExecuted) {
				final ModuleResult actionResult = context.getIbActionStepResultFor(ecu, IbActionType.IMMOBILIZER);
				resImmobilizer = actionResult.isFailedFatal() ? getFailedIbResult() : getImmobilizerResult(ecu);
			} else {
				resImmobilizer = getFailedIbResult();
			}
		}
		return Optional.ofNullable(resImmobilizer);
	}

	/* private methods */

	/*
	 * SCN result determination:
	 * - a fatally failed coding action fails
	 * - an SCN error fails, unless the result is not set and the ECU is not SCN codeable (default result)
	 * - otherwise a CVN relevant ECU succeeds only if a missing CVN is accepted
	 *   or read_cvn was called and is ok; all other ECUs succeed
	 */
	private IbResult calculateScnIbResult(ModuleResult actionResult, IsScnResultEcu scnResult, boolean notSetAndNotUsesSCN, IEcuBl ecu) throws ControlFlowException {
		final IbResult retResult;
		if (actionResult.isFailedFatal()) {
			retResult = getFailedIbResult();
		} else if (scnResult.isError()) {
			if (notSetAndNotUsesSCN) {
				retResult = getDefaultIbResult();
			} else {
				retResult = getFailedIbResult();
			}
		} else {
			final boolean isCvnRelevant = context.isCvnRelevant(ecu);
			logger.debug("CVN Relevant ecu=" + isCvnRelevant);
			if (isCvnRelevant) {
				logger.debug("calculate Scn Result for CVN Relevant Ecu=" + context.getDiogenesName(ecu));
				retResult = calculateScnIbResultforCvnRelevantEcu(ecu);
			} else {
				retResult = getSuccessIbResult();
			}                                       
		}
		return retResult;
	}

	/**
	 * A CVN-relevant ECU succeeds if either condition holds. The accepted-missing check comes
	 * first, but both values are read beforehand so that the log line can show them.
	 */
	private IbResult calculateScnIbResultforCvnRelevantEcu(IEcuBl ecu) {
		final boolean cvnMissingAccepted = context.isCvnMissingAccepted(ecu);
		final boolean wasReadCvnWasCalledAndIsOk = context.wasReadCvnCalledAndIsOk(ecu);
		final String diogenesName = context.getDiogenesName(ecu);
		final String info = String.format("%s ==> isCvnMissingAccepted=%s / wasReadCvnCalledAndIsOk=%s", diogenesName, cvnMissingAccepted, wasReadCvnWasCalledAndIsOk);
		final IbResult retResult;
		if (cvnMissingAccepted) {
			logger.info(String.format("Setting 'SuccessIbResult' ==> %s", info));
			retResult = getSuccessIbResult(); 
		} else if (wasReadCvnWasCalledAndIsOk){
			logger.info(String.format("Setting 'SuccessIbResult' ==> %s", info));
			retResult = getSuccessIbResult();
		} else {
			logger.info(String.format("Setting 'FailedIbResult' ==> %s", info));
			retResult = getFailedIbResult();
		}
		return retResult;
	}

	/**
	 * Returns null when no planned ECU gives SUCCESS or FAIL, for example when the list is empty
	 * or every ECU reports DEFAULT. A planned ECU for which plannedFor(PROGRAMMING) is false
	 * produces an empty result, which is mapped to FAIL and stops the loop.
	 */
	private IbResult calculateCommonResultForAllPlannedProgEcus() {
		final List<IEcuBl> plannedProgrammingEcus = context.getPlannedProgrammingEcus();
		IbResult ibCommonProgResult = null;
		for(IEcuBl ecu : plannedProgrammingEcus) {
			final Optional<IbResult> optSingleEcuProgResult = getProgammingResultFor(ecu);
			final IbResult singleEcuProgResult = calculateSingleIbResult(optSingleEcuProgResult);
			final IbResultType singleEcuProgResultType = singleEcuProgResult.getType();
			if(IbResultType.SUCCESS == singleEcuProgResultType) {
				ibCommonProgResult = singleEcuProgResult; // don't break, a later ECU may still fail
			} else if (IbResultType.FAIL == singleEcuProgResultType) {
				ibCommonProgResult = singleEcuProgResult;
				break;
			}
		}
		return ibCommonProgResult;
	}

	private ManualCodingResultType getManualCodingResult(IEcuBl ecu) {
		return context.getManualCodingResult(ecu);
	}

	private IbResult getImmobilizerResult(IEcuBl ecu) throws ControlFlowException {
		final IbResult resImmobilizer;
		if (context.isImmobilizerSuccessful(ecu)) {
			resImmobilizer = getSuccessIbResult();
		} else {
			resImmobilizer = getFailedIbResult();
		}
		return resImmobilizer;
	}

	private IbResult calculateProgammingResultFor(IEcuBl ecu) {
		final boolean wasEcuProgrammed = context.getProcessedEcusFor(IbActionType.PROGRAMMING).contains(ecu);
		final IbResult retResult;
		if (wasEcuProgrammed) {
			final ModuleResult actionResult = context.getIbActionStepResultFor(ecu, IbActionType.PROGRAMMING);
			final IEcuDataCommon ecuDataCommon = context.getEcuDataCommon(ecu);
			// When the step did not fail fatally, the ECU's stored flash result is returned as it
			// is, so its type can be anything that object holds.
			retResult = actionResult.isFailedFatal() ? getFailedIbResult() : ecuDataCommon.getProgFlashResult();
		} else {
			retResult = getFailedIbResult();
		}
		return retResult;
	}

	private IbResult getSuccessIbResult() {
		final IbResult ibResScn = new IbResult(IbResultType.SUCCESS);
		return ibResScn;
	}

	private IbResult getFailedIbResult() {
		final IbResult ibResScn = new IbResult(IbResultType.FAIL);
		return ibResScn;
	}

	private IbResult getDefaultIbResult() {
		final IbResult ibResScn = new IbResult(IbResultType.DEFAULT);
		return ibResScn;
	}

	/**
	 * Absent means FAIL here, so the loops above count a missing per-ECU result as a failure.
	 */
	private IbResult calculateSingleIbResult(Optional<IbResult> result) {
		return result.isPresent() ? result.get() : new IbResult(IbResultType.FAIL);
	}

}
