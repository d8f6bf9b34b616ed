/*
 * Looks up a service by its class. The first element of that type's override list wins; otherwise
 * a global supplier for the type is used, which creates its instance on the first request and
 * reuses it after that. The result is cast to the requested type.
 */
package com.ixtatia.flashtactic.services;

import com.google.common.collect.Maps;

import java.util.LinkedList;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import org.apache.log4j.Logger;

class ServiceRegistryBehavior {

        /**
         * Keeps the first non-null result of the wrapped supplier and returns that same object on
         * every later call.
         */
        private static class SingletonSupplier<T> implements Supplier<T> {
            private final Supplier<T> supplier;
            private T instance;

            public SingletonSupplier(Supplier<T> supplier) {
                this.supplier = supplier;
            }

            @Override
            public T get() {
                // A null result is not kept, so the wrapped supplier runs again on the next call.
                if (instance == null) {
                    instance = supplier.get();
                }
                return instance;
            }
        }

        private static final Logger logger = Logger.getLogger(ServiceRegistryBehavior.class);

        private final Map<Class<?>, Supplier<?>> servicesGlobal = Maps.newHashMap();
        /**
         * Only the head of each list is served.
         */
        private final Map<Class<?>, LinkedList<Object>> overrideServices = Maps.newHashMap();

        private <E> Optional<E> getOverrideService(Class<E> serviceType) {
            LinkedList<Object> serviceList = overrideServices.get(serviceType);
            if (serviceList == null || serviceList.isEmpty()) {
                return Optional.empty();
            } else {
                // cast throws ClassCastException if the stored object is not of the requested
                // type.
                return Optional.of(serviceType.cast(serviceList.element()));
            }
        }

        public <E> E getService(Class<E> serviceType) {
            Optional<E> overrideService = getOverrideService(serviceType);
            // Throws NoSuchElementException when neither an override nor a global service is stored.
            if (overrideService.isPresent()) {
                return overrideService.get();
            }
            // A stored supplier that returns null also leaves this Optional empty, so get()
            // throws.
            return Optional.ofNullable(servicesGlobal.get(serviceType))
                    .map(supplier -> supplier.get())
                    .map(serviceType::cast)
                    .get();
        }

    }
