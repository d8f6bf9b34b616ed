/*
 * Holds the log level and message object of a logger tactic, and saves and restores them with the
 * model after the inherited container state.
 */
package com.ixtatia.ib.india.logger;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

 public class IbLoggerNucleus extends ContainerTacticSupportNucleus {
	
	 private  int logLevel; 
	 private Object loggerMessage;
	
	 public int getLogLevel() {
		return logLevel;
	}

	/**
	 * Returns the previous level so that the owning atom can report both old and new values in its
	 * property change.
	 */
	public int setLogLevel(int loglevel) {
		int old = logLevel;
		this.logLevel = loglevel;
		return old;
	}

	public Object getLoggerMessage() {
		return loggerMessage;
	}

	public Object setLoggerMessage(Object loggermessage) {
		Object old = this.loggerMessage;
		this.loggerMessage=loggermessage;
		return old;
	}

	@Override
    public void writeObject(ModelOutput pOut, GrAtom pOwner) throws IOException {
        super.writeObject(pOut, pOwner);
        // These are read back in the same order by readObject: inherited state first, then the
        // level, then the message.
        pOut.writeInteger(logLevel);
        writeReference(pOut, pOwner, loggerMessage);
    }
	 
	  @Override
	 public void readObject(ModelInput pIn, GrAtom pOwner) throws IOException {
	      super.readObject(pIn, pOwner);
	         logLevel = pIn.readInteger();
	         loggerMessage= pIn.readObject(Object.class); 
	    
	    }
	
}
