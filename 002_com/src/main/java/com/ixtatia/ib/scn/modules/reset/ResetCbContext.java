/*
 * Supplies the fixed control-tree identifier for the reset-after-SCN callback. It also builds the
 * SCN_RESET error, attaching the ECU name only when one is given.
 */
package com.ixtatia.ib.scn.modules.reset;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;

public class ResetCbContext {

	private static final ITreeIdent TREEIDENT = IsLocalCallbacks.CB_SCN_RESET_AFTER_SCN;

	
	public ITreeIdent getTREEIDENT() {
		return TREEIDENT;
	}

	/**
	 * A null name still produces an error, just without a name set on it.
	 */
	public IbError getIbError(String diogenesName) {
		IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_RESET);
		if(diogenesName != null) {
			builder = builder.withDiogenesName(diogenesName);
		}
		return builder.build();
	}

}
