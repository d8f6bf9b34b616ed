/*
 * Finds an OSGi bundle by name through the Eclipse Platform.
 */
package com.ixtatia.ib.common.services;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class DefaultPlatformAccess implements PlatformAccess {

  @Override
  public Bundle getBundle(String bundleName) {
    return Platform.getBundle(bundleName);
  }

}
