package com.ixtatia.ib.common.precondition.india.data;

import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;

/**
 * Gives precondition checks the india session and its central tool access.
 */
public interface IPreConIndiaDataAccess {

    /**
     * @return The central tool access of the india session
     */
    IIbCentralToolAccess getCentralToolAccess();

    /**
     *
     * @return access of the india framework
     */
    IndiaAccessSession getIndiaAccess();

}
