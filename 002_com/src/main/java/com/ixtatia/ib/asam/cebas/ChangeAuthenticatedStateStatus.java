/*
 * Maps the status texts reported for an authenticated state change to constants, each of which
 * records whether it means authenticated. Lookup compares the whole text exactly. Text that
 * matches no constant, including null, falls back to Unknown.
 */
package com.ixtatia.ib.asam.cebas;

public enum ChangeAuthenticatedStateStatus {
  Unknown("Unknown", false),
  InvalidChainOfTrust("Certificate verification failed - Invalid Chain of Trust", false),
  InvalidContent("Certificate verification failed - Invalid Content", false),
  InvalidFormat("Certificate verification failed - Invalid Format", false),
  InvalidScope("Certificate verification failed - Invalid Scope (wrong vehicle, ECU, …)", false),
  InvalidSignature("Certificate verification failed - Invalid Signature", false),
  InvalidTimePeriod("Certificate verification failed - Invalid Time Period", false),
  InvalidType("Certificate verification failed - Invalid Type", false),
  OwnershipVerificationNecessary("Certificate verified, Ownership verification necessary", false),
  TimeSet("Certificate verified, Time set", false),
  DeAuthenticationFailed("De-authentication failed", false),
  DeAuthenticationSuccessful("De-authentication successful", false),
  OwnershipVerificationFailed("Ownership verification failed", false),
  /**
   * Only this constant and the next one carry true, so they are the only statuses treated as
   * authenticated.
   */
  OwnershipVerifiedAuthenticationComplete("Ownership verified, authentication complete", true),
  CentralAuthenticationBroadcastTriggered("Ownership verified, authentication complete, central authentication broadcast triggered", true),
  SynchronizeTimeFailed("Synchronize Time failed, Nonce not accepted", false);

  private final String statusValue;
  private final boolean isAuthenicated;

  ChangeAuthenticatedStateStatus(String status, boolean isAuthenicated) {
    this.statusValue = status;
    this.isAuthenicated = isAuthenicated;
  }

  public String getValue() {
    return this.statusValue;
  }

  public boolean isAuthenicated() {
    return isAuthenicated;
  }

  /**
   * Linear, case-sensitive scan; for example, the exact text of TimeSet returns TimeSet, while the
   * same text with a trailing space returns Unknown.
   */
  public static ChangeAuthenticatedStateStatus getStatusFor(String status) {
    for (ChangeAuthenticatedStateStatus checkStatus : values()) {
      // Calling equals on the constant's value keeps a null argument from throwing.
      if (checkStatus.getValue().equals(status)) {
        return checkStatus;
      }
    }
    return Unknown;
  }

}
