/*
 * Contract for the access points of one ECU: its diagnostic tool, context access, ASAM and 3D-link
 * access, the communication error check executors and its India data. Methods declaring
 * ControlFlowException let it propagate from the underlying calls.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsam3dLinkAccess;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IEcuInterfaces {

    IbEcuToolIF getTool();

    IEcuContextAccess getEcuContextAccess() throws ControlFlowException;

    IAsamAccess getAsamAccess() throws AsamAccessException, ControlFlowException;

    IAsam3dLinkAccess getAsam3dLinkAccess();

    /**
     * Implementations may return a fallback executor rather than throw when data or ASAM access
     * fails.
     */
    IPubCommErrorCheckExecutor getPubCommErrorCheckExecutor() throws ControlFlowException;

    IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync() throws ControlFlowException;

    IbIndiaData getIbIndiaData();

}
