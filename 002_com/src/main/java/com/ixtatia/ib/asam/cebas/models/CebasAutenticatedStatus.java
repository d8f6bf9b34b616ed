/*
 * Maps CeBAS authentication status texts to constants, each holding its text and whether it counts
 * as authenticated. Only OwnershipVerifiedAuthenticationComplete and
 * CentralAuthenticationBroadcastTriggered are marked authenticated; every other constant is not.
 * getFor turns an incoming text back into its constant.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum CebasAutenticatedStatus {
	Undefined("undefined", false),
	InvalidChainOfTrust("Certificate verification failed - Invalid Chain of Trust", false),
	InvalidContent("Certificate verification failed - Invalid Content", false),
	InvalidFormat("Certificate verification failed - Invalid Format", false),
	InvalidScope("Certificate verification failed - Invalid Scope (wrong vehicle, ECU, \u2026", false),
	InvalidSignature("Certificate verification failed - Invalid Signature", false),
	InvalidTimePeriod("Certificate verification failed - Invalid Time Period", false),
	InvalidType("Certificate verification failed - Invalid Type", false),
	OwnershipVerificationNecessary("Certificate verified, Ownership verification necessary", false),
	TimeSet("Certificate verified, Time set", false),
	DeAuthenticationFailed("De-authentication failed", false),
	DeAuthenticationSuccessful("De-authentication successful", false),
	OwnershipVerificationFailed("Ownership verification failed", false),
	OwnershipVerifiedAuthenticationComplete("Ownership verified, authentication complete", true),
	CentralAuthenticationBroadcastTriggered("Ownership verified, authentication complete, central authentication broadcast triggered", true),
	SynchronizeTimeFailed("Synchronize Time failed, Nonce not accepted", false);

	private final String statusValue;
	private final boolean isAuthenicated;

	CebasAutenticatedStatus(final String status, final boolean isAuthenicated) {
		this.statusValue = status;
		this.isAuthenicated = isAuthenicated;
	}

	public String getValue() {
		return this.statusValue;
	}

	public boolean isAuthenicated() {
		return this.isAuthenicated;
	}

	/**
	 * Scans values() in declaration order and compares the exact text with String.equals. A null,
	 * unknown or differently cased text falls through to Undefined, so callers never get null. The
	 * text "undefined" also resolves to Undefined, so that result can't tell a real undefined
	 * status from an unknown one.
	 */
	public static CebasAutenticatedStatus getFor(final String status) {
		for (final CebasAutenticatedStatus checkStatus : CebasAutenticatedStatus.values()) {
			if (checkStatus.getValue().equals(status)) {
				return checkStatus;
			}
		}
		return Undefined;
	}
}
