/*
 * Static entry point that reads a boolean from a container atom by name or path, building a new
 * IndiaAsyncVariableProvider with its default finder on each call.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.IndiaLayerException;
import com.teradyne.ds.gradex.atom.ContainerAtom;

public final class IndiaIndiaHelperAsync {

  /**
   * Get boolean value from a ContainerAtom with key {@code propertyName}.
   */
  public static boolean getValueFromBoolean(final ContainerAtom containerAtom, final String propertyName) throws IndiaLayerException {
    return new IndiaAsyncVariableProvider().getValueFromBoolean(containerAtom, propertyName);
  }

  private IndiaIndiaHelperAsync() {

  }
}
