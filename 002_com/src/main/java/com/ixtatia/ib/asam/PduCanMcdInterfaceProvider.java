/*
 * Finds the PDU CAN interface of the ASAM 3D server, running the lookup on a worker thread while
 * the calling thread blocks until it is done. It first asks FuSoKoComm for the interface, passing
 * whether PDU simulation is active. If that throws a CommunicationException, it falls back to the
 * system's current interfaces and accepts them only if there is exactly one. Every failure is
 * reported as an AsamAccessException carrying the ECU_INIT_SW_ERROR error code.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

class PduCanMcdInterfaceProvider {

    private final static IBProtocol logger = IBProtocol.getLogger(PduCanMcdInterfaceProvider.class);
    private final ICAsam3dLink access;

    public PduCanMcdInterfaceProvider(ICAsam3dLink access) {
        this.access = access;
    }

    public MCDInterface getPduCanMcdInterface() throws AsamAccessException, ControlFlowException {
        // AsamAccessException.class is passed to the thread helper along with the task, which
        // throws that type.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            try {
                MCDInterface pducanMcdInterface = FuSoKoComm.getPDUCANMcdInterface(access.getAsam3dServer(), FuSoKoComm.isPDUSimulation());
                return pducanMcdInterface;
            } catch (CommunicationException e) {
                // The fallback runs only for CommunicationException; other exceptions from the
                // primary lookup are not handled here.
                MCDInterfaces mcdInterfaces = getMCDInterfaces();
                try {
                    long count = mcdInterfaces.getCount();
                    // Exactly one current interface is accepted: with 0 or with 2 or more there is
                    // no single interface to pick, and the error wraps the original
                    // CommunicationException.
                    if (count != 1) {
                        logger.error("failed to get PDU CAN mcdInterface");
                        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).build();
                        throw new AsamAccessException("failed to get PDU CAN mcdInterface", ibError, e);
                    }
                    MCDInterface mcdIf = mcdInterfaces.getItemByIndex(0);
                    return mcdIf;
                } catch (MCDException e1) {
                    logger.error("failed to get PDU CAN mcdInterface");
                    IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).build();
                    throw new AsamAccessException("failed to get PDU CAN mcdInterface", ibError, e1);
                }
            }

        }, AsamAccessException.class);
    }

    /**
     * Turns the checked MCDException from reading the current interfaces into an
     * AsamAccessException with the same error code as the other failures.
     */
    private MCDInterfaces getMCDInterfaces() throws AsamAccessException {
        try {
            return MCDUtil.getCurrentInterfaces(access);
        } catch (MCDException e) {
            logger.error("Could not retrieve MCDSystem . currentInterface", e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).build();
            throw new AsamAccessException("Could not retrieve MCDSystem . currentInterface", ibError, e);
        }
    }
    
}
