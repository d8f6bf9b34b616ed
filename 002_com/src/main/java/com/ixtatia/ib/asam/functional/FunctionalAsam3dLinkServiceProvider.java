/*
 * Exposes diagnostic services, stop-communication and stop-start operations on top of one
 * ICAsam3dLink that was handed to the package-private constructor. Every operation first obtains
 * the link through getAsam3dLink, so a missing link shows up as an AsamAccessException only at
 * first use and not at construction. Service lookup and the link check run their lambdas through
 * ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread with AsamAccessException.class, and
 * getDynamicPropertyFields nests one such call inside another. The sub-tactic executor kept by the
 * base class is passed on to the stop and stop-start helpers.
 */
package com.ixtatia.ib.asam.functional;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.common.services.AsamStopComm;
import com.ixtatia.ib.asam.common.services.context.AsamStopCommContext;
import com.ixtatia.ib.asam.common.services.context.AsamStopCommContextBuilder;
import com.ixtatia.ib.asam.modules.stopstart.AsamStopStartBuilder;
import com.ixtatia.ib.asam.modules.stopstart.AsamStopStartModule;
import com.ixtatia.ib.asam.modules.stopstart.IAsamStopStartContext;
import com.ixtatia.ib.asam.modules.stopstart.IAsamStopStartModule;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagComPrimitive;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Optional;

public class FunctionalAsam3dLinkServiceProvider extends FunctionalServiceProviderBase {

    /**
     * Wraps a possibly null link so that the constructor accepts null and the check is made later
     * by getAsam3dLink.
     */
    private final Optional<ICAsam3dLink> optionalAsam3dLink;


    FunctionalAsam3dLinkServiceProvider(ICAsam3dLink asam3dLink, ISubTacticExecutor subTacticExecuter) {
        super(subTacticExecuter);
        optionalAsam3dLink = Optional.ofNullable(asam3dLink);
    }

    @Override
    public ICAsam3dDiagComPrimitive getServiceFromIndiaAsync(String serviceId)
            throws AsamAccessException, ControlFlowException {
        // Whatever getServiceById returns, null included, is passed straight to the caller and is
        // not checked here.
        return getAsam3dLink().getServiceById(serviceId);
    }

    @Override
    public DynamicPropertyField[] getDynamicPropertyFields(String serviceId)
            throws AsamAccessException, ControlFlowException {
        // Two unrelated Asam3dDiagComPrimitive classes, from different packages, are handled by
        // separate casts because they share only the interface. A null result from the lookup
        // fails both instanceof tests and so also ends in the IllegalStateException below.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            ICAsam3dDiagComPrimitive serviceFromIndia = getServiceFromIndiaAsync(serviceId);
            if (serviceFromIndia instanceof Asam3dDiagComPrimitive) {
                // NOSONAR
                return ((Asam3dDiagComPrimitive) serviceFromIndia).getDynamicPropertyFields();
            } else if (serviceFromIndia instanceof com.teradyne.ds.gradex.asam3d.Asam3dDiagComPrimitive) {
                // NOSONAR
                return ((com.teradyne.ds.gradex.asam3d.Asam3dDiagComPrimitive) serviceFromIndia).getDynamicPropertyFields();
            } else {
                throw new IllegalStateException("Unknown ICAsam3dDiagComPrimitive Type");
            }
        }, AsamAccessException.class);

    }
    @Override
    public void stopCommunicationIgnoreException() throws ControlFlowException, AsamAccessException {

        // Each call builds a fresh default context and a new AsamStopComm, so no state is kept
        // between calls.
        AsamStopCommContext context = new AsamStopCommContextBuilder().build();

        new AsamStopComm(getAsam3dLink(), getSubTacticExecutor(), context).stopCommunicationIgnoreException();
    }

    @Override
    public void stopStartCommunication() throws ControlFlowException, AsamAccessException {
        // The builder produces the context that AsamStopStartModule needs, and a new module is
        // created on every call.
        IAsamStopStartContext context = new AsamStopStartBuilder(getAsam3dLink(), getSubTacticExecutor())
                .createAsamStopStartModuleNoDelay();
        IAsamStopStartModule stopStartModule = new AsamStopStartModule(context);
        stopStartModule.stopStartCommunication();
    }

    /**
     * Called by every public operation here, so any of them can throw this precondition error when
     * the link was null.
     */
    private ICAsam3dLink getAsam3dLink() throws AsamAccessException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            if (optionalAsam3dLink.isPresent()) {
                return optionalAsam3dLink.get(); // NOSONAR
            } else {
                IbError ibError = IbErrorBuilder
                        .withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR)
                        .build();
                throw new AsamAccessException("Precondition not fulfilled. asam3dLink to search for is null.", ibError);
            }
        }, AsamAccessException.class);
    }

}
