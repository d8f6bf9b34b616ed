package com.ixtatia.ib.common.services;

import java.util.Optional;

/**
 * Enum singleton: INSTANCE is created once, and every lookup shares its single
 * ServiceRegistryBehavior.
 */
public enum ServiceRegistry {
  INSTANCE;

  private final ServiceRegistryBehavior behavior;

  private ServiceRegistry() {
    behavior = new ServiceRegistryBehavior();
  }

  public <E> E getService(Class<E> serviceType) {
    return behavior.getService(serviceType);
  }

  /**
   * Any failure, including an unregistered type, yields an empty Optional instead of an exception.
   */
  public <E> Optional<E> getOptionalService(Class<E> serviceType) {
    try {
      return Optional.ofNullable(getService(serviceType));
    } catch (Exception e) {
      return Optional.empty();
    }
  }

  /**
   * Push an override service onto the service execution stack. This provides the most recently
   * added service to the system so code execution may use this to test.
   *
   * @param serviceType
   * @param overrideService
   */
  public <E> void pushOverrideService(Class<E> serviceType, E overrideService) {
    behavior.pushOverrideService(serviceType, overrideService);
  }

  /**
   * Remove all registered OverrideServices.
   */
  public <E> void removeAllOverrideServices() {
    behavior.removeAllOverrideServices();
  }

  /**
   * Remove the override service with serviceType
   *
   * @param serviceType
   */
  public <E> void removeOverrideService(Class<E> serviceType) {
    // Drops every override pushed for that type, not only the newest one.
    behavior.removeOverrideService(serviceType);
  }

  @Override
  public String toString() {
    return behavior.toString();
  }

}
