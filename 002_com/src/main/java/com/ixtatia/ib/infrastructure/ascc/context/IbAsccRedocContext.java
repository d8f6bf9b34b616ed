package com.ixtatia.ib.infrastructure.ascc.context;

import com.ixtatia.ib.infrastructure.ascc.Redocumentation;

/**
 * This encapsulates the API for the business logics
 * to make use of the functionality that gets provided
 * by the IbAscc API for redocumentation.
 */
public class IbAsccRedocContext extends IbAsccContext {

	private final Redocumentation asccRedoc;

	/**
	 * Package-private; instances are created through IbAsccRedocContextBuilder within this
	 * package.
	 */
	IbAsccRedocContext(final Redocumentation redoc) {
		this.asccRedoc = redoc;
	}

	public Redocumentation getAsccRedoc() {
		return asccRedoc;
	}
}
