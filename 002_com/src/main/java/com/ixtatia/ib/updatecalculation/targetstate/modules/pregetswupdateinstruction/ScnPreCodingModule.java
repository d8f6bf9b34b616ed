/*
 * Runs the SCN pre-coding step for one ECU and reports it as a module result, with all service
 * access routed through its context. The control-tree outcome decides the path. On default
 * success, the ECU's current coding domains are read and stored as pre-coding data. Otherwise the
 * SCN result is marked and a standard ECU-callback error controller builds the failure result.
 * Load failures become a FAILED result instead of an exception, while ControlFlowException and
 * EcuBlServiceException reach the caller.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction;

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

/**
 * Pre Coding Preparation
 * <ol>
 * <li>call "pre SCN-Differenz" control tree</li>
 * <li>re-establish extended session if possible (logged to Aqua as workaround)</li>
 * <li>load coding data of the device</li>
 * <li>set pre coding data</li>
 * </ol>
 */
class ScnPreCodingModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(ScnPreCodingModule.class);

	/**
	 * The same tree identifier is used both for the call and for the error controller, so a
	 * failure is reported against the tree that was actually run.
	 */
	private final ITreeIdent treeIdent = IsLocalCallbacks.CB_SCN_PRE_SCN_DIFF;
	private final ScnPreCodingModuleContext moduleContext;

	ScnPreCodingModule(ScnPreCodingModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		ControlTreeResult ctResult = moduleContext.callControlTreeSync(treeIdent);
		if (moduleContext.isPerDefaultSuccess(ctResult)) {
			logger.info(getLogTitle(), "CB Pre SCN DIFF ok.");

			return loadVarCodeDomainsForEcu();
		} else {
			logger.error(getLogTitle(), "CB Pre SCN DIFF failed.");
			// Marks the ECU's SCN result before the failure result is built; the load-failure path
			// below records the same marker.
			moduleContext.setAndCheckOverwriteCurrentScnResult();

			IbError ibError = moduleContext.getIbErrorWith_SCN_CB_PRE_DIFF();
			return new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), treeIdent).
					calculateModuleResult(ctResult, ibError);
		}
	}

	private ModuleResult loadVarCodeDomainsForEcu() throws ControlFlowException, EcuBlServiceException {
		ModuleResult moduleResult;
		try {
			logger.logSeparationLong();
			logger.info("specified (DIALOG) segment numbers (vcds) to code");

            // Runs before the load, so the extended session is re-established where possible
            // before the domains are read; an AsamAccessException from this step lands in the same
            // catch as a load failure.
            logAquaWorkaroundIfNecessary();

			AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel = moduleContext.loadVarCodeDomainsFromEcu();
			moduleContext.setActualScnValuePreCodingData(actualScnValuePreCodingDomainsModel);
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		}
		// error while loading VarcodeDomains
		catch (AsamAccessException e) {
			String errorMessage = " we do not ignore this problem longer " + getScnErrorVarcodeDomainsText() + " ->" + e.getMessage();
			logger.error(errorMessage, e);
			logger.error(getScnErrorVarcodeDomainsText(), e);
			moduleContext.setAndCheckOverwriteCurrentScnResult();

			// Prefers the specific error carried by the exception and falls back to the generic
			// not-codeable error only when the exception carries none.
			IbError ibError = e.getError().isPresent() ?
					e.getError().get() :
					moduleContext.getIbErrorWith_SCN_DATA_NOT_CODEABLE();
			moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError ,e);
		}
		return moduleResult;
	}

	private void logAquaWorkaroundIfNecessary() throws ControlFlowException, EcuBlServiceException, AsamAccessException {
		// The session restore is always attempted; only the Aqua entry is conditional, written
		// when a restore actually took place and coding data exists for the ECU.
		boolean reEstablishedExtendedSession = moduleContext.ensureExtendedSessionIfPossible();
		if (reEstablishedExtendedSession){
			IsCodingDataEcu codingData = moduleContext.getIsCodingDataEcu();
			if (null != codingData){
				String diogenesName = moduleContext.getDiogenesName();

				AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
				aquaLogger.log(AquaDiagFunction.SCN,
						AquaProcessStep.SCN_CS_CHECK,
						diogenesName,
						AquaItems.WORKAROUNDS,
						"TriedToRestoreDiagSession");
			}
		}
	}

    private String getScnErrorVarcodeDomainsText() {
		return "SCN failed. to load varcodeDomains";
	}

	public String getLogTitle() {
		return moduleContext.getLogTitle();
	}

}
