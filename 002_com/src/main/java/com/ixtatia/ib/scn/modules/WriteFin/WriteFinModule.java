/*
 * Writes the FIN read from the vehicle to the current ECU. It first stores the FIN in the authored
 * presentation data and runs the optional preparation tactic. It then calls the pre-FIN-write
 * callback and, only if that succeeds, runs the FIN write service. Every outcome except a
 * ControlFlowException ends as a module result stored for ScnTask.WriteFinModule. Callback and
 * write failures also set the ECU's SCN result.
 */
package com.ixtatia.ib.scn.modules.WriteFin;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The {@code WriteFinModule} implements the SCN service for writing the FIN.
 *
 */
public class WriteFinModule implements IModule<ModuleResult> {
	
	private static final IBProtocol logger = IBProtocol.getLogger(WriteFinModule.class);
	private final WriteFinModuleContext moduleContext;
	
	public WriteFinModule(final WriteFinModuleContext moduleContext) {
		super();
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException {
		logger.debug("Write FIN to authored presentation.");
		ModuleResult moduleResult = null;
		try {
			String finToWriteFromVehicle = moduleContext.getFinLoadedFromVehicle(); 
			// A DataAccessException while storing the FIN skips the preparation, the callback and
			// the write, and yields FAILED_IGNORE_ERROR.
			moduleContext.setPresVinService(finToWriteFromVehicle);
			doSetStringForFinWritePreparation();
			moduleResult = doPreFinWriteCallbackAndExecuteFinWriteService();	
		} catch (final DataAccessException e) {
			logger.error(Title.SCN.getText(), e.getLocalizedMessage());
			moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
		} catch (final EcuBlServiceException e) {
			logger.error(e.getMessage(), String.valueOf(e.getError()), e);
            moduleResult =  new ModuleResult(ModuleResultType.FAILED, e);
		}
		// Stored for every result reached here; a ControlFlowException leaves the method earlier
		// and no task result is stored.
		moduleContext.addTaskResult(ScnTask.WriteFinModule, moduleResult);
		return moduleResult;
	}
	
	/**
	 * Never stops the module: a missing tactic, a DataAccessException and a TacticException are
	 * only logged, and run continues with the callback in each case.
	 */
	private void doSetStringForFinWritePreparation() throws ControlFlowException{
		try {
			if (moduleContext.isFinWritePreparationTacticPresent()) {
				moduleContext.executeFinWritePreparationTactic();
				logger.debug("Set Write FIN service presentation finished successfully!");
			} else {
				logger.warn(Title.SCN.getText(), "Setze_VINWritePreperation presentation tactic for SCN write service is optional!");
			}
		} catch (final DataAccessException e1) {
			logger.warn(Title.SCN.getText(), "Authored set presentation tactic for SCN write service is NULL!", e1);
		} catch (final TacticException e) {
			logger.error(Title.SCN.getText(), "Set FIN service presentation failed: ", e.getCause());
		}
	}
	
	private ModuleResult doPreFinWriteCallbackAndExecuteFinWriteService() throws ControlFlowException, EcuBlServiceException {
		logger.debug("Call CB PRE FIN write service.");
		ControlTreeResult ctResult = moduleContext.callControlTreeSync();
		// On a failed callback the write service is not run; the SCN result becomes
		// CB_PRE_WRITE_FIN, and the error controller derives the module result from the control
		// tree result alone, with no IbError.
		if (moduleContext.isPerDefaultSuccess(ctResult)) {
			logger.info(Title.SCN.getText(), "CB_PRE_WRITE_FIN ok.");
			return doExecuteFinWriteService();
		} else {
			logger.error(Title.SCN.getText(), "CB_PRE_WRITE_FIN failed.");
			moduleContext.setAndCheckOverwriteCurrentScnResult_CB_PRE_WRITE_FIN();
			return new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTreeIdent()).calculateModuleResult(ctResult);
		}
	}
	
	private ModuleResult doExecuteFinWriteService() throws ControlFlowException, EcuBlServiceException {
		ModuleResult moduleResult = null;
		String strVin = moduleContext.getFinLoadedFromVehicle();
		try {
			if (moduleContext.isFinWriteServicePresent()) {
				moduleContext.executeFinWriteService();
				logger.info(Title.SCN.getText(), "Write VIN: OK! VIN: " + strVin);
				moduleResult =  new ModuleResult(ModuleResultType.PASSED);
			} else {
				// An absent write service, like an unauthored one below, yields
				// FAILED_IGNORE_ERROR rather than PASSED.
				logger.warn(Title.SCN.getText(), "VIN-WriteService is optional!");
				moduleResult =  new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
			}					
		} catch (final DataAccessException e) {
			logger.warn(Title.SCN.getText(), "Write FIN Service not authored?", e);
			moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
		} catch (final EcuBlServiceException e) {
			// DOWNLOAD_ERROR_FIN is set before the cause is inspected, so it is set on the rethrow
			// path too.
			moduleContext.setAndCheckOverwriteCurrentScnResult_DOWNLOAD_ERROR_FIN();
			// Only a TacticException cause becomes a FAILED result carrying SCN_WRITE_FIN; any
			// other cause is rethrown to run, which turns it into a plain FAILED result.
			if (e.getCause() instanceof TacticException) {
				final TacticException tacticException = (TacticException) e.getCause();
				logger.error(Title.SCN.getText(), "Write VIN: FAILED! VIN: " + strVin, tacticException.getCause());
				moduleResult = createResultFromErrorCodeAndException(IbErrorCodesScn.SCN_WRITE_FIN, tacticException);					
			} else {
				throw e;
			}
		}
		return moduleResult;
	}
	
	/**
	 * The error carries the ECU's Diogenes name, and the given exception is kept beside it in the
	 * FAILED result.
	 */
	private ModuleResult createResultFromErrorCodeAndException(final IbErrorCodesScn errorCodeScn, final Exception e) {
		final IbError ibError = IbErrorBuilder.withDefinition(errorCodeScn).withDiogenesName(moduleContext.getDiogenesName()).build();
		final ModuleResult moduleResult = new ModuleResult(
				ModuleResultType.FAILED, ibError, e);
		return moduleResult;
	}
}
