/* Stand-in for the diagnosis host runtime (not available here): thrown when a URL names no object of the model. */
package com.teradyne.ds.gradex.base;

import java.net.URL;

public class TargetNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	private final URL target;

	public TargetNotFoundException(URL target, String message) {
		super(message);
		this.target = target;
	}
}
