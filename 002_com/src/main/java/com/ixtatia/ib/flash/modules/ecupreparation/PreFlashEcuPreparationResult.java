/*
 * Immutable holder for one ECU's pre-flash preparation outcome: the controller verdict, the
 * control tree result, a tree identifier and a name.
 */
package com.ixtatia.ib.flash.modules.ecupreparation;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

public class PreFlashEcuPreparationResult {

	private final PreFlashEcuPreparationControllerResult modulControllerResult;
	private final ControlTreeResult ctResult;
	private final ITreeIdent treeId;
	private final String diogenesName;

	/**
	 * Parameter order differs from field order because ctResult comes last, so callers must pass
	 * it as the fourth argument.
	 */
	public PreFlashEcuPreparationResult(
			final PreFlashEcuPreparationControllerResult modulControllerResult,
			final ITreeIdent treeId, final String diogenesName,
			final ControlTreeResult ctResult) {
		this.modulControllerResult = modulControllerResult;
		this.treeId = treeId;
		this.diogenesName = diogenesName;
		this.ctResult = ctResult;

	}

	public ControlTreeResult getCtResult() {
		return ctResult;
	}

	public PreFlashEcuPreparationControllerResult getModulControllerResult() {
		return modulControllerResult;
	}

	public ITreeIdent getTreeId() {
		return treeId;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	/**
	 * Only PASSED counts as success; any other value, including null, yields false because the
	 * enum is compared by reference.
	 */
	public boolean isSuccess(){
    	if (getModulControllerResult() == PreFlashEcuPreparationControllerResult.PASSED){
    		return true;
    	}
    	return false;
	}

}
