package com.ixtatia.ib.flash.util.can;

public enum ControlFailSafeReactionsStatus {
	// This command controls several fail safe reactions for your selected bus
	// server and this is the state of this activation

	FailSafeReaction_ACTIVE,
	FailSafeReaction_INACTIVE,
	FailSafeReaction_ACTIVATION_FAILED,
	FailSafeReaction_INACTIVATION_FAILED,
	INTERFACE_IS_NOT_AVAILABLE,
	/**
	 * Initial value in CanStatus; counts as neither active nor inactive.
	 */
	UNDEFINED,

}
