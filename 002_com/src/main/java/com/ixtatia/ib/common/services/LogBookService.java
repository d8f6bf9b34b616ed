/*
 * Creates and initializes one LogBookProvider at construction, backed by a new
 * CommonServiceClient, and hands out that same instance from getLogBookProvider.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.LogBookProviderContext;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

public class LogBookService {

	private final LogBookProvider logBookProvider;

	public LogBookService() {
		LogBookProviderContext context = new LogBookProviderContext(new CommonServiceClient());
		logBookProvider = new LogBookProvider(context);
		logBookProvider.initialize();
	}

	public LogBookProvider getLogBookProvider() {
		return logBookProvider;
	}
}
