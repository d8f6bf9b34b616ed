/*
 * Opens a per-job log: construction builds the job log handler from the file info and attaches it
 * to the root logger of the global log manager, and close detaches and closes that handler again.
 * Close may be called only once per context.
 */
package com.ixtatia.ib.flash.flashjoblog;

import java.util.logging.Handler;
import java.util.logging.LogManager;

public final class FlashJobLogContext {

    private final FlashJobLogInstaller installer;
    private boolean alreadyClosed;

    public static FlashJobLogContext openLogFile( FlashJobLogFileInfo flashJobLogFileInfo ) {
        return new FlashJobLogContext( flashJobLogFileInfo );
    }

    private FlashJobLogContext( FlashJobLogFileInfo flashJobLogFileInfo ) {
        Handler ibHandler = FlashJobLogHandler.create( flashJobLogFileInfo );

        installer = new FlashJobLogInstaller( LogManager.getLogManager(), ibHandler );
        // The handler is added only if no handler of the same class is already on the root logger.
        installer.ensureIbHandlerInstalled();
    }

    public void close() {
        // A second close throws IllegalStateException instead of removing the handler again.
        if ( alreadyClosed ) {
            throw new IllegalStateException( "close() called twice!" );
        }

        if ( installer != null ) {
            installer.uninstallIbHandler();
        }
        alreadyClosed = true;
    }

}
