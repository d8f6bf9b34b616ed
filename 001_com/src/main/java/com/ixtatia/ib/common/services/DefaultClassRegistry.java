/*
 * Passes class lookups straight to the static ClassRegistry, so the lookup can be replaced through
 * ServiceRegistry.
 */
package com.ixtatia.ib.common.services;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.component.ComponentChild;

import java.util.Collection;

public class DefaultClassRegistry implements ClassRegistryInterface {

  @Override
  public Collection getClasses(Class requiredClass) {
    return ClassRegistry.getClasses(requiredClass);
  }
}
