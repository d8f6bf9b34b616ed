package com.ixtatia.ib.india.logger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolLevel;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.StringValue;

/**
 * ISProtocol
 * 
 * Tactic supposed to support logging by tree tactics.
 */
@Tactic
public class ISProtocol extends ContainerTacticSupport {

    /** Logger */
    private static final IBProtocol logger =
            IBProtocol.getLogger(ISProtocol.class);


    //Tactic related strings

    public static final String PROPERTY_MESSAGE = "message";

    public static final String PROPERTY_SHOWPROTOCOL = "showProtocol";

    public static final String PROPERTY_LOGLEVEL = "loglevel";


    protected Nucleus createNucleus() {
        return new ISProtocolNucleus();
    }


    public String getXmlTag() {
        return "IS-PROTOCOL";
    }


    /**
     * Implementation of the method execute of the interface Tactic
     * 
     * @param context  The context used for executing this tactic
     * @param listener A listener to which results or exceptions are given
     */
    @Override
    public void execute(TacticContext context, TacticListener listener) {
        //Log message here
        String message = getMessageAsString();
        // Null and empty messages are not logged, but showProtocol below is still honoured.
        if (message != null && !"".equals(message)) {
            logger.debug(message);
            logger.logDataSet(getLoglevelForIBProtocol(), Title.INDIA_LOG.getText(), message, null);
        }
        // Independent of the message, so the protocol window can be opened without logging
        // anything.
        if (getShowProtocol()) {
            logger.debug("Show protocol called from InDia.");
            IBProtocolManager.getManagerInstance().showProtocol();
        }
        // Always completes with the default result, whether or not anything was logged or shown.
        listener.tacticComplete(new SimpleTacticResult(DefaultResultType.defaultResultType));
    }


    /**
     * Get method for property message, which defines value which is logged.
     * 
     * @return a property object from the tactic atom
     */
    public Object getMessage() {
        return ((ISProtocolNucleus) getNucleus()).getMessage();
    }


    /**
     * @return String value of message
     */
    public String getMessageAsString() {
        // A plain String is used as is. Anything else is treated as a reference and resolved to a
        // StringValue. If nothing resolves, the result is "", which execute skips.
        Object obj = getMessage();
        if (obj instanceof String) {
            return (String) obj;
        }

        StringValue messageString =
            (StringValue) getRefObject(getMessage(), StringValue.class);
        return messageString != null ? messageString.getStringValue() : "";
    }


    /**
     * Set method for property message, which defines value which is logged.
     * @param message message to be logged
     * 
     */
    public void setMessage(Object message) {
        // The nucleus returns the previous value so the change event carries both old and new.
        Object old = ((ISProtocolNucleus) getNucleus()).setMessage(message);
        firePropertyChange(PROPERTY_MESSAGE, old, message);
    }


    /**
     * Get method for property "ShowProtocol"
     * 
     * @return a property boolean value from the tactic atom, which defines if
     * window with protocol is shown
     */
    public boolean getShowProtocol() {
        return ((ISProtocolNucleus) getNucleus()).getShowProtocol();
    }


    /**
     * * Set method for property "ShowProtocol" If true shows Protocol
     * window, othervise not
     * 
     * @param showProtocol if true shows protocol, othervise not
     */
    public void setShowProtocol(boolean showProtocol) {
        boolean old = ((ISProtocolNucleus) getNucleus()).setShowProtocol(showProtocol);
        firePropertyChange(PROPERTY_SHOWPROTOCOL, old, showProtocol);
    }


    /**
     * Get method for property "Loglevel"
     * 
     * @return a property Object loglevel from the tactic atom, which defines if
     *         message is logged with level INFO, WARN or ERROR
     */
    public Object getLoglevel() {
        return ((ISProtocolNucleus) getNucleus()).getLogLevel();
    }


    /**
     * * Set method for property "Loglevel"
     * 
     * @param loglevel zero for Info, one for Warning, and two for Error message
     */
    public void setLoglevel(Object loglevel) {
        Object old = ((ISProtocolNucleus) getNucleus()).setLogLevel(loglevel);
        firePropertyChange(PROPERTY_LOGLEVEL, old, loglevel);
    }


    /**
     * Maps 0, 1 and 2 to Info, Warn and Error. Null and any other number give Info. The value goes
     * through its text, so Integer 2 becomes "2" and then Error. Text that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    private IBProtocolLevel getLoglevelForIBProtocol() {
        Object localIntegerLoglevel = getLoglevel();
        final IBProtocolLevel retVal;
        if (localIntegerLoglevel!=null) {
            switch (Integer.parseInt(String.valueOf(localIntegerLoglevel))) {
                case 0:
                    retVal = IBProtocolLevel.Info;
                    break;
                case 1:
                    retVal = IBProtocolLevel.Warn;
                    break;
                case 2:
                    retVal = IBProtocolLevel.Error;
                    break;
                default:
                    retVal = IBProtocolLevel.Info;
                    break;
            }
        }
        else {
            retVal = IBProtocolLevel.Info;
        }
        return retVal;
    }

}
