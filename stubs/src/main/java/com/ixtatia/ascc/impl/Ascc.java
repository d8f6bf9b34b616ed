/* Replacement for the ASCC client library (served by no registry): the client's entry point: one stand-in backend, reached online
 * directly or through service jobs, and the fallback through files. */
package com.ixtatia.ascc.impl;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.client.IAsccFallback;
import com.ixtatia.ascc.client.IAsccInfo;
import com.ixtatia.ascc.client.IAsccOnline;

public class Ascc implements IAscc {

	private final OnlineClient online = new OnlineClient(new LocalBackend());
	private final FallbackClient fallback = new FallbackClient();

	/** The version is the one in the manifest of the jar the client is loaded from, if any. */
	@Override
	public IAsccInfo getInfo() {
		return () -> Ascc.class.getPackage().getImplementationVersion();
	}

	@Override
	public IAsccOnline getOnline() {
		return online;
	}

	@Override
	public IAsccFallback getFallback() {
		return fallback;
	}
}
