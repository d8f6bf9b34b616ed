/*
 * Holds the control tree identifier of the special SCN service callback, and judges a control tree
 * result as success by asking its result type's per-default success check.
 */
package com.ixtatia.ib.scn.modules.WriteCbSpecialScnService;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

class WriteCbSpecialScnServiceContext {
	
	private static final ITreeIdent TREEIDENT = IsLocalCallbacks.CB_SCN_SPECIAL_SCN_SERVICE; 
	
	public WriteCbSpecialScnServiceContext() {
		super();
	}
	
	/**
	 * Returns the Tree Ident of the module.
	 * 
	 * @return TreeIdent
	 */
	protected ITreeIdent getTREEIDENT() {
		return TREEIDENT;
	}
	
	boolean isPerDefaultSuccess(ControlTreeResult ctResult) {
		return ctResult.getResultType().isPerDefaultSuccess();
	}
	
}
