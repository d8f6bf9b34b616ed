/*
 * Public factory for IbAsccOnlineContext, whose constructor is package-private; each build() call
 * returns a new context wrapping the same Online instance.
 */
package com.ixtatia.ib.infrastructure.ascc.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.infrastructure.ascc.Online;

/**
 * Creates an instance of an IbAsccOnlineContext.
 */
public class IbAsccOnlineContextBuilder implements IBuilder<IbAsccOnlineContext> {

	private final Online online;

	public IbAsccOnlineContextBuilder(final Online online) {
		this.online = online;
	}

	@Override
	public IbAsccOnlineContext build() {

		return new IbAsccOnlineContext(online);
	}
}
