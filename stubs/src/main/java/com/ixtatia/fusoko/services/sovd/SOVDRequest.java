/* Replacement for the maker's diagnosis services library (served by no registry): HTTP requests to the vehicle's SOVD (service-oriented vehicle diagnostics) server, the local update service at http://127.0.0.1:7690/vum; a path is taken relative to it, a full URI as it is. */
package com.ixtatia.fusoko.services.sovd;

import org.apache.http.client.fluent.Request;

public final class SOVDRequest {

	private static final String BASE_URI = "http://127.0.0.1:7690/vum";

	private SOVDRequest() {
	}

	private static String toUri(String pathOrUri) {
		return pathOrUri.startsWith("http://") || pathOrUri.startsWith("https://") ? pathOrUri : BASE_URI + pathOrUri;
	}

	public static Request Get(String pathOrUri) {
		return Request.Get(toUri(pathOrUri));
	}

	public static Request Post(String pathOrUri) {
		return Request.Post(toUri(pathOrUri));
	}

	public static Request Put(String pathOrUri) {
		return Request.Put(toUri(pathOrUri));
	}

	public static Request Delete(String pathOrUri) {
		return Request.Delete(toUri(pathOrUri));
	}
}
