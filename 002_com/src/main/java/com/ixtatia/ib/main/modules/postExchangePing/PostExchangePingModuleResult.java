/*
 * Immutable outcome of the post-exchange ping module: a result type plus an optional ping
 * exception.
 */
package com.ixtatia.ib.main.modules.postExchangePing;

import com.ixtatia.ib.india.ping.PingException;

public class PostExchangePingModuleResult {

	private final PostExchangePingModuleResultType type;
	private final PingException exception;

	/**
	 * The exception stays null here; the module uses this form for CONTINUE and ERROR.
	 */
	PostExchangePingModuleResult(final PostExchangePingModuleResultType type) {
		this(type, null);
	}

	PostExchangePingModuleResult(final PostExchangePingModuleResultType type, final PingException exception) {
		this.type = type;
		this.exception = exception;
	}

	public PostExchangePingModuleResultType getType() {
		return type;
	}

	public PingException getException() {
		return exception;
	}

	@Override
	public String toString() {
		// An absent exception prints as null.
		return "PostExchangePingModuleResult [type=" + type + ", exception=" + exception + "]";
	}

}
