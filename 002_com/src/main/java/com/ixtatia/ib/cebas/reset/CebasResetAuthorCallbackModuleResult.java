/*
 * Immutable record of one reset callback run, holding the pass or fail verdict, the tree that ran,
 * the ECU's Diogenes name and the raw control tree result. The constructor is package-private, so
 * only code in this package can create one.
 */
package com.ixtatia.ib.cebas.reset;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

public class CebasResetAuthorCallbackModuleResult {

	private final CebasResetAuthorCallbackResult callbackResult;
	private final ControlTreeResult ctResult;
	private final ITreeIdent treeId;
	private final String diogenesName;


	CebasResetAuthorCallbackModuleResult(CebasResetAuthorCallbackResult callbackResult,ITreeIdent treeId, String diogenesName, ControlTreeResult ctResult) {
		this.callbackResult = callbackResult;
		this.treeId = treeId;
		this.diogenesName = diogenesName;
		this.ctResult = ctResult;
	}

	public CebasResetAuthorCallbackResult getCallbackResult() {
		return callbackResult;
	}

	public ITreeIdent getTreeId() {
		return treeId;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

}
