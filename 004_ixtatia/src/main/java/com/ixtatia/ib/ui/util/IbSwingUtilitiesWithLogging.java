/*
 * Runs Runnables on the Swing event dispatch thread with invokeLater and invokeAndWait semantics,
 * while invokeWithLogging logs any RuntimeException the runnable throws instead of letting it
 * propagate. The two tolerant variants run the runnable at once, without that logging, when
 * already on the event dispatch thread, and otherwise hand it to the logging versions.
 */
package com.ixtatia.ib.ui.util;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Same functionality as SwingUtilities but catches and logs unexpected exceptions.
 */
public final class IbSwingUtilitiesWithLogging {

    private static final IBProtocol logger =
            IBProtocol.getLogger(IbSwingUtilitiesWithLogging.class);

    private IbSwingUtilitiesWithLogging() {}

    public static void invokeLater(final Runnable what) {
        // The runnable is queued and this returns at once; a RuntimeException it throws is logged
        // on the event dispatch thread instead of propagating.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                invokeWithLogging(what, "invokeLater");
            }
        });
    }

    public static void invokeAndWait(final Runnable what) {
        // On the event dispatch thread the runnable runs directly, because
        // SwingUtilities.invokeAndWait throws an Error when called from that thread.
        if (SwingUtilities.isEventDispatchThread()) {
            invokeWithLogging(what, "invokeAndWait");
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        invokeWithLogging(what, "invokeAndWait");
                    }
                });
            } catch (InterruptedException | InvocationTargetException e) {
                // Only throwables that invokeWithLogging lets through, such as an Error from the
                // runnable, arrive here wrapped in InvocationTargetException; an interrupt while
                // waiting is also logged, and the method then returns.
                logger.error("Error in EDT (invokeAndWait)", e);
            }
        }
    }

    /**
     * Catches RuntimeException only, so an Error thrown by the runnable still propagates.
     */
    private static void invokeWithLogging(Runnable what, String invocationType) {
        try {
            what.run();
        } catch (RuntimeException e) {
            logger.error("Error in EDT (" + invocationType + ")", e);
        }
    }

    public static void invokeAndWaitTolerant(final Runnable what) {
        if (SwingUtilities.isEventDispatchThread()) {
            // Here the runnable runs without the logging wrapper, so its exceptions reach the
            // caller.
            what.run();
        } else {
            invokeAndWait(what);
        }
    }

    public static void invokeLaterTolerant(final Runnable what) {
        if (SwingUtilities.isEventDispatchThread()) {
            // On the event dispatch thread the runnable runs immediately, before this method
            // returns, instead of after the events already queued; its exceptions are not caught.
            what.run();
        } else {
            invokeLater(what);
        }
    }
}
