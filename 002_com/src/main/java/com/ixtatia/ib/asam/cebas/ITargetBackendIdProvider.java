/*
 * A two-step contract: determineTargetSKIds runs first, and the getters then return its results.
 * setMissingTargetSkidsAcceptedByUser records that the user agreed to go on without the target
 * SKIDs.
 */
package com.ixtatia.ib.asam.cebas;

import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Provides the target backend SKID for cebas and, for ETM vehicles, the target ETM root SKID.
 */
public interface ITargetBackendIdProvider {

  /**
   * Determines the target SKIDs; a failure is kept for the getters and passed on.
   */
  void determineTargetSKIds() throws ControlFlowException, TargetBackendIdProviderException;

  /**
   * Declared to throw, so a failed determination can reach the caller here too.
   */
  String getTargetBackendSkid() throws TargetBackendIdProviderException;

  /**
   * Empty for vehicles without ETM.
   */
  Optional<String> getTargetEtmRootSkid() throws TargetBackendIdProviderException;

  /**
   * The user accepts continuing with the SKIDs read from the vsm.
   */
  void setMissingTargetSkidsAcceptedByUser();
}
