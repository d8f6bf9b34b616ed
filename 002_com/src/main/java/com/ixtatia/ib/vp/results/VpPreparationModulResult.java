package com.ixtatia.ib.vp.results;

public class VpPreparationModulResult<EncapsulatedResultObject> extends ModulResult<EncapsulatedResultObject> {
	
	/**
	 * Defaults to true: the ETNE loop is assumed to be left with this result.
	 */
	private boolean willLeaveEtneLoop = true; 

	public VpPreparationModulResult(EncapsulatedResultObject encapsulatedModulResultObject) {
		super(encapsulatedModulResultObject);
	}

	/**
	 * @param willLeaveEtneLoop the willLeaveEtneLoop to set
	 */
	public void setWillLeaveEtneLoop(boolean willLeaveEtneLoop) {
		this.willLeaveEtneLoop = willLeaveEtneLoop;
	}

	/**
	 * Returns true unless setWillLeaveEtneLoop(false) was called on this instance.
	 */
	public boolean willLeaveEtneLoop() {
		return this.willLeaveEtneLoop;
	}

}
