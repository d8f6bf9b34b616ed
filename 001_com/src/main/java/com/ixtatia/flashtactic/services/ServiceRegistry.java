/*
 * Process-wide enum singleton that hands every service lookup to one shared behavior object.
 */
package com.ixtatia.flashtactic.services;

public enum ServiceRegistry {
    INSTANCE;

    private final ServiceRegistryBehavior behavior = new ServiceRegistryBehavior();


    public <E> E getService(Class<E> serviceType) {
        return behavior.getService(serviceType);
    }
}
