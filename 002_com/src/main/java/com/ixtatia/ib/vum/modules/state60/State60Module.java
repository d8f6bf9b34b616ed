/*
 * Runs one step through its State60ModuleContext and turns the outcome into a ModulResult. The
 * result is PASSED when doSomething returns normally. When it throws EcuBlServiceException, the
 * result is FAILED and carries that exception's error value and the exception itself.
 */
package com.ixtatia.ib.vum.modules.state60;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModulResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State60Module implements IModul<ModulResult> {
	
	private static final IBProtocol logger = IBProtocol.getLogger(State60Module.class);
	
	private final State60ModuleContext moduleContext;
	
	public State60Module(State60ModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModulResult run() throws ControlFlowException {
		
		// Only EcuBlServiceException becomes a result here; any other exception thrown inside
		// leaves run and reaches the caller.
		try {
			
			moduleContext.doSomething();
			
			return new ModulResult(ModulResultType.PASSED);
		}
		catch(EcuBlServiceException ex) {
			
			// The same error value goes into both this log entry and the FAILED result, so either
			// one can trace the failure.
			logger.error(ex.getMessage(), String.valueOf(ex.getError()), ex);
			
			return new ModulResult(ModulResultType.FAILED, ex.getError(), ex);
		}
		
	}

}
