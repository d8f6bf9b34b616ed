package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Static entry point. The search runs on a worker thread while the calling thread blocks until it
 * finishes.
 */
public final class IndiaAsamHelperSync {

  /**
   * Instantiation not possible.
   */
  private IndiaAsamHelperSync() {
    // no call
  }

  /**
   * Searches for a {@link DynamicPropertyField} within an array that has a name corresponding to the propertyName
   *
   * @param properties the property fields to search through
   * @param propertyName the name to search for
   * @return the dynamic property
   * @throws AsamAccessException if the dynamic property could not be found
   * @throws ControlFlowException this exception needs to be propagated up if it occurs
   */
  public static DynamicPropertyField findDynamicPropertyByIdentifier(final DynamicPropertyField[] properties, final String propertyName)
      throws AsamAccessException, ControlFlowException {
    // A new provider per call. It holds no fields, so calls share nothing.
    return new SyncDynamicPropertyByIdentifierProvider().findDynamicPropertyByIdentifier(properties, propertyName);
  }
}
