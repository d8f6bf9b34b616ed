/*
 * Runs the all-ECU coding initialisation step of a module run, but only when the configuration
 * enables it; otherwise it passes without doing anything. When enabled, it hands the dependant
 * static coding ECUs from its context to the master ECU initializer. Each of the two initializer
 * exceptions is logged and turned into a FAILED result that carries the exception.
 */
package com.ixtatia.ib.main.modules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class InitCodeAllEcusModule implements IModule<ModuleResult> {

	
	private final static IBProtocol logger = IBProtocol.getLogger(InitCodeAllEcusModule.class);
	private final InitCodeAllEcusModuleContext moduleContext;

	public InitCodeAllEcusModule(
		InitCodeAllEcusModuleContext moduleContext) {
		
		this.moduleContext = moduleContext;
		
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException {
		ModuleResult moduleResult;
		
		
		// The flag is read from the configuration on every run. So a disabled setting gives PASSED
		// without touching the initializer or the ECU list.
		if (this.moduleContext.isCodeAllEcus()) {
			logger.info("config.ini setting CodeAllEcus = yes");
			moduleResult = this.initCodeAllEcus();
		} else {
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		}
		
		return moduleResult;
	}

	private ModuleResult initCodeAllEcus() throws ControlFlowException {
		ModuleResult moduleResult;
		
		// The two catch branches build the same FAILED result and differ only in their log text.
		// Unchecked exceptions and ControlFlowException are not caught and leave the module.
		try {
			logger.debug("Building code all list ...");

            MasterEcuInitializer masterEcuInitializer = this.moduleContext.getMasterEcuInitializer();

            masterEcuInitializer.initCodeAllEcus(moduleContext.getDependantStaticCodingEcus());
            
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
            
		} catch (EcuUtilityInitGatewayBootloaderException e) {
			logger.error(e.getMessage(), e);
			logger.info("For EcuInitGatewayBootloader error its required to exit runner");
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		} catch (EcuUtilityInitException e) {
			logger.error(e.getMessage(), e);
			logger.info("For EcuInit error its required to exit runner");
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}
		return moduleResult;
	}
}
