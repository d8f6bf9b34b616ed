/*
 * Performs the pre-coding check for a single ECU in two stages. It first runs the local
 * control-tree callback CB_SCN_PRE_SCN_DIFF. If that does not count as a default success, it marks
 * the ECU's SCN result and returns what StandardErrorControllerEcuCB computes with an
 * SCN_CB_PRE_DIFF error. Otherwise it ensures an extended diagnostic session where possible, reads
 * the varcode domains from the ECU and stores them as the actual pre-coding data on the ECU's
 * coding-data object; all ECU access goes through ScnPreCodingModuleContext.
 */
package com.ixtatia.ib.vui.modules.pregetswupdateinstruction;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.manager.IsCodingDataEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class ScnPreCodingModule implements IModule<ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(ScnPreCodingModule.class);

	/**
	 * The same tree identifier is used for the control-tree call and for the error controller, so
	 * the error result refers to the callback that ran.
	 */
	private final ITreeIdent treeIdent = IsLocalCallbacks.CB_SCN_PRE_SCN_DIFF;
	private final ScnPreCodingModuleContext moduleContext;

	public ScnPreCodingModule(ScnPreCodingModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {

		// The callback must succeed before any varcode domains are read; on failure the reading
		// stage never runs.
		ControlTreeResult ctResult = moduleContext.callControlTreeSync(treeIdent);
		if (moduleContext.isPerDefaultSuccess(ctResult)) {
			logger.info(getLogTitle(), "CB Pre SCN DIFF ok.");
		} else {
			logger.error(getLogTitle(), "CB Pre SCN DIFF failed.");

			// The SCN result is marked before the error result is built, so the ECU's SCN state
			// shows the failure whatever calculateModuleResult returns.
			moduleContext.setAndCheckOverwriteCurrentScnResult();
			IbError ibError = moduleContext.getIbErrorWith_SCN_CB_PRE_DIFF();
			return new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), treeIdent)
					.calculateModuleResult(ctResult, Optional.of(ibError));
		}
		return loadVarCodeDomainsForEcu();

	}

	/**
	 * Reaches PASSED only if the session step, the domain read and the store all finish without an
	 * AsamAccessException; ControlFlowException and EcuBlServiceException are not caught here and
	 * leave the method.
	 */
	private ModuleResult loadVarCodeDomainsForEcu() throws ControlFlowException, EcuBlServiceException {
		ModuleResult moduleResult;
		try {
			logger.logSeparationLong();
			logger.info("specified (DIALOG) segment numbers (vcds) to code");

			// The session step sits inside the same try as the read, so an AsamAccessException it
			// throws also yields FAILED and marks the SCN result.
			logAquaWorkaroundIfNecessary();

			AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel = moduleContext.loadVarCodeDomainsFromEcu();

			moduleContext.setActualScnValuePreCodingData(actualScnValuePreCodingDomainsModel);

			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} catch (AsamAccessException e) {
			String errorMessage = " we do not ignore this problem longer " + getScnErrorVarcodeDomainsText() + " ->"
					+ e.getMessage();
			logger.error(errorMessage, e);
			logger.error(getScnErrorVarcodeDomainsText(), e);
			moduleContext.setAndCheckOverwriteCurrentScnResult();

			IbError ibError;
			// An error carried by the exception is preferred and cast to IbError; only when it
			// carries none is the generic SCN_DATA_NOT_CODEABLE error used.
			if (e.getError().isPresent()) {
				ibError = (IbError) e.getError().get();
			} else {
				ibError = moduleContext.getIbErrorWith_SCN_DATA_NOT_CODEABLE();
			}
			moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError, e);

		}
		return moduleResult;
	}

	/*
	 * Reports to aqua only if an extended session reestablishment really was done.
	 */
	private void logAquaWorkaroundIfNecessary() throws ControlFlowException, EcuBlServiceException, AsamAccessException {
		// The aqua entry is also skipped when the ECU has no coding-data object, even if the
		// session was reestablished.
		boolean reEstablishedExtendedSession = moduleContext.ensureExtendedSessionIfPossible();
		if (reEstablishedExtendedSession) {
			IsCodingDataEcu codingData = moduleContext.getIsCodingDataEcu();
			if (codingData != null) {
				String diogenesName = moduleContext.getDiogenesName();
				AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
				aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_CS_CHECK, diogenesName, AquaItems.WORKAROUNDS,
						"TriedToRestoreDiagSession");
			}

		}

	}

	/**
	 * The same fixed text appears in both error log lines of the domain-loading failure path.
	 */
	private String getScnErrorVarcodeDomainsText() {
		return "SCN failed. to load varcodeDomains";
	}

	public String getLogTitle() {
		return moduleContext.getLogTitle();
	}
}
