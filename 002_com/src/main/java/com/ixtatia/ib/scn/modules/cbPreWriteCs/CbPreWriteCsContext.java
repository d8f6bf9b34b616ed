/*
 * Holds the fixed CB_SCN_PRE_CODESTRINGWRITE tree identifier. The class is package-private, so
 * only this package's context and builder use it.
 */
package com.ixtatia.ib.scn.modules.cbPreWriteCs;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;

class CbPreWriteCsContext {

	private static final ITreeIdent TREEIDENT = IsLocalCallbacks.CB_SCN_PRE_CODESTRINGWRITE;

	public CbPreWriteCsContext() {
	}

	protected ITreeIdent getTREEIDENT() {
		return TREEIDENT;
	}

}
