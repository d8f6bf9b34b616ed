/*
 * Registers property change listeners on INDIA variables for a named ECU and clears them again.
 * initVariableMonitor first adds the two Ethernet boolean variables at WARN level, then the string
 * variables listed by EcuVariableMonitorContext at DEBUG level. Each registration runs on a worker
 * thread while the caller blocks. The context supplies the file path provider used to find each
 * atom.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.LogLevel;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.event.IndiaVariablePropertyChangeHandler;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class EcuVariableMonitor implements IEcuVariableMonitor {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuVariableMonitor.class);

    /**
     * Supplies the file path provider that every addToListener call passes to the listener
     * handler.
     */
    private final EcuVariableMonitorContext context;

    public EcuVariableMonitor(EcuVariableMonitorContext context) {
        this.context = context;
    }

    @Override
    public void initVariableMonitor(final String diogenesName) throws ControlFlowException {

        logger.debug(">> Initialize india variable property change listeners for ecu: " + diogenesName);

        this.addToListener(IndiaBoolean.PROG_DOIP_USE_ETHERNET_LINK, diogenesName, LogLevel.WARN);
        this.addToListener(IndiaBoolean.USE_ETHERNET, diogenesName, LogLevel.WARN);

        this.addPropertyChangeListenerForStringVariables(diogenesName, LogLevel.DEBUG);

        logger.debug("<<");
    }

    /**
     * Always returns the static singleton, so every EcuVariableMonitor instance registers on, and
     * resets, the same handler.
     */
    private IndiaVariablePropertyChangeHandler getListenerHandler() {
        return IndiaVariablePropertyChangeHandler.INSTANCE;
    }

    @Override
    public void reset() {
        this.getListenerHandler().reset();
    }

    /**
     * Registration follows the list order; the log level is the same for all string variables.
     */
    private void addPropertyChangeListenerForStringVariables(final String diogenesName, LogLevel logLevel) throws ControlFlowException {
        final List<IndiaString> authorDataStringVariables = EcuVariableMonitorContext.getIndiaPathsOfStringVariablesToObserve();
        for (final IndiaString node : authorDataStringVariables) {
            this.addToListener(node, diogenesName, logLevel);
        }
    }

    /**
     * A DataAccessException for one atom is caught and logged here, so the remaining variables are
     * still registered. A ControlFlowException from the worker call is not caught and ends
     * initVariableMonitor.
     */
    private void addToListener(final IndiaElement atomNode, final String diogenesName, LogLevel logLevel) throws ControlFlowException {

        logger.trace("-- Initialize property change listeners for India atom: " + atomNode);
        try {
            // The provider is read into a local before the lambda so the worker thread uses one
            // value captured at call time.
            final IndiaFilepathProvider ecuFilepathProvider = this.context.getIndiaFilepathProvider();
            ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
                this.getListenerHandler().findAtomAndAddListener(ecuFilepathProvider, atomNode, diogenesName, logLevel);
                // Returns null only because the worker call expects a result-producing callable;
                // the registration itself is the point.
                return null;
            } , DataAccessException.class);

        } catch (final DataAccessException e) {
            logger.warn("Unable to access India atom: " + atomNode + ". Variable changes will not be observed.", e);
        }
    }
}
