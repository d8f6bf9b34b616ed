/*
 * Creates the ASCC service facades over one shared AsccAccess. Each getter builds a fresh ASCC
 * layer object with its own new AsccMetainfoProviderImpl, so the vehicle-data cache is not shared
 * between facades or between calls. getOnline refuses to start when the time server is
 * unavailable, and otherwise wires Online with a new AsccPersistence. The fallback, online and
 * redocumentation getters first log the bundle version from the jar manifest at debug level.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.context.IbAsccOnlineContext;
import com.ixtatia.ib.infrastructure.ascc.context.IbAsccOnlineContextBuilder;
import com.ixtatia.ib.infrastructure.ascc.context.IbAsccRedocContext;
import com.ixtatia.ib.infrastructure.ascc.context.IbAsccRedocContextBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.impl.AsccPersistence;
import com.ixtatia.ib.infrastructure.ascc.service.AsccAccess;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccFallback;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccOnline;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccRedoc;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;

import java.io.IOException;
import java.util.jar.Manifest;

public class IbAsccImpl implements IbAscc {

    private final static IBProtocol logger = IBProtocol.getLogger(IbAsccImpl.class);

    /**
     * Single access object that is shared by every layer object and persistence this instance
     * creates.
     */
    private final AsccAccess asccAccess;

    public IbAsccImpl(AsccAccess asccAccess) {
        this.asccAccess = asccAccess;
    }

    @Override
    public IbAsccFallback getFallback() {
        logManifestVersion();
        return new IbAsccFallbackImpl(Fallback.Factory.create(asccAccess, new AsccMetainfoProviderImpl()));
    }

    @Override
    public IbAsccOnline getOnline() throws IbAsccOnlineInitializationException {
        logger.info("Try getOnline");
        logManifestVersion();

        // Checked before any layer object is built, so nothing is created when the time server is
        // missing.
        if (!OnlineOfflineConnectionDataService.isTimeServerAvailable()) {
            logger.error("Ascc error.");
            throw new IbAsccOnlineInitializationException("Time server not available error.");
        }

        // getPersistence returns a new AsccPersistence on each call, so this Online gets its own
        // persistence object.
        Online online = Online.Factory.create(asccAccess, getPersistence(), new AsccMetainfoProviderImpl());

        IbAsccOnlineContext context = new IbAsccOnlineContextBuilder(online).build();

        return new IbAsccOnlineImpl(context);
    }

    @Override
    public IbAsccRedoc getRedocumentation() {
        logManifestVersion();
        final Redocumentation asccRedoc = Redocumentation.Factory.create(asccAccess, new AsccMetainfoProviderImpl());

        IbAsccRedocContext context = new IbAsccRedocContextBuilder(asccRedoc).build();

        return new IbAsccRedocImpl(context);
    }

    @Override
    public Persistence getPersistence() {

        return new AsccPersistence(this.asccAccess);
    }

    private void logManifestVersion() {
        try {
            // Reads the manifest through this class's class loader. An IOException is only logged,
            // so a failure to read the version never stops a service from being created.
            String bundleVersion =
                    new Manifest(IbAsccImpl.class.getClassLoader()
                            .getResourceAsStream("META-INF/MANIFEST.MF"))
                            .getMainAttributes().getValue("Bundle-Version");
            logger.debug("IbAscc-Service Version: " + bundleVersion);
        } catch (IOException e) {
            logger.error("IbAscc-Service Version error.", e);
        }
    }
}
