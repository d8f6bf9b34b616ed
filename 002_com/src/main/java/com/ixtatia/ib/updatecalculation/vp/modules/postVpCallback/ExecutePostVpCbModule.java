/*
 * Runs the POST_VP callback control tree and, if the tree reports default success, applies each
 * returned ECU's author flashkey selection through an AuthorFlashwareFilterModule. Per-ECU
 * outcomes are recorded as VP_POST_CALLBACK_ECU task results, and the overall result as
 * VP_POST_CALLBACK. Rejected author keys never fail the module. A failed tree instead sets an
 * error VP result and lets the standard multi-ECU error controller decide the module result.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerMultiEcuCB;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultCalculator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

/**
 * This module offers the ability to let the author correct/check the result of the VP calculation via the POST_VP
 * callback. Every ECU of the control tree result is handled individually.
 */
public class ExecutePostVpCbModule implements IModule<ModuleResult> {

	private final static IBProtocol logger = IBProtocol.getLogger(ExecutePostVpCbModule.class);

	private final ExecutePostVpCbModuleContext moduleContext;

	public ExecutePostVpCbModule(ExecutePostVpCbModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		ModuleResult moduleResult;

		// With no enabled ECUs, the control tree is not run at all and the module fails with
		// VP_EMPTY_LIST, still recording that result below.
		if (moduleContext.isEnabledEcusEmpty()) {
			logger.error("No more enabled getVpRequestedEcus found in list of involved ECUs!");

			moduleResult = new ModuleResult(ModuleResultType.FAILED,
					IbErrorBuilder.withDefinition(IbErrorCodesFlash.VP_EMPTY_LIST).build());
		} else {
			logger.info("Trying to run POST_VP for Ecus");
			moduleResult = runPostVbCallback();
		}

		moduleContext.addTaskResult(VpTask.VP_POST_CALLBACK, moduleResult);
		return moduleResult;
	}

	private ModuleResult runPostVbCallback() throws ControlFlowException {
		ModuleResult moduleResult;
		ITreeIdent treeId = IsLocalCallbacks.CB_PROGRAMMING_POST_VP;
		ControlTreeResultsForEcus ctResultForEcus = moduleContext.callControlTree(treeId);

		// When this is false, no author filtering happens for any ECU.
		final boolean isPerDefaultSuccess = ctResultForEcus.isPerDefaultSuccess();

		if (isPerDefaultSuccess) {
			try {
				// All ECUs are processed so that each one gets logged; only the last exception is rethrown
				AuthorFlashwareFilterException lastException = null;

				// Only ECUs present in the tree's result map are filtered, each with its own
				// context and filter module built from the shared clients.
				Set<IEcuBl> entries = ctResultForEcus.getResultMapBl().keySet();
				for (IEcuBl ecu : entries) {
					try {
						IAuthorFlashwareFilterContextEcu filterContext = new AuthorFlashwareFilterContextEcu(ecu,
								moduleContext.getVpServiceClient(), moduleContext.getCommonServiceClient());
						AuthorFlashwareFilterModule authorFlashwareFilterModule = new AuthorFlashwareFilterModule(
								filterContext, moduleContext.getTitle());
						authorFlashwareFilterModule.checkAndUseAuthorsSelectedKeys();

						moduleContext.addTaskResult(VpTask.VP_POST_CALLBACK_ECU, ecu, true);

					} catch (AuthorFlashwareFilterException e) {
						// Earlier exceptions are overwritten, so which one surfaces depends on the
						// iteration order of the key set; each ECU's failure is still recorded on
						// its own.
						lastException = e;

						logger.debug(
								"No break => we iterate all ecus because of loggings in checkAndUseAuthorsSelectedKeys");
						logger.debug("Current exception: " + e, e);

						moduleContext.addTaskResult(VpTask.VP_POST_CALLBACK_ECU, ecu, false);
					}
				}
				if (lastException != null) {
					logger.debug("Throwing the last found AuthorFlashwareFilterException as an IbCoreException");
					// Thrown only to reach the outer catch, which logs it; the module result is
					// PASSED either way.
					throw lastException;
				}
			} catch (AuthorFlashwareFilterException e) {
				logger.error(moduleContext.getTitle(),
						"Result: authors flashkey(s) invalid - validation error. Ignoring authors modified flashkey(s)!",
						e);
				// vp result is left untouched
			}
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			// The error VP result is derived from the per-ECU control tree results and stored
			// before the error controller runs.
			final VpResultContainer vpResultContainer = moduleContext.getVpServiceClient().getVpResultContainer();
			vpResultContainer.setVpResult(VpResultCalculator.calculateErrorVpProcessResult(ctResultForEcus));
			StandardErrorControllerContext standardErrCtrlContext = moduleContext.createStandardErrorControllerContext();
			// The tree id is passed so the error controller evaluates the results of the same
			// callback.
			moduleResult = new StandardErrorControllerMultiEcuCB(standardErrCtrlContext, treeId)
					.calculateModuleResult(ctResultForEcus);

		}
		return moduleResult;
	}

}
