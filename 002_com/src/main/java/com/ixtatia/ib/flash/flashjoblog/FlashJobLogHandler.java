/*
 * Writes job log records to a file in append mode, but only records the odx package filter
 * accepts, formatted by the job log formatter. The file is opened lazily on the first accepted
 * record, so a job that logs nothing matching creates no file. Every published record is flushed
 * at once because the stream is buffered. If the file cannot be opened, the error goes to the
 * handler's error manager, and the open is retried on each later matching record.
 */
package com.ixtatia.ib.flash.flashjoblog;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

final class FlashJobLogHandler extends StreamHandler {

    private static final IBProtocol logger = IBProtocol.getLogger( FlashJobLogHandler.class );

    private final FlashJobLogFileInfo flashJobLogFileInfo;
    private boolean initialized;

    private FlashJobLogHandler( FlashJobLogFileInfo flashJobLogFileInfo ) {
        super();
        this.flashJobLogFileInfo = flashJobLogFileInfo;

        setFormatter( new FlashJobLogFormatter() );
        setFilter( new FlashJobOdxPackageFilter() );
    }

    /**
     * A null level makes setLevel throw NullPointerException before anything is logged.
     */
    static FlashJobLogHandler create( FlashJobLogFileInfo flashJobLogFileInfo ) {
        FlashJobLogHandler flashJobLogHandler = new FlashJobLogHandler( flashJobLogFileInfo );
        Level flashJobLogLevel = flashJobLogFileInfo.getFlashJobLogLevel();
        flashJobLogHandler.setLevel( flashJobLogLevel );

        logger.info( "Setting IB-FlashJobLogLevel to:" + '\t' + flashJobLogLevel.toString() );

        return flashJobLogHandler;
    }

    @Override
    public synchronized void publish( LogRecord paramLogRecord ) {

        // The filter is checked here as well as inside super.publish, so the file is opened only
        // for records that pass it; the level check is still left to super.publish.
        boolean loggable = getFilter().isLoggable( paramLogRecord );

        // the log file is opened lazily on the first matching record
        if ( !initialized && loggable ) {
            initialize();
        }

        if ( initialized && loggable ) {
            super.publish( paramLogRecord ); // will call our format() method
            super.flush(); // the underlying stream is buffered
        }
    }

    private synchronized void initialize() {
        try {
            logger.info( "initialized Logger" );
            setOutputStream( createOutputStream( flashJobLogFileInfo.getFlashJobLogFile() ) );
            initialized = true;
        }
        catch ( FileNotFoundException e ) {
            // Error code 0 is ErrorManager.GENERIC_FAILURE; initialized stays false, so the next
            // matching record tries again.
            reportError( "LogFile for FlashJob could not be opened", e, 0 );
        }
    }

    private OutputStream createOutputStream( File desiredLogFile ) throws FileNotFoundException {
        // Append mode keeps the file's earlier content, so a later job writing to the same file
        // adds to it.
        FileOutputStream fileOutputStream = new FileOutputStream( desiredLogFile, true /* append==true */ );
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream( fileOutputStream );
        return bufferedOutputStream;
    }

}
