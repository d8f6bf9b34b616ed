/*
 * Base listener that does not handle notifications inline: each event or exception is wrapped in a
 * Runnable handed to ThreadUtil.ensureOnWorkerThread, and that Runnable calls the subclass's
 * processEvent or processException. Subclasses implement only those two methods, and where they
 * run is left to that utility.
 */
package com.ixtatia.ib.common.module;

import com.ixtatia.ib.common.util.thread.ThreadUtil;

public abstract class ModuleStateAdapter<R, T> implements ModuleEventListener<R, T> {

    @Override
    public void notifyEvent(final ModuleEvent<R, T> moduleEvent) {
        ThreadUtil.ensureOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                processEvent(moduleEvent);
            }
        });
    }

    @Override
    public void notifyException(final Exception moduleException) {
        ThreadUtil.ensureOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                processException(moduleException);
            }
        });
    }

    public abstract void processEvent(ModuleEvent<R, T> moduleEvent);

    public abstract void processException(Exception moduleException);

}
