/*
 * Entry point that hands out the fallback, online, redocumentation and persistence backend
 * accessors.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.infrastructure.backend.service.Persistence;

public interface IbBackend {

	public IbBackendFallback getFallback();

	public IbBackendOnline getOnline();

	public IbBackendRedoc getRedocumentation();
	
	public Persistence getPersistence();

}
