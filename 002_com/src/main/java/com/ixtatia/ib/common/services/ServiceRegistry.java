/*
 * Exposes a single enum-based registry that delegates every operation to one
 * ServiceRegistryBehavior. Global services are registered when INSTANCE is first created, and
 * session services only when initSessionServices is called. Override services can be pushed and
 * removed per type.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.india.car.centralTool.IbExitStatus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Simple service registry which provides access for global utility classes.
 *
 */
public enum ServiceRegistry {
  /** singleton instance */
  INSTANCE;

  /**
   * Field initializers run before the constructor body, so behavior already exists when
   * registerGlobalServices is called.
   */
  private final ServiceRegistryBehavior behavior = new ServiceRegistryBehavior();

  ServiceRegistry() {
    behavior.registerGlobalServices();
  }

  public void initSessionServices() {
    behavior.initSessionServices();
  }

  public void reset(IbExitStatus exitStatus) throws ControlFlowException {
    behavior.reset(exitStatus);
  }

  /**
   * Unlike getOptionalService, this throws IllegalStateException naming the type when no service
   * is available.
   */
  public <E> E getService(Class<E> serviceType) {
    Optional<E> optionalService = behavior.getOptionalService(serviceType);
    if (!optionalService.isPresent()) {
      throw new IllegalStateException("Service is unavailable: " + serviceType);
    }
    return optionalService.get();
  }

  public <E> Optional<E> getOptionalService(Class<E> serviceType) {
    return behavior.getOptionalService(serviceType);
  }

  public <E> void pushOverrideService(Class<E> serviceType, E overrideService) {
    behavior.pushOverrideService(serviceType, overrideService);
  }

  public void removeAllOverrideServices() {
    behavior.removeAllOverrideServices();
  }

  public <E> void removeOverrideService(Class<E> serviceType) {
    behavior.removeOverrideService(serviceType);
  }

  @Override
  public String toString() {
    return behavior.toString();
  }
}
