/* Stand-in for the diagnosis host runtime (not available here): a URL relative to the model that holds it. */
package com.teradyne.ds.net;

public class RelativeURL {

	private final String uri;

	public RelativeURL(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}

	@Override
	public String toString() {
		return uri;
	}
}
