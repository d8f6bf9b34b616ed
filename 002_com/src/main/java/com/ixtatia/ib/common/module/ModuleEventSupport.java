/*
 * Keeps an ordered list of listeners and passes each event or exception to all of them in
 * registration order. notifyEventResult wraps a result and data into an event whose source is this
 * support object and dispatches it through notifyEvent, so a subclass override of notifyEvent also
 * handles those calls.
 */
package com.ixtatia.ib.common.module;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@code ModuleEventSupport} manages all {@code ModuleEventListener} which listens on {@code ModuleEvent}s of
 * modules.
 * 
 * @param <R> the result type
 * @param <T> the data type
 */
public class ModuleEventSupport<R, T> {
    private final List<ModuleEventListener<R, T>> moduleListeners = new ArrayList<ModuleEventListener<R, T>>();

    public final void notifyEventResult(final R result, final T data) {
        final ModuleEvent<R, T> event = new ModuleEvent<R, T>(this, result, data);
        notifyEvent(event);
    }

    public void notifyEvent(final ModuleEvent<R, T> event) {
        // With no registered listener, dispatching an event throws IllegalStateException here,
        // while notifyException throws IllegalArgumentException for the same case.
        if (moduleListeners == null || moduleListeners.isEmpty()) { throw new IllegalStateException(
                "Can not notify ModuleEvent argument moduleListeners == null || moduleListeners.isEmpty(), of " + this
                .getClass().getName()); }
        for (final ModuleEventListener<R, T> l : moduleListeners) {
            l.notifyEvent(event);
        }
    }

    public void notifyException(final Exception exception) {
        if (moduleListeners == null || moduleListeners.isEmpty()) { throw new IllegalArgumentException(
                "Can not notify ModuleEvent argument moduleListeners == null || moduleListeners.isEmpty(), of " + this
                .getClass().getName()); }
        for (final ModuleEventListener<R, T> l : moduleListeners) {
            l.notifyException(exception);
        }
    }

    public final void addModuleListener(final ModuleEventListener<R, T> listener) {
        moduleListeners.add(listener);
    }

    /**
     * Returns the internal list itself, so changes made through it alter who gets later
     * notifications.
     */
    public List<ModuleEventListener<R, T>> getModuleListeners() {
        return moduleListeners;
    }
}
