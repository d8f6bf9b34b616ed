package com.ixtatia.ib.scn.modules.WriteFin;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;

/**
 * The {@code WriteFinContext} provides the needed objects for the module context.
 *
 */
class WriteFinContext {
	
	/**
	 * The callback tree the FIN module runs before the FIN write service itself.
	 */
	private static final ITreeIdent TREEIDENT = IsLocalCallbacks.CB_SCN_PRE_FIN_WRITE; 
	
	public WriteFinContext() {
		super();
	}
	
	public ITreeIdent getTreeIdent() {
		return TREEIDENT;
	}
}
