package com.ixtatia.ib.flash.modules.download.preflash;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

/**
 * The result for {@link PreFlashDownloadSingleEcuAuthorCallbackModule} for an
 * {@link IEcuBl ECU}
 */
public class PreFlashDownloadSingleEcuAuthorCallbackResult {

	/**
	 * The result value
	 */
	private final PreFlashDownloadSingleEcuAuthorCallbackControllerResult modulControllerResult;

	/**
	 * The result from the control tree processing
	 */
	private final ControlTreeResult ctResult;

	/**
	 * The technical id of the control tree
	 */
	private final ITreeIdent treeId;

	/**
	 * The Diogenes name of the control tree
	 */
	private final String diogenesName;

	/**
	 * Immutable: every field is assigned once here.
	 */
	public PreFlashDownloadSingleEcuAuthorCallbackResult(
			PreFlashDownloadSingleEcuAuthorCallbackControllerResult modulControllerResult, ITreeIdent treeId,
			String diogenesName, ControlTreeResult ctResult) {
		this.modulControllerResult = modulControllerResult;
		this.treeId = treeId;
		this.diogenesName = diogenesName;
		this.ctResult = ctResult;
	}

	/**
	 * The raw control-tree result is kept because PASSED/FAILED alone loses the actual result
	 * type.
	 */
	public ControlTreeResult getCtResult() {
		return ctResult;
	}

	/**
	 * The result value
	 */
	public PreFlashDownloadSingleEcuAuthorCallbackControllerResult getModulControllerResult() {
		return modulControllerResult;
	}

	/**
	 * The technical id of the control tree
	 */
	public ITreeIdent getTreeId() {
		return treeId;
	}

	/**
	 * The Diogenes name of the control tree
	 */
	public String getDiogenesName() {
		return diogenesName;
	}

	/**
	 * Is the result success
	 *
	 * @return true if success, otherwise false.
	 */
	public boolean isSuccess() {
		// True only for PASSED. FAILED or a null controller result gives false.
		if (getModulControllerResult() == PreFlashDownloadSingleEcuAuthorCallbackControllerResult.PASSED)
			return true;
		return false;
	}
}
