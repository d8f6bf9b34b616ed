/*
 * Callback for a module's events and for the exceptions it reports.
 */
package com.ixtatia.ib.common.module;

import java.util.EventListener;

public interface ModuleEventListener<R, T> extends EventListener {

    void notifyEvent(ModuleEvent<R, T> event);

    void notifyException(Exception exception);
}
