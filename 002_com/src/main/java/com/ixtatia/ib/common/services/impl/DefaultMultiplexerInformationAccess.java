/*
 * Determines which access medium the SDConnect service reports as in use and maps it to
 * AccessMediumType. getAccessMediumType first checks PropertyAccess and returns NotAvailable for
 * PDU simulation, passthru mode or batch mode without touching the service. Otherwise the
 * SDConnect call runs through ThreadUtil on a worker thread while the caller blocks, and service
 * errors become AccessMediumType.Invalid.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.asam.AccessMediumType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.MultiplexerInformationAccess;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.sdconnect.SDConnectService;
import com.dcx.indiaes.service.interfaces.sdconnect.SDConnectServiceException;
import com.teradyne.ds.gradex.dida.DiagnosticModes;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

/**
 * Adapter class to {@link SDConnectService}
 */
public class DefaultMultiplexerInformationAccess implements MultiplexerInformationAccess {

    private static final IBProtocol log = IBProtocol.getLogger(DefaultMultiplexerInformationAccess.class);

    private static final String SERVICE_NAME = "SDConnectService";

    @Override
    public AccessMediumType getAccessMediumType() throws ControlFlowException {
        PropertyAccess propertyAccess = ServiceRegistry.INSTANCE.getService(PropertyAccess.class);
        // Checked first, so that in simulation neither the diagnostic mode nor the SDConnect
        // service is queried.
        if (propertyAccess.isPduSim()) {
            log.debug("XD Simulation not supported. No toolkit information available, returning AccessMediumType.NotAvailable.");
            return AccessMediumType.NotAvailable;
        }
        // For batch and passthru mode AccessMediumType.NotAvailable will be returned
        if (propertyAccess.isPassthruMode() || propertyAccess.isBatchMode()) {
            // Used only for the log text: the current mode index picks its name out of the
            // mode-name array.
            String diagnosticMode = DiagnosticModes.getModeNames()[DiagnosticModes.getCurrentMode()];
            log.debug("Current Diagnostic mode not supported. No toolkit information available, returning AccessMediumType.NotAvailable. Diagnostic mode: "
                    + diagnosticMode);
            return AccessMediumType.NotAvailable;
        }
        AccessMediumType accessMediumType = getAccessMediumTypeUsingMultiplexerService();
        log.debug("Returning AccessMediumType: " + accessMediumType);
        return accessMediumType;
    }

    private AccessMediumType getAccessMediumTypeUsingMultiplexerService() throws ControlFlowException {
        AccessMediumType accessMediumType = getUsedAccessMedia();
        return accessMediumType;
    }

    private AccessMediumType getUsedAccessMedia() throws ControlFlowException {
        try {
            // Passes the callable to ThreadUtil together with the two checked exception types that
            // the catch below handles; ControlFlowException is declared by this method and is not
            // caught here.
            int accessMediumTypeValue = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(createUsedAccessMediaCallable(),
                    SDConnectServiceException.class, ServiceNotFoundException.class);
            log.debug("SDConnectService returned 'UsedAccessMedia': " + accessMediumTypeValue);
            // Maps the raw integer from the service to an enum constant.
            return AccessMediumType.getTypeByValue(accessMediumTypeValue);
        } catch (SDConnectServiceException | ServiceNotFoundException e) {
            log.warn(
                    "getAccessMediumType() perhaps SDConnectServiceImpl SDConnect Toolkit is not connected to VCI so NullpointerException is thrown",
                    e);
            // Invalid, not NotAvailable, marks a failed query, as distinct from a mode in which no
            // medium information exists at all.
            return AccessMediumType.Invalid;
        }
    }

    private Callable<Integer> createUsedAccessMediaCallable() {
        return () -> {
            try {
                // The service is looked up anew inside the callable, so both the lookup and the
                // call happen wherever the callable is executed.
                return getMultiplexerService().getUsedAccessMedia();
            } catch (SDConnectServiceException | RuntimeException e) {
                // Errors are logged here and rethrown unchanged, so the outer catch still receives
                // SDConnectServiceException, and a RuntimeException propagates past it after being
                // logged.
                log.error(e.getMessage(), e);
                throw e;
            }
        };
    }

    private SDConnectService getMultiplexerService() throws ServiceNotFoundException {
        SDConnectService service = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class)
                .getSdConnectService();
        return service;
    }
}
