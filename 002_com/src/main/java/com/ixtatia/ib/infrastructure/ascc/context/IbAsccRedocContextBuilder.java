/*
 * Public factory for IbAsccRedocContext, whose constructor is package-private; each build() call
 * returns a new context around the one Redocumentation given to this builder's constructor.
 */
package com.ixtatia.ib.infrastructure.ascc.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.infrastructure.ascc.Redocumentation;

/**
 * Creates an instance of an IbAsccRedocContext.
 */
public class IbAsccRedocContextBuilder implements IBuilder<IbAsccRedocContext> {

	private final Redocumentation redocumentation;

	public IbAsccRedocContextBuilder(final Redocumentation redocumentation) {
		this.redocumentation = redocumentation;
	}

	@Override
	public IbAsccRedocContext build() {
		return new IbAsccRedocContext(redocumentation);
	}
}
