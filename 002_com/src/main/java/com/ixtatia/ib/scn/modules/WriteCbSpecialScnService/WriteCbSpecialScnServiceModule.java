/*
 * Runs the special SCN service callback for the current ECU and turns its outcome into a module
 * result. The control tree is called synchronously through the module context. On success the
 * ECU's SCN result is set to OK and the result is PASSED. Otherwise the SCN result becomes
 * DOWNLOAD_ERROR_SPECIALSEVICE and the result comes from the standard ECU callback error
 * controller.
 */
package com.ixtatia.ib.scn.modules.WriteCbSpecialScnService;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class WriteCbSpecialScnServiceModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(WriteCbSpecialScnServiceModule.class);
	private final WriteCbSpecialScnServiceModuleContext moduleContext;
	
	public WriteCbSpecialScnServiceModule(final WriteCbSpecialScnServiceModuleContext moduleContext) {
		super();
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException {
		
		ModuleResult moduleResult = null;
		ControlTreeResult ctResult = moduleContext.callControlTreeSync();
		if (moduleContext.isPerDefaultSuccess(ctResult)) {
			logger.info(Title.SCN.getText(), "Special SCN Service ok.");
			moduleContext.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.OK);
			moduleResult =  new ModuleResult(ModuleResultType.PASSED);
		} else {
			logger.error(Title.SCN.getText(), "Special SCN Service failed.");
			moduleContext.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.DOWNLOAD_ERROR_SPECIALSEVICE);
			// The error names the ECU by its Diogenes name and goes to the error controller with
			// the callback's tree identifier, so the module result reflects both the control tree
			// outcome and SCN_WRITE_SPECIALSERVICE.
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_WRITE_SPECIALSERVICE).withDiogenesName(moduleContext.getDiogenesName()).build();
			moduleResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTREEIDENT()).calculateModuleResult(ctResult, ibError);
		}
		
		// Stored on both branches; a ControlFlowException from the control tree call skips this
		// line and propagates, leaving no task result.
		moduleContext.addTaskResult(ScnTask.WriteCbSpecialScnServiceModule, moduleResult);
		return moduleResult;
	}
	
}
