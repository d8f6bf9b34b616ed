/*
 * Preparation module result that adds a flag, true by default, saying whether the Etne loop will
 * be left.
 */
package com.ixtatia.ib.updatecalculation.vp.results;

public class VpPreparationModuleResult <T> extends ModuleResult <T> {

	private boolean willLeaveEtneLoop;
	
	public VpPreparationModuleResult(T resultObject) {
		super(resultObject);
		// Because the flag starts true, a caller has to set false explicitly.
		willLeaveEtneLoop = true;
	}
	
	public void setWillLeaveEtneLoop(boolean willLeaveEtneLoop) {
		this.willLeaveEtneLoop = willLeaveEtneLoop;
	}
	
	public boolean willLeaveEtneLoop() {
		return willLeaveEtneLoop;
	}

}
