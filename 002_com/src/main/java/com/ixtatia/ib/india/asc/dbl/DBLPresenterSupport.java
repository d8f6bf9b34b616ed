/*
 * Base for DBL presenters that ties log book entries to abort state. A presenter opens an entry
 * with createLogBookEntry, records an abort in runningHolder, and closes the entry with
 * finalizeLogBookEntry, which passes the holder's flag and exception on. Each of these calls
 * builds a fresh context from the builder, so no context object is kept between calls.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.asc.dbl.context.DBLPresenterSupportContext;
import com.ixtatia.ib.india.asc.dbl.context.DBLPresenterSupportContextBuilder;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.util.Optional;

@Tactic
abstract class DBLPresenterSupport extends PresenterSupport {

    protected static final String loggingTitle = "DBL";


    /**
     * There is one holder per presenter, and nothing in it clears the aborted flag, so once set it
     * stays set for the presenter's lifetime.
     */
    protected final DBLPresenterSupport.RunningHolder runningHolder = new DBLPresenterSupport.RunningHolder();

    public DBLPresenterSupport() {
    }

    protected Optional<Entry> createLogBookEntry(String useCase) {
        DBLPresenterSupportContext dblPsContext = new DBLPresenterSupportContextBuilder().build();
        return dblPsContext.createLogBookEntry(useCase);
    }

    protected void finalizeLogBookEntry() {
    	DBLPresenterSupportContext dblPsContext = new DBLPresenterSupportContextBuilder().build();
    	dblPsContext.finalizeLogBookEntry(runningHolder.isAborted(), runningHolder.getAbortException());
    }

    /**
     * Closes the entry with the given exception directly, without consulting the holder's state.
     */
    protected void finalizeLogBookEntryAborted(AbortException abortException) {
    	DBLPresenterSupportContext dblPsContext = new DBLPresenterSupportContextBuilder().build();
    	dblPsContext.finalizeLogBookEntryAborted(abortException);
    }

    static final class RunningHolder {

    	private RunningHolder() {
    		super();
    	}

    	/**
    	 * setAborted stores the flags and the exception together under this lock, so a reader
    	 * never sees aborted as true before the exception is stored.
    	 */
    	private final Object lock = new Object();
    	private boolean running;
    	private boolean aborted;
    	private AbortException abortException;

    	void setRunning(boolean running) {
    		this.running = running;
    	}

		/*
		 * ensures synchronization here
		 */
    	void setAborted(AbortException abortException) {
    		synchronized (lock) {
	    		setRunning(false);
	    		aborted = true;
    			this.abortException = abortException;
    		}
    	}

		/*
		 * ensures synchronization here
		 */
		boolean isRunning() {
			synchronized (lock) {
				return running;
			}
		}

		/*
		 * ensures synchronization here
		 */
		boolean isAborted() {
			synchronized (lock) {
				return aborted;
			}
		}

		AbortException getAbortException() {
			synchronized (lock) {
				return abortException;
			}
		}

    }

}
