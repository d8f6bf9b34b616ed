/*
 * Holds one NoYesResult, fixed at construction. There is no getter, so the value is visible only
 * through the text that toString builds.
 */
package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class to hold the status elements of SSA PreCompile<br> 
 */
public class StatusSSAPreCompileSwitchesResult {

	private final NoYesResult ssaTrustModelChainOfTrustInjected;

	public StatusSSAPreCompileSwitchesResult(final NoYesResult ssaTrustModelChainOfTrustInjected) {
		this.ssaTrustModelChainOfTrustInjected = ssaTrustModelChainOfTrustInjected;
	}

	@Override
	public String toString() {
		return "StatusSSAPreCompileSwitchesResult [ssaTrustModelChainOfTrustInjected=" + ssaTrustModelChainOfTrustInjected + "]";
	}
}
