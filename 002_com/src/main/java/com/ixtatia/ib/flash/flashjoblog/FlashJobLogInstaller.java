/*
 * Attaches and detaches one given handler on the root logger of a supplied log manager.
 * Installation checks by class name, so if any handler of the same class is already present, the
 * new one is not added. Uninstallation removes this exact instance and closes it, even if it was
 * never added.
 */
package com.ixtatia.ib.flash.flashjoblog;

import java.util.Optional;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

class FlashJobLogInstaller {

    private static final String ROOT_LOGGER = "";
    private final LogManager logManager;
    private final Handler ibHandler;

    FlashJobLogInstaller( LogManager logManager, Handler ibHandler ) {
        this.logManager = logManager;
        this.ibHandler = ibHandler;
    }

    void ensureIbHandlerInstalled() {
        Logger rootLogger = getRootLogger();
        // Matching by class name, not identity, means a handler of this class left by another
        // context blocks this one from being added.
        boolean alreadyHasOurHandler = findFirstHandler( rootLogger, ibHandler.getClass().getName() ).isPresent();
        if ( !alreadyHasOurHandler ) {
            rootLogger.addHandler( ibHandler );
        }
    }

    void uninstallIbHandler() {
        Logger rootLogger = getRootLogger();
        removeFileHandler( rootLogger, ibHandler );
    }

    private Optional<Handler> findFirstHandler( Logger rootLogger, String logHandlerClassName ) {
        Handler[] handlers = rootLogger.getHandlers();
        for ( Handler h : handlers ) {
            if ( h.getClass().getName().equals( logHandlerClassName ) ) {
                return Optional.of( h );
            }
        }
        return Optional.empty();
    }

    private void removeFileHandler( Logger rootLogger, Handler handlerToRemove ) {
        rootLogger.removeHandler( handlerToRemove );
        handlerToRemove.close();
    }

    private Logger getRootLogger() {
        // In java.util.logging, the empty name selects the root logger.
        return logManager.getLogger( ROOT_LOGGER );
    }

}
