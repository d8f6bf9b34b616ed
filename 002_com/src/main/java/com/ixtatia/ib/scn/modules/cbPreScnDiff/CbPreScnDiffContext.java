/*
 * Supplies the fixed control-tree identifier for the pre-SCN-diff callback and builds the IbError
 * reported when that callback fails.
 */
package com.ixtatia.ib.scn.modules.cbPreScnDiff;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;

public class CbPreScnDiffContext {

	private static final ITreeIdent TREEIDENT = IsLocalCallbacks.CB_SCN_PRE_SCN_DIFF;

	public ITreeIdent getTREEIDENT() {
		return TREEIDENT;
	}
	
	public IbError getIbError(String diogenesName) {
		IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_CB_PRE_DIFF);
		// A null Diogenes name is skipped, so the error is then built from the SCN_CB_PRE_DIFF
		// definition alone.
		if (diogenesName != null) {
			builder = builder.withDiogenesName(diogenesName);
		}
		return builder.build();
	}
}
