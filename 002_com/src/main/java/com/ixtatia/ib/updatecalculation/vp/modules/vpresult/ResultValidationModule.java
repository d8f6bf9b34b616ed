/*
 * Runs VP result validation as one module step. It takes the ECU data and blacklist properties
 * from the context and lets VpResultValidator produce an optional error. It turns that into a
 * PASSED or FAILED ModuleResult and stores it as the RESULT_VALIDATION task result. On failure,
 * the prevented software combinations are sent to the aqua log before the result is built.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.updatecalculation.vp.modules.ResultValidationModuleContext;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultValidator;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultValidatorEcuData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * 
 * ResultValidationModule - Module to check if given VP Results have any errors (e.g. prevented SW combinations).
 */
public class ResultValidationModule implements IModule<ModuleResult>{

	private static final IBProtocol logger = IBProtocol.getLogger(ResultValidationModule.class);
	private final ResultValidationModuleContext moduleContext;
	
	public ResultValidationModule(final ResultValidationModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException {
		
		List<VpResultValidatorEcuData> ecusData = moduleContext.getVpResultValidatorEcus();
		VpResultValidator vpResultValidator = new VpResultValidator(moduleContext.getModel(),moduleContext.getSwCombinationBlacklistProperties(),ecusData);
		Optional<IbError> optIbError =  vpResultValidator.validateVpResult();
		ModuleResult moduleResult = createModuleResult(vpResultValidator,optIbError);
		moduleContext.addTaskResult(VpTask.RESULT_VALIDATION, moduleResult);
		return moduleResult;
	}
	
	/**
	 * A present error gives FAILED carrying that error, and its error code is appended to the log
	 * line. An absent error gives PASSED with no error attached.
	 */
	private ModuleResult createModuleResult(final VpResultValidator vpResultValidator, final Optional<IbError> optIbError) {
		ModuleResult moduleResult;
		
		if(optIbError.isPresent()) {
			logger.error("InitialStartup abortion due to prevention ibError=".concat(optIbError.get().getErrorCode()));
			// A new aqua logger is created for each failure; it holds no state, so nothing carries
			// over between runs.
			final PreventedSwCombinationsAquaLogger  preventedSwCombinationsAquaLogger = new PreventedSwCombinationsAquaLogger();
			preventedSwCombinationsAquaLogger.log(vpResultValidator.getPreventedSwCombinations());
			moduleResult = new ModuleResult(ModuleResultType.FAILED, optIbError.get());
		} else {
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		}
		
		return moduleResult;
	}

}
