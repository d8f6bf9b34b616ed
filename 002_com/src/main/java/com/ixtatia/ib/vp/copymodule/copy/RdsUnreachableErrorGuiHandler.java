/*
 * Reacts to an unreachable RDS with an error dialog. process builds an error view through the GUI
 * provider service and wraps it in a presenter. It then turns the optional exception in the
 * unreachability information into a numeric RDS error code. Finally it passes the built error and
 * the current session info to showErrorAndWait.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.RDSErrorCode;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.ui.ErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorViewMvp;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.vp.rds.reachability.RdsUnreachableHandler;
import com.ixtatia.ib.vp.rds.reachability.UnreachableInformation;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceExceptionReason;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceNotFoundException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class is used to display an error dialog
 */
public class RdsUnreachableErrorGuiHandler implements RdsUnreachableHandler {

    /**
     * Numeric codes passed to RDSErrorCode. 7 is the fallback whenever no more specific code is
     * found.
     */
    private static final int RDS_0003 = 3;
    private static final int RDS_0007 = 7;
    private final IViewManager viewManager;

    public RdsUnreachableErrorGuiHandler(IViewManager viewManager) {
        this.viewManager = viewManager;
    }

    @Override
    public void process(final UnreachableInformation info) throws ControlFlowException {
        // A fresh view and presenter are created on each call, both bound to the view manager
        // given at construction.
        final IErrorViewMvp errorView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createErrorView(viewManager);
        final IErrorPresenter errorPresenter = new ErrorPresenter(viewManager, errorView);
        // without an exception RDS-0007 is used
        final IIbErrorDefinition errorCode = new RDSErrorCode(info.getException().map(this::resolveErrorCodeFromException).orElse(RDS_0007));
        final IbError ibError = IbErrorBuilder.withDefinition(errorCode).build();
        final ErrorSessionInfo errorSessionInfo = ErrorSessionInfoProvider.getSessionInfo();
        errorPresenter.showErrorAndWait(ibError, errorSessionInfo, false);
    }

    /**
     * In case of a plain RDSWebServiceException we get the reason and use it as the error code.
     * In case of a NotFoundException we always use RDS-0003, RDS-0007 otherwise
     */
    private int resolveErrorCodeFromException(final Exception exception) {
        if (exception instanceof RdsWebServiceException) {
            RdsWebServiceException e = (RdsWebServiceException) exception;
            RdsWebServiceExceptionReason guessedReason = e.getGuessedReason();
            // The code comes from the reason carried by the exception. A plain web service
            // exception can therefore produce any code its reason defines, not just 3 or 7.
            return guessedReason.getErrorCode();
        } else if (exception instanceof RdsWebServiceNotFoundException) {
            return RDS_0003;
        }
        // Any other exception type gets 7, the same code used when the information holds no
        // exception at all.
        return RDS_0007;
    }
}
