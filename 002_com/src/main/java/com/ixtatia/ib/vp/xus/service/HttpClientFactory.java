/*
 * Single-method hook that builds an Apache CloseableHttpClient; note that keepalive sits between
 * username and password.
 */
package com.ixtatia.ib.vp.xus.service;

import org.apache.http.impl.client.CloseableHttpClient;

@FunctionalInterface
public interface HttpClientFactory {
    CloseableHttpClient createCloseableHttpClient(String username, int keepalive, String password);
}
