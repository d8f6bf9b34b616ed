/*
 * Immutable pair of a user role and the status of an authenticated state change; only the status
 * decides whether it is authenticated.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.cebas.models.CebasUserRole;

public class ChangeAuthenticatedState {
  private final CebasUserRole userRole;
  private final ChangeAuthenticatedStateStatus status;

  ChangeAuthenticatedState(CebasUserRole userRole, ChangeAuthenticatedStateStatus authStatus) {
    this.userRole = userRole;
    this.status = authStatus;
  }


  public CebasUserRole getUserRole() {
    return userRole;
  }

  public ChangeAuthenticatedStateStatus getStatus() {
    return this.status;
  }

  public boolean isAuthenticated() {
    // Delegates to the enum flag.
    return status.isAuthenicated();
  }
}
