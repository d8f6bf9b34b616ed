/*
 * Builds IbBackendRedocContext instances. Each build call returns a new context that wraps the
 * same Redocumentation passed to the constructor.
 */
package com.ixtatia.ib.domain.backend.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.infrastructure.backend.service.Redocumentation;

public class IbBackendRedocContextBuilder implements IBuilder<IbBackendRedocContext> {
	private final Redocumentation redocumentation;

	public IbBackendRedocContextBuilder(final Redocumentation redocumentation) {
		this.redocumentation = redocumentation;
	}

	@Override
	public IbBackendRedocContext build() {
		return new IbBackendRedocContext(redocumentation);
	}
}
