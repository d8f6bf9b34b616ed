/*
 * Gives an ECU communication observer the ECUs to watch and the per-ECU operations it needs:
 * checking the interface connection, looking up the display name, and stopping or starting
 * communication. Every operation is passed unchanged to the CEBAS context. The observed list is
 * the same instance given to the constructor, so later changes the caller makes to it are seen by
 * the observer.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.IEcuCommunicationObserverContext;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class EcuCommunicationObserverContext implements IEcuCommunicationObserverContext {

    private final ICebasContext cebasContext;

    private final List<IEcuBl> ecusToBeObserved;

    public EcuCommunicationObserverContext(ICebasContext cebasContext, List<IEcuBl> ecusToBeObserved) {
        this.cebasContext = cebasContext;
        this.ecusToBeObserved = ecusToBeObserved;
    }

    @Override
    public List<IEcuBl> getObserverList() {
        return ecusToBeObserved;
    }

    @Override
    public boolean isInterfaceConnected(IEcuBl ecu) throws ControlFlowException {
        // Exceptions from the CEBAS context reach the observer unchanged, since no handling is
        // done here.
        return cebasContext.isInterfaceConnected(ecu);
    }

    @Override
    public String getDiogenesName(IEcuBl ecu) {
        return cebasContext.getDiogenesname(ecu);
    }

    @Override
    public void stopCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
        // Stopping and starting are separate calls, so the observer decides when each ECU is
        // stopped and when it is started again.
        cebasContext.stopCommunication(ecu);
    }

    @Override
    public void startCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
        cebasContext.startCommunication(ecu);
    }

}
