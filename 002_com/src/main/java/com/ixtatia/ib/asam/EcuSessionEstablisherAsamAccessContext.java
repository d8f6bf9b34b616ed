/*
 * Adapts an IAsamAccessCore to the context interface that EcuSessionEstablisherImpl works through.
 * Most methods delegate straight to the access. stopStartCommunication is the exception: it takes
 * the access's 3D link and sub-tactic executor, builds a stop/start context with the given delay,
 * and runs a fresh AsamStopStartModule on it.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDAccessKeys;
import asam.d.MCDException;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.modules.stopstart.AsamStopStartBuilder;
import com.ixtatia.ib.asam.modules.stopstart.AsamStopStartModule;
import com.ixtatia.ib.asam.modules.stopstart.IAsamStopStartContext;
import com.ixtatia.ib.asam.modules.stopstart.IAsamStopStartModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class EcuSessionEstablisherAsamAccessContext implements IEcuSessionEstablisherContext {

    private final IAsamAccessCore asamAccess;

    public EcuSessionEstablisherAsamAccessContext(final IAsamAccessCore asamAccess) {
        super();
        this.asamAccess = asamAccess;
    }

    @Override
    public Optional<FuSoKoComm.CURRENT_SESSION> getCurrentDiagnosticSession(final String diogenesName)
            throws AsamAccessException, ControlFlowException {
        return asamAccess.getCurrentDiagnosticSession(diogenesName);
    }

    @Override
    public void checkCurrentVariantValid() throws AsamAccessException, ControlFlowException {
        asamAccess.checkCurrentVariantValid();
    }

    @Override
    public void stopStartCommunication(final long lDelay) throws ControlFlowException, AsamAccessException {
        // A new builder, context and module are created on every call, so no stop/start state is
        // kept between calls. The delay goes only into building the context.
        final IAsamStopStartContext context = new AsamStopStartBuilder(asamAccess.getAsam3dLink(),
                asamAccess.getSubTacticExecutor()).createAsamStopStartModule(lDelay);

        final IAsamStopStartModule stopStartModule = new AsamStopStartModule(context);
        stopStartModule.stopStartCommunication();
    }

    @Override
    public void startCommunication() throws AsamAccessException, ControlFlowException {
        asamAccess.startCommunication();
    }

    @Override
    public MCDAccessKeys getIdentifiedVariantAccessKeys()
            throws AsamAccessException, MCDException, ControlFlowException {
        // Reads the keys from the logical link. The establisher takes the protocol name from the
        // first key.
        return asamAccess.getMCDLogicalLink().getIdentifiedVariantAccessKeys();
    }

}
