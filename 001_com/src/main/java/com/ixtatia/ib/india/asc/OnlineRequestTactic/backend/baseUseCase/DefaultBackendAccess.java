/*
 * Lazily looks up the integration frame's "ASCC" service, initializes it and caches the resulting
 * client, then builds online, redocumentation and persistence objects on top of that client's
 * online access. The cache lives only while the diagnostic service runs: on first successful
 * initialization this object registers as a DiagServiceListener, and a stop clears the cache and
 * unregisters it, so the next getAscc call repeats lookup and initialization. Every create method
 * calls getAscc first, so a lookup or initialization failure surfaces as
 * OnlineRequestAccessException before any wrapper object is built.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.BackendMetainfoProviderImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.MetainfoProvider;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Online;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.OnlineImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.OnlineRequestPersistence;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Persistence;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.RedocImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendOnlineInitializationException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.OnlineRequestTacticUseCases;
import com.dcx.indiaes.iframe.IntegrationFrameManager;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.XentryServiceException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DefaultBackendAccess implements DiagServiceListener {

    /**
     * Null until the first successful getAscc, and null again after diagserviceStopped.
     */
    private IAscc asccInstance;

    private static final Logger logger = LogManager.getLogger(DefaultBackendAccess.class);

    private MetainfoProvider metaInfoProvider;

    public IAscc getAscc() throws OnlineRequestAccessException {

        if (this.asccInstance == null) {
            IAsccXentry asccXentryService = null;
            try {
                // The cast requires the registered "ASCC" service to implement IAsccXentry;
                // otherwise a ClassCastException leaves this method uncaught.
                asccXentryService = (IAsccXentry) IntegrationFrameManager.getInstance().getService("ASCC");
            } catch (ServiceNotFoundException consnfe) {
                throw new OnlineRequestAccessException(consnfe.getMessage());
            }
            try {
                asccXentryService.initialize();
            } catch (XentryServiceException xentryInitEx) {
                logger.error("Initialization of ASCC service failed!", xentryInitEx);
                throw new OnlineRequestAccessException(xentryInitEx.getMessage());
            }
            asccInstance = asccXentryService.getAscc();
            // When the service hands back no client the field stays null, so the next call retries
            // the whole lookup and initialization.
            if (asccInstance == null) {
                throw new OnlineRequestAccessException("No call made yet");
            }

            // The suffix stays empty when info or its version is missing, so the message becomes
            // "ASCC  initialized." with two spaces; with a version V it reads "ASCC  (Version: V)
            // initialized.".
            String ascc_version = "";
            if ((asccInstance.getInfo() != null) && (asccInstance.getInfo().getAsccVersion() != null)) {
                ascc_version = " (Version: " + asccInstance.getInfo().getAsccVersion() + ")";
            }
            String logMessage = "ASCC " + ascc_version + " initialized.";
            logger.debug(logMessage);
            logger.info(OnlineRequestTacticUseCases.NO_USECASE_SELECTED.toString(), logMessage);

            // Registration happens only on the initializing path, pairing each cached client with
            // one listener entry that diagserviceStopped removes.
            DiagServiceMonitor.getInstance().addListener(this);

        }
        return this.asccInstance;
    }

    @Override
    public void diagserviceStarted() {
    }

    @Override
    public void diagserviceStopped() {
        // Clearing the cache forces the next getAscc to look up and initialize the service again.
        this.asccInstance = null;
        DiagServiceMonitor.getInstance().removeListener(this);
    }

    public Online createOnline(MetainfoProvider metaInfoProvider) throws AsccException, OnlineRequestAccessException {
        // createRedocumentation uses the provider passed to it rather than this stored one.
        this.metaInfoProvider = metaInfoProvider;
        // A failure in getAscc leaves as OnlineRequestAccessException and one in getOnline as
        // AsccException, both unchanged.
        return new OnlineImpl(getAscc().getOnline(), null, metaInfoProvider);
    }

    public RedocImpl createRedocumentation(BackendMetainfoProviderImpl backendMetainfoProviderImpl) throws Exception {
       
        try {
            // Only AsccException is wrapped in a plain Exception; OnlineRequestAccessException
            // from getAscc passes out unwrapped.
            return new RedocImpl(getAscc().getOnline(), backendMetainfoProviderImpl);
        } catch (AsccException e) {
           throw new Exception(e);
        }
    }

    public Persistence createPersistence() throws IbBackendOnlineInitializationException, OnlineRequestAccessException {
        try {
            return new OnlineRequestPersistence(getAscc().getOnline());
        } catch (AsccException e) {
            // Only the AsccException text is kept; the original exception is not chained as the
            // cause.
            throw new IbBackendOnlineInitializationException(e.toString());
        }
    }

}
