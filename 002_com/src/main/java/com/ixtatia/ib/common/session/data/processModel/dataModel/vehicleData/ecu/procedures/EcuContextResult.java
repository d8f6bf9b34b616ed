/*
 * Carries the outcome of one ECU context read: the context after the author callback, the snapshot
 * taken before it, the raw control tree result, and an error with its flag. Only the callback tree
 * id is fixed at construction; the other fields start null or false until setters fill them.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

public class EcuContextResult {

	private EcuContext ecuContext;
	private EcuContext ecuContextBeforeCallback;
	private IbError error;
	/**
	 * Set together with error when the callback ran but did not succeed; hasError returns it and
	 * is false by default.
	 */
	private boolean hasErrors;
	private ControlTreeResult ctResult;
	private final ITreeIdent authorCallBackTreeId;
	
	public EcuContextResult(ITreeIdent authorCallBackTreeId) { 
		this.authorCallBackTreeId = authorCallBackTreeId;
	}

	public EcuContext getEcuContext() {
		return ecuContext;
	}

	public void setEcuContext(EcuContext ecuContext) {
		this.ecuContext = ecuContext;
	}
	public EcuContext getEcuContextBeforeCallback() {
		return ecuContextBeforeCallback;
	}

	public void setEcuContextBeforeCallback(EcuContext ecuContextBeforeCallback) {
		this.ecuContextBeforeCallback = ecuContextBeforeCallback;
	}

	public boolean hasError() {
		return hasErrors;
	}

	public void setHasErrors(boolean hasErrors) {
		this.hasErrors = hasErrors;
	}

	public IbError getError() {
		return error;
	}

	public void setError(IbError error) {
		this.error = error;
	}

	public ControlTreeResult getCtResult() {
		return ctResult;
	}

	public void setCtResult(ControlTreeResult ctResult) {
		this.ctResult = ctResult;
	}

	public ITreeIdent getEcuContextAuthorCallBackTreeId() {
		return authorCallBackTreeId;
	}
}
