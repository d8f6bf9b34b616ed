/*
 * Answers whether communication with the ECU is already started on the active link. It opens a
 * sub-tactic context only for the FuSoKoComm query and turns a CommunicationException into an
 * AsamAccessException.
 */
package com.ixtatia.ib.asam.common.services;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

class AsamIsCommunicationStartedService {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamIsCommunicationStartedService.class);

    private final ICAsam3dLink activeAsam3dLink;
    private final ISubTacticExecutor subTacticExecuter;

    AsamIsCommunicationStartedService(ICAsam3dLink activeAsam3dLink,
            ISubTacticExecutor subTacticExecuter) {
        this.activeAsam3dLink = activeAsam3dLink;
        this.subTacticExecuter = subTacticExecuter;
    }

    /**
     * @return true if already communicating with the ECU
     * @throws AsamAccessException - ECU_CommunicationException
     */
    boolean execute() throws AsamAccessException {
        // The context supplies the tactic context and parent tactic model the query needs. It is
        // closed once the answer is returned or the query fails.
        try (ISubTacticContext subTacticContext = subTacticExecuter.openSubTacticContext()) {
            return FuSoKoComm.isCommStarted(activeAsam3dLink, subTacticContext.getTacticContext(),
                    subTacticContext.getParentTacticModel());
        } catch (CommunicationException e) {
            logger.error("FuSoKoComm.isCommStarted failed", e);
            // This check uses ECU_START_COMM_ERROR and logs at error level, whereas
            // AsamStartComm's own check of the same state uses INTERNAL_ERROR and logs a warning.
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_START_COMM_ERROR).build();
            throw new AsamAccessException("isCommunicationStarted failed", ibError, e);
        }
    }

}
