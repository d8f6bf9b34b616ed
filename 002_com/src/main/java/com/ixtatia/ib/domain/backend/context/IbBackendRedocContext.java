/*
 * Context for redocumentation backend calls, holding one Redocumentation service alongside the
 * base logging hooks.
 */
package com.ixtatia.ib.domain.backend.context;

import com.ixtatia.ib.infrastructure.backend.service.Redocumentation;

public class IbBackendRedocContext extends BaseBackendContext {
	private final Redocumentation asccRedoc;

	IbBackendRedocContext(final Redocumentation redoc) {
		this.asccRedoc = redoc;
	}

	public Redocumentation getAsccRedoc() {
		return asccRedoc;
	}
}
