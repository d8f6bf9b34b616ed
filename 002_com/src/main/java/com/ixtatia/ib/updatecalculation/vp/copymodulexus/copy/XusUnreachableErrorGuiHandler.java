/*
 * Handles the RDS service being unreachable by showing an error view, unless a supplied collection
 * of unresolved firmware entries is already empty. The error code comes from the reported
 * exception when it is a XusWebServiceException, using its guessed reason. With no exception, or
 * any other kind, it falls back to RDS_0007_UNKNOWN. The error is built, wrapped in a UI context
 * with the view manager, and shown through a presenter from the global business-layer service.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.RdsUnreachableHandler;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.UnreachableInformation;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

public class XusUnreachableErrorGuiHandler implements RdsUnreachableHandler {

    private static final IBProtocol logger = IBProtocol.getLogger(XusUnreachableErrorGuiHandler.class);

    private final IViewManager viewManager;
    /**
     * A null collection means nothing is known about unresolved entries, and the error is always
     * shown. Only an empty, non-null collection suppresses it.
     */
    private final Collection<FwInfo> unresolved;

    public XusUnreachableErrorGuiHandler(IViewManager viewManager) {
        // This constructor passes null for the unresolved entries, so the error view is shown on
        // every call to process.
        this(viewManager, null);
    }

    public XusUnreachableErrorGuiHandler(IViewManager viewManager, Collection<FwInfo> unresolved) {
        this.viewManager = viewManager;
        this.unresolved = unresolved;
    }

    @Override
    public void process(UnreachableInformation info) throws ControlFlowException {
        if (unresolved != null && unresolved.isEmpty()) {
            logger.warn("RDS is not reachable, but we have no unresolved flashwares left -> don't show 'Unreachable Error'-GUI. UnreachableInformation: " + info);
            return;
        }

        // getException returns an Optional: when it is empty, map is skipped and orElse supplies
        // the unknown code.
        IIbErrorDefinition errorCode = info.getException()
                .map(this::resolveErrorCodeFromException)
                .orElse(XusErrorCode.RDS_0007_UNKNOWN);

        IbError ibError = IbErrorBuilder.withDefinition(errorCode).build();

        ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError).build();
        // The presenter is looked up from the service registry on every call rather than held in a
        // field, so the registry must be populated before process runs.
        IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().createErrorPresenter(uiContext);

        errorPresenter.showErrorAndWait(false);
    }

    private XusErrorCode resolveErrorCodeFromException(Exception exception) {
        if (exception instanceof XusWebServiceException e) {
            return e.getGuessedReason();
        }
        return XusErrorCode.RDS_0007_UNKNOWN;
    }

}
