/*
 * Holds the three ISProtocol property values and persists them. Each setter returns the previous
 * value so that ISProtocol can fire a property change with the old and new values. writeObject and
 * readObject handle the fields after the superclass data, in the fixed order message,
 * showProtocol, logLevel, and both methods must keep that order.
 */
package com.ixtatia.ib.india.logger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * ISProtocolNucleus
 * 
 * Implementation of the ISProtocolNucleus Tactic-Atom. Holds and stores property data.
 */
@Tactic
public class ISProtocolNucleus extends ContainerTacticSupportNucleus {

    private Object message;

    private boolean showProtocol;

    /**
     * Starts at 0, which ISProtocol logs at Info level.
     */
    private Integer logLevel = 0;

    private static final IBProtocol logger =
        IBProtocol.getLogger("com.ixtatia.IndiaLogger");


    public Object getMessage() {
        return message;
    }


    /**
     * Returns the previous value so that ISProtocol.setMessage can pass it to firePropertyChange.
     */
    public Object setMessage(Object newMessage) {
        Object old = message;
        message = newMessage;
        return old;
    }


    public boolean getShowProtocol() {
        return showProtocol;
    }


    public boolean setShowProtocol(boolean newShowProtocol) {
        boolean old = showProtocol;
        showProtocol = newShowProtocol;
        return old;
    }


    public Object getLogLevel() {
        return logLevel;
    }


    /**
     * A null value passes the cast and is stored; ISProtocol then falls back to the Info level.
     */
    public Object setLogLevel(Object newLogLevel) {
        Integer old = logLevel;
        try {
            logLevel = (Integer)newLogLevel;
        } catch (RuntimeException e) {
            // a value that is not an Integer keeps the old level
            logLevel = old;
            logger.error(e.getMessage(), e);
        }
        return old;
    }


    /**
     * writeObject
     * 
     * Writes the property data to the stream.
     * 
     * @param out Stream to write to
     */
    @Override
    public void writeObject(ModelOutput out, GrAtom owner) {
        try {
            super.writeObject(out, owner);

            // Failures while writing are logged and not rethrown, so writeObject never throws to
            // its caller.
            writeReference(out, owner, message);
            out.writeBoolean(showProtocol);
            writeReference(out, owner, logLevel);
        } catch (IOException|RuntimeException e) {
            logger.error("Parameters writeError exception.", e);
        }
    }


    /**
     * Reads the contents of the tactic atom from a stream.
     * 
     * @param in a stream with model data
     * @throws IOException
     */
    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        // Superclass data is read first, matching writeObject, and an IOException there
        // propagates. Each field below is read in its own try, so a failed field is logged and
        // keeps its current value without stopping the others.
        super.readObject(in, owner);
        
        try {
            message = in.readObject(Object.class);
        } catch (IOException|RuntimeException e) {
            logger.error("Parameter=Message readError exception.", e);
        }

        try {
            showProtocol = in.readBoolean();
        } catch (IOException|RuntimeException e) {
            logger.error("Parameter showProtocol readError exception.", e);
        }

        try {
            // A stored value that is not an Integer fails the cast and leaves logLevel as it was.
            logLevel = (Integer)in.readObject(Object.class);
        } catch (IOException|RuntimeException e) {
            logger.error("Parameter logLevel readError exception.", e);
        }
    }

}
