/*
 * Lazily obtains the ASCC client from the integration frame's "ASCC" service, initializes that
 * service, caches the client and registers itself with the diagnostic service monitor.
 * getAsccOnline and getAsccFallback both go through getAscc, so the first call of any of the three
 * performs the initialization. When the diagnostic service stops, the cached client is dropped and
 * the listener is removed, so the next call starts again from the service lookup.
 */
package com.ixtatia.ib.infrastructure.ascc.service;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.client.IAsccFallback;
import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.builder.AsccLayerExceptionBuilder;
import com.dcx.indiaes.iframe.IntegrationFrameManager;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.XentryServiceException;

public class DefaultAsccAccess implements AsccAccess, DiagServiceListener {

    /**
     * Null until the first successful getAscc and again after diagserviceStopped; a non-null value
     * skips all initialization.
     */
    private IAscc asccInstance;

    private static final IBProtocol logger = IBProtocol.getLogger(DefaultAsccAccess.class);

    @Override
    public IAscc getAscc() throws AsccLayerException {

        if (this.asccInstance == null) {

            IAsccXentry asccXentryService = null;

            try {
                asccXentryService = (IAsccXentry) IntegrationFrameManager.getInstance().getService("ASCC");
            } catch (ServiceNotFoundException e) {
                // A missing service maps to error E0002, while the initialization failures below
                // map to E0004.
                throw AsccLayerExceptionBuilder.byDefinition(Usecase.UNDEFINED, AsccErrorCodeDefinition.E0002).withThrowable(e).build();
            }

            try {
                asccXentryService.initialize();
            } catch (XentryServiceException e) {
                logger.error("Initialization of ASCC service failed!", e);
                throw AsccLayerExceptionBuilder.byDefinition(Usecase.UNDEFINED, AsccErrorCodeDefinition.E0004).withThrowable(e).build();
            }

            // The field is set before the null check, so a null client leaves it null and the next
            // call repeats lookup and initialization.
            this.asccInstance = asccXentryService.getAscc();
            if (this.asccInstance == null) {
                throw AsccLayerExceptionBuilder.byDefinition(Usecase.UNDEFINED, AsccErrorCodeDefinition.E0004).build();
            }

            // Stays empty when no info or version is available, giving "ASCC  initialized." with
            // two spaces.
            String ascc_version = "";
            if (this.asccInstance.getInfo() != null && this.asccInstance.getInfo().getAsccVersion() != null) {
                ascc_version = new StringBuilder(" (Version: ").append(this.asccInstance.getInfo().getAsccVersion()).append(")").toString();
            }

            String logMessage = new StringBuilder("ASCC ").append(ascc_version).append(" initialized.").toString();

            logger.debug(logMessage);
            logger.info(Usecase.UNDEFINED.getDescription(), logMessage);

            // Registered only on the initialization path, so each initialization adds the listener
            // once.
            DiagServiceMonitor.getInstance().addListener(this);
        }

        return this.asccInstance;
    }

    @Override
    public IAsccOnline getAsccOnline() throws AsccLayerException {
        try {
            // An AsccException from getOnline is rewrapped, while an AsccLayerException from
            // getAscc passes through unchanged.
            return getAscc().getOnline();
        } catch (AsccException e) {
            throw AsccLayerExceptionBuilder.byThrowable(Usecase.UNDEFINED, e).build();
        }
    }

    @Override
    public IAsccFallback getAsccFallback() throws AsccLayerException {
        try {
            return getAscc().getFallback();
        } catch (AsccException e) {
            throw AsccLayerExceptionBuilder.byThrowable(Usecase.UNDEFINED, e).build();
        }
    }

    @Override
    public void diagserviceStarted() {
        // NOOP
    }

    @Override
    public void diagserviceStopped() {
        // Clearing the cache makes the next getAscc repeat lookup, initialization and listener
        // registration.
        this.asccInstance = null;
        DiagServiceMonitor.getInstance().removeListener(this);
    }

}
