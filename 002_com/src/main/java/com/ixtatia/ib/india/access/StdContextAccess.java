/*
 * Exposes two vehicle-type flags. Each one is read as an IndiaBoolean through
 * IndiaAccessToWorkerThreadDelegate from the IndiaFile that the node itself supplies, and the
 * result is logged at debug level with the node id.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public final class StdContextAccess {
    private static final IBProtocol logger = IBProtocol.getLogger(StdContextAccess.class);

    /**
     * true if current vehicle is a car (PKW baureihe)
     */
    public static boolean isMbosModelSeriesPKW() throws ControlFlowException, DataAccessException {
        return getBoolValueWithAbsoluteUrl(IndiaBoolean.IS_MBOS_MODELSERIES_PKW);
    }

    /**
     * true if current vehicle is a van (VAN baureihe)
     */
    public static boolean isMbosModelSeriesVAN() throws ControlFlowException, DataAccessException {
        return getBoolValueWithAbsoluteUrl(IndiaBoolean.IS_MBOS_MODELSERIES_VAN);
    }

    /**
     * Reads from node.getIndiaFile(), so callers pass no file; "absolute" refers to the node
     * carrying its own file location.
     */
    private static boolean getBoolValueWithAbsoluteUrl(IndiaBoolean node)
            throws ControlFlowException, DataAccessException {
        Boolean value = IndiaAccessToWorkerThreadDelegate.readBoolean(node.getIndiaFile(), node);
        // Logs the Boolean before it is returned as a primitive, keeping a trace of every flag
        // read.
        logger.debug(node.getId() + "=" + value);
        return value;
    }

    private StdContextAccess() {
    }
}
