package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.common.EcuCommonProcessData;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.india.ping.PingEcuResult;

import java.util.Stack;

/*
 * The common data handler for all ecu business.
 */
public interface IEcuDataHandlerCommon {

    /**
     * Method to get the Ecu Data Container
     * @return EcuDataCommon
     */
    IEcuDataCommon getEcuDataCommon();

    /**
     * Returns true unless the ECU's presence state is Normal and programming is enabled for it.
     */
    boolean isToolAndProgrammingForToolDisabled();

    /**
     * Method to set the use case within the data model of ecu
     * @param useCase IBS Use Case within the measuring process
     */
    void setEcuBusinessCase(final EcuBusinessCase useCase);

    /**
     * Method to set the current ecu as master
     * @param isMasterEcu
     */
    void setMasterEcu(final boolean isMasterEcu);

    /**
     * Method to check if the current ecu is set as master
     * @return true, if current ecu is set as master
     */
    boolean isMasterEcu();

    /**
     * Gets the process state machine data specific for an ecu handling
     *
     * @return process data for an ecu
     */
    EcuCommonProcessData getEcuCommonProcessData();

    /**
     * push the ecu ping result to a stack of ping results, so the result can be used in the further process
     * @param pingEcuResult Result of ping with the nodename of the ecu and the before and after ping state machine var 'identification'
     */
    void pushPingResult(final PingEcuResult pingEcuResult);

    /**
     * get the last usable ping result
     * @return the last taken result with an usable before-ping var 'identification', which means a ping identified the ecu, before the following action (live - ident change)
     */
    PingEcuResult getLastUsablePingResult();

    /**
     * get the last ping result
     * @return the last taken ping result with the current nodename of a ping and the before and after ping state machine var 'identification'
     */
    PingEcuResult getLastPingResult();

    /**
     * get the first ping result
     * @return the first taken ping result in the process
     */
    PingEcuResult getFirstPingResult();

    /**
     * @return all pushed pingEcuResults of this context. Result could be empty, but is never null.
     */
    Stack<PingEcuResult> getPingEcuResultStackHistory();

}
