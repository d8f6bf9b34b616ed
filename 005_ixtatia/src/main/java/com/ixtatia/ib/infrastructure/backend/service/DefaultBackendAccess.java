/*
 * Lazily finds the "ASCC" service in the integration frame, initializes it, caches its IAscc
 * handle and wraps that handle's fallback and online parts in the four backend service objects.
 * Each create method goes through getAscc and turns a BackendException into an
 * IllegalStateException and an AsccException into an InitializationException, so callers get only
 * unchecked exceptions. After a successful initialization the object registers itself with the
 * diag service monitor. When the diag service stops, the cached handle is dropped and the listener
 * removed, so the next create call repeats the lookup and initialization.
 */
package com.ixtatia.ib.infrastructure.backend.service;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.impl.AsccPersistence;
import com.ixtatia.ib.infrastructure.ascc.impl.FallbackImpl;
import com.ixtatia.ib.infrastructure.ascc.impl.OnlineImpl;
import com.ixtatia.ib.infrastructure.ascc.impl.RedocImpl;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.exception.InitializationException;
import com.dcx.indiaes.iframe.IntegrationFrameManager;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.XentryServiceException;

/**
 * Default implementation of {@link BackendAccess} based on the ASCC component.
 */
public class DefaultBackendAccess implements BackendAccess, DiagServiceListener {

    /** the {@link IAscc} instance. */
    private IAscc asccInstance;
    
    /** the general logger instance. */
    private static final IBProtocol logger = IBProtocol.getLogger(DefaultBackendAccess.class);
    
    /**
     * Retrieves the ASCC instance.
     * 
     * @return {@link IAscc} instance.
     */
    protected IAscc getAscc() throws BackendException {
        // Only a null cache triggers lookup, initialize and listener registration; otherwise the
        // handle cached by an earlier call is returned unchanged.
        if (asccInstance == null) {
            IAsccXentry asccXentryService = null;
            try {
                // A missing service maps to E0002 with the lookup exception as cause, before any
                // initialization is tried.
                asccXentryService = (IAsccXentry) IntegrationFrameManager.getInstance().getService("ASCC");
            } catch (ServiceNotFoundException ex) {
                throw AsccLayerExceptionBuilder.byDefinition(Usecase.UNDEFINED, BackendErrorCodeDefinition.E0002)
                    .withThrowable(ex).build();
            }
            try {
                // initialize must succeed before getAscc is asked for the handle; a failure is
                // logged and mapped to E0004.
                asccXentryService.initialize();
            } catch (XentryServiceException ex) {
                logger.error("Initialization of ASCC service failed!", ex);
                throw AsccLayerExceptionBuilder.byDefinition(Usecase.UNDEFINED, BackendErrorCodeDefinition.E0004)
                    .withThrowable(ex)
                    .build();
            }
            asccInstance = asccXentryService.getAscc();
            // A service that initializes but yields no handle is reported with the same E0004
            // code, without a cause.
            if (asccInstance == null) {
                throw AsccLayerExceptionBuilder.byDefinition(Usecase.UNDEFINED, BackendErrorCodeDefinition.E0004).build();
            } 
            String ascc_version = "";
            // If info or its version is null the version part is left out, giving "ASCC
            // initialized." (two spaces); with version X it reads "ASCC  (Version: X)
            // initialized.".
            if (asccInstance.getInfo() != null && asccInstance.getInfo().getAsccVersion() != null) {
                ascc_version = " (Version: " + asccInstance.getInfo().getAsccVersion() + ")";
            }
            String logMessage = "ASCC " + ascc_version + " initialized.";
            logger.debug(logMessage);
            // The same message goes out at debug level and at info level under the UNDEFINED
            // usecase description.
            logger.info(Usecase.UNDEFINED.getDescription(), logMessage );
            
            // add Listener for DiagService to reset the asccInstance
            DiagServiceMonitor.getInstance().addListener(this);
        }
        
        return asccInstance;
    }

    @Override
    public void diagserviceStarted() {
        // nothing to do here
        
    }

    /**
     * Clearing the cache forces full re-initialization on the next getAscc call; removing the
     * listener balances the add made there, so it is registered again only then.
     */
    @Override
    public void diagserviceStopped() {
        // forces re-initialisation of the IAscc object
        asccInstance = null;
        // remove listener as we dont need to monitor any longer
        DiagServiceMonitor.getInstance().removeListener(this);
        
    }

    @Override
    public Fallback createFallback() {
        try {
            return new FallbackImpl(getAscc().getFallback());
        } catch (BackendException e) {
            throw getAsccNotAccessibleException(e);
        } catch (AsccException e) {
            throw new InitializationException(e);
        }
    }

    @Override
    public Online createOnline() {
        try {
            // createPersistence runs after getAscc().getOnline() and calls getAscc itself; its
            // failures arrive already unchecked and pass through these catch blocks untouched.
            return new OnlineImpl(getAscc().getOnline(), createPersistence());
        } catch (BackendException e) {
            throw getAsccNotAccessibleException(e);
        } catch (AsccException e) {
            throw new InitializationException(e);
        }
    }

    @Override
    public Persistence createPersistence() {
        try {
            // Persistence and redocumentation wrap the same online part that createOnline uses,
            // not the fallback part.
            return new AsccPersistence(getAscc().getOnline());
        } catch (BackendException e) {
            throw getAsccNotAccessibleException(e);
        } catch (AsccException e) {
            throw new InitializationException(e);
        }
    }

    @Override
    public Redocumentation createRedocumentation() {
        try {
            return new RedocImpl(getAscc().getOnline());
        } catch (BackendException e) {
            throw getAsccNotAccessibleException(e);
        } catch (AsccException e) {
            throw new InitializationException(e);
        }
    }

    /**
     * The BackendException is kept as the cause, so its state and error codes stay reachable
     * through getCause.
     */
    private IllegalStateException getAsccNotAccessibleException(BackendException e) {
        return new IllegalStateException("ASCC is not accessible via BackendAccess service.", e);
    }
    
}
