/*
 * Wraps a Zenzefi state provider as a task condition: each check logs the current mode and then
 * asks the provider's precondition check, passing the restrictive flag.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.zenzefi.ZenzefiStateProvider;

public class CebasTaskConditionZenzefiState implements ICebasCondition {
	private static final IBProtocol logger = IBProtocol.getLogger(CebasTaskConditionZenzefiState.class);
	private final ZenzefiStateProvider zenzefiProvider;
	/**
	 * Defaults to false, so a new instance runs the light check until setRestrictiveMode(true) is
	 * called.
	 */
	private boolean checkRestrictive;	

	public CebasTaskConditionZenzefiState(ZenzefiStateProvider zenzefiProvider) {
		this.zenzefiProvider = zenzefiProvider;
	}

	@Override
	public boolean checkCondition() {
		logRestrictionMode();
		return zenzefiProvider.checkPrecondition(checkRestrictive);
	}

	private void logRestrictionMode() {
		if (checkRestrictive) {
			logger.info("zenzefi restrictive check");
		} else {
			logger.info("zenzefi light check");
		}
	}

	/**
	 * The flag is read on every checkCondition call, so a change affects only later checks.
	 */
	public void setRestrictiveMode(boolean checkRestricitve) {
		this.checkRestrictive = checkRestricitve;
	}

	@Override
	public CebasTaskConditionKey getKey() {
		return CebasTaskConditionKey.ZENZEFI;
	}

}
