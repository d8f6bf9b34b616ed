/*
 * Lists the outcomes of the login module, each bound to a module result; only
 * CONTINUE_NEXTSTATE_OK maps to PASSED, while all other constants, including canceled and
 * already-logged-in, map to FAILED.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetuserdata;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.types.ModulResultType;

public enum OnlineOfflineGetUserDataPerformLoginModuleResult {	
	CONTINUE_NEXTSTATE_OK(new ModulResult(ModulResultType.PASSED)),
	CONTINUE_NEXTSTATE_CANCELED(new ModulResult(ModulResultType.FAILED)),
	CONTINUE_NEXTSTATE_LOGGED_IN(new ModulResult(ModulResultType.FAILED)),
	EXIT_RUNNER(new ModulResult(ModulResultType.FAILED)),	
	CONTINUE_FINALSTATE(new ModulResult(ModulResultType.FAILED));
	
	private ModulResult modulResult;
	
	OnlineOfflineGetUserDataPerformLoginModuleResult(ModulResult modulResult) {
		this.modulResult = modulResult;
	}
	
	/**
	 * For EXIT_RUNNER a new result is built on each call, keeping the FAILED type and attaching an
	 * insufficient-rights error; every other constant returns its shared instance.
	 */
	public ModulResult getModulResult() {
		if(this == EXIT_RUNNER) {
			return new ModulResult(modulResult.getType(), IbErrorBuilder.withDefinition(IbErrorCodesCentral.USER_HAS_INSUFFICIENT_RIGHTS).build());
		}		
		return modulResult;
	}
}
