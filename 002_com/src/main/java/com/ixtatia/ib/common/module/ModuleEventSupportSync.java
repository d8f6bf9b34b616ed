/*
 * Lets an asynchronous module run be awaited: executeSync arms a one-shot latch, calls the
 * subclass's execute, and blocks until notifyEvent or notifyException counts the latch down. The
 * result of the last event is kept for getResult, and a reported exception is rethrown as
 * ModuleException after the wait.
 */
package com.ixtatia.ib.common.module;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class ModuleEventSupportSync<R, T> extends ModuleEventSupport<R, T> {

    private R result;
    private Exception exception;
    private boolean runSync;
    private CountDownLatch moduleSynchronizer;

    public abstract void execute();

    /**
     * Waits with no time limit, so execute must eventually lead to a notification or this call
     * never returns.
     */
    public final void executeSync() throws ModuleException {
        executeSync(0l);
    }

    private void executeSync(final Long milliseconds) throws ModuleException {
        runSync = true;
        exception = null;
        try {
            // The latch is created before execute, so a notification fired synchronously inside
            // execute has already counted it down and the await returns at once.
            moduleSynchronizer = new CountDownLatch(1);
            execute();
            if (milliseconds > 0 && moduleSynchronizer.await(milliseconds, TimeUnit.MILLISECONDS)) { throw new ModuleException(
                    "Module timeout of [" + milliseconds + "] occurs."); }
            moduleSynchronizer.await();
        } catch (InterruptedException e) {
            throw new ModuleException("The module synchronizer [CountDownLatch] was interrupted, cause of", e);
        } catch (RuntimeException e) {
            throw new ModuleException("The module was interrupted, cause of: ", e);
        }
        if (exception != null) { throw new ModuleException("An exception occurs during run [" + this.getClass()
        .getName() + "], cause of: ", exception); }
    }

    public R getResult() {
        return result;
    }

    @Override
    public void notifyEvent(final ModuleEvent<R, T> event) {
        // Unlike the parent, this does not reject an empty listener list, so a run with no
        // listeners still records its result and releases the waiting caller.
        if (event == null) { throw new IllegalArgumentException(
                "Can not notify ModuleEvent argument [event] is null, of " + this.getClass().getName()); }
        result = event.getResult();
        for (final ModuleEventListener<R, T> l : getModuleListeners()) {
            l.notifyEvent(event);
        }
        if (runSync) {
            moduleSynchronizer.countDown();
        }
    }

    @Override
    public void notifyException(final Exception exception) {
        this.exception = exception;
        for (final ModuleEventListener<R, T> l : getModuleListeners()) {
            l.notifyException(this.exception);
        }
        if (runSync) {
            moduleSynchronizer.countDown();
        }

    }
}
