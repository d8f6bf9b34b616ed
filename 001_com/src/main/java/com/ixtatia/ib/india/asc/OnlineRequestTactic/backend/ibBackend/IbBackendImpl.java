/*
 * Builds backend facades from a shared DefaultBackendAccess, creating fresh objects on each call
 * instead of caching them. getOnline and getRedocumentation log the bundle version, create the
 * underlying object with a BackendMetainfoProviderImpl for the current aggregateNumber, wrap it in
 * a context from its builder and turn creation failures into IllegalStateException. getPersistence
 * instead prints the failure and returns null.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.DefaultBackendAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.BackendMetainfoProviderImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.IbBackendRedocContext;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.IbBackendRedocImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Online;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Persistence;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Redocumentation;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendOnlineInitializationException;

import java.io.IOException;
import java.util.jar.Manifest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class IbBackendImpl implements IbBackend {

    private static final Logger logger = LogManager.getLogger(IbBackendImpl.class);

    private final DefaultBackendAccess backendAccess;
    /**
     * Package-private and mutable; whatever value it holds at call time goes into each metainfo
     * provider, and it stays null unless assigned.
     */
    String aggregateNumber;

    IbBackendImpl(DefaultBackendAccess asccAccessService) {
        this.backendAccess = asccAccessService;
    }

    @Override
    public IbBackendOnline getOnline() throws OnlineRequestAccessException {
        try {
            logger.info("Try getOnline");
            logManifestVersion();
           
            // createOnline also stores this provider inside backendAccess, replacing the one from
            // any earlier call.
            Online online = backendAccess.createOnline(new BackendMetainfoProviderImpl(aggregateNumber));

            IbBackendOnlineContext context = new IbBackendOnlineContextBuilder(online).build();
            return new IbBackendOnlineImpl(context);
        } catch (RuntimeException e) {
            logger.error("Ascc error.", e);
            throw e;
        } catch (AsccException e) {
            logger.error("Ascc error.", e);
            throw new IllegalStateException("Online could not be created.", e);
        }finally {
            // Runs on success and on every failure path, so each attempt ends with this log line.
            logger.info("FINAL getOnline");
        }
    }

    @Override
    public IbBackendRedocImpl getRedocumentation() {

        logManifestVersion();
        Redocumentation redocumentation = null;
        try {
            redocumentation = backendAccess
                    .createRedocumentation(new BackendMetainfoProviderImpl(aggregateNumber));
        } catch (Exception e) {
            // On failure no context is built and the error is passed on to the caller.
            logger.error("Ascc error.", e);
            throw new IllegalStateException("Redocumentation could not be created.", e);
        }

        // Reached only after creation succeeded, since every creation failure was rethrown above.
        IbBackendRedocContext context = new IbBackendRedocContextBuilder(redocumentation).build();

        return new IbBackendRedocImpl(context);

    }

    @Override
    public Persistence getPersistence() {
        try {
            return backendAccess.createPersistence();
        } catch (IbBackendOnlineInitializationException | OnlineRequestAccessException e) {
            // Failures are printed rather than rethrown, so callers receive null and must check
            // for it.
            e.printStackTrace();
        }
		return null;
    }

    private void logManifestVersion() {

        String version;
        try {
            // Reads the Bundle-Version main attribute from the manifest seen by this class's
            // loader; a missing attribute logs null, and only IOException is caught.
            version = new Manifest(IbBackendImpl.class.getClassLoader().getResourceAsStream("META-INF/MANIFEST.MF"))
                    .getMainAttributes().getValue("Bundle-Version");
            logger.debug("IbBackend-Service Version: " + version);
        } catch (IOException e) {
            logger.error("IbBackend-Service Version error.", e);
        }
    }

}
