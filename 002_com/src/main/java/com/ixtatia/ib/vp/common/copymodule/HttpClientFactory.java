/*
 * Single-method factory, usable as a lambda, that creates an HTTP client from an alias, a timeout
 * and a file identifier.
 */
package com.ixtatia.ib.vp.common.copymodule;

import org.apache.http.impl.client.CloseableHttpClient;

@FunctionalInterface
public interface HttpClientFactory {
	CloseableHttpClient createCloseableHttpClient(final String rdsAlias, final int requestTimeout, final String fileIdentifier);
}
