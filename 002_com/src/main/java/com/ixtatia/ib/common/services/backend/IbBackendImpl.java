/*
 * Implements IbBackend on top of a BackendAccess. Each getter call asks it for a new service
 * object and wraps the fallback, online and redocumentation objects in their Ib implementations.
 * The online and redocumentation objects are wrapped through contexts built from them. Those three
 * getters first log the bundle version from the manifest. Persistence is returned directly,
 * without logging.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.context.IbBackendOnlineContext;
import com.ixtatia.ib.domain.backend.context.IbBackendOnlineContextBuilder;
import com.ixtatia.ib.domain.backend.context.IbBackendRedocContext;
import com.ixtatia.ib.domain.backend.context.IbBackendRedocContextBuilder;
import com.ixtatia.ib.infrastructure.backend.service.BackendAccess;
import com.ixtatia.ib.infrastructure.backend.service.Fallback;
import com.ixtatia.ib.infrastructure.backend.service.Online;
import com.ixtatia.ib.infrastructure.backend.service.Persistence;
import com.ixtatia.ib.infrastructure.backend.service.Redocumentation;

import java.io.IOException;
import java.util.jar.Manifest;

class IbBackendImpl implements IbBackend {

	private static final IBProtocol logger = IBProtocol.getLogger(IbBackendImpl.class);
	private final BackendAccess backendAccess;

	IbBackendImpl(BackendAccess asccAccessService) {
		this.backendAccess = asccAccessService;
	}

	public IbBackendFallback getFallback() {
		logManifestVersion();
		final Fallback fallback = backendAccess.createFallback();
		return new IbBackendFallbackImpl(fallback);
	}

	@Override
	public IbBackendOnline getOnline() {
		try {
			logger.info("Try getOnline");
			logManifestVersion();
			Online online = backendAccess.createOnline();
			IbBackendOnlineContext context = new IbBackendOnlineContextBuilder(online).build();
			return new IbBackendOnlineImpl(context);
		} catch (RuntimeException e) {
			logger.error("Ascc error.", e);
			throw e;
		} finally {
			logger.info("FINAL getOnline");
		}
	}

	@Override
	public IbBackendRedoc getRedocumentation() {
		logManifestVersion();
		Redocumentation redocumentation = backendAccess.createRedocumentation();
		IbBackendRedocContext context = new IbBackendRedocContextBuilder(redocumentation).build();
		return new IbBackendRedocImpl(context);
	}

	@Override
	public Persistence getPersistence() {
		// Returned as created, without a wrapper or version logging.
		return backendAccess.createPersistence();
	}

	/**
	 * Reads Bundle-Version from the META-INF/MANIFEST.MF resource that this class's loader finds
	 * and logs it at debug level. An IOException is only logged, so a read failure of that kind
	 * does not stop the getter that called this method.
	 */
	private void logManifestVersion() {
		try {
			String version = new Manifest(IbBackendImpl.class.getClassLoader()
					.getResourceAsStream("META-INF/MANIFEST.MF")).getMainAttributes()
							.getValue("Bundle-Version");
			logger.debug("IbBackend-Service Version: " + version);
		} catch (IOException e) {
			logger.error("IbBackend-Service Version error.", e);
		}
	}

}
