/*
 * Runs DefaultVumServiceAccess.main against a loopback HTTP server that refuses every request with
 * 401. It then checks that main throws with that status and that the last request the server saw
 * was the GET of the operational data path.
 */
package com.ixtatia.ib.vum.services.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.client.HttpResponseException;
import org.junit.jupiter.api.Test;

/**
 * The class's main asks the local update manager for its operational data; a server that refuses the access token makes it
 * end with the handler's 401 error.
 */
class DefaultVumServiceAccessTest {

	@Test
	void mainAsksForOperationalDataAndEndsWithTheRefusedToken() throws Exception {
		AtomicReference<String> asked = new AtomicReference<>();
		HttpServer vum = HttpServer.create(new InetSocketAddress("127.0.0.1", 7690), 0);
		vum.createContext("/", exchange -> {
			asked.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			exchange.sendResponseHeaders(401, -1);
			exchange.close();
		});
		vum.start();
		try {
			HttpResponseException refused = assertThrows(HttpResponseException.class, () -> DefaultVumServiceAccess.main(new String[0]));
			assertEquals(401, refused.getStatusCode());
			assertEquals("GET /vum/apps/vehicle-update-manager/data/operationalData", asked.get());
		} finally {
			// stop(0) frees the port at once so a rerun can bind it again.
			vum.stop(0);
		}
	}
}
