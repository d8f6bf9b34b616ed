/* Stand-in for the diagnosis host runtime (not available here): a service that a session hands out; the host calls its life-cycle methods. */
package com.teradyne.ds.gradex.service;

import org.xml.sax.Attributes;

public interface Service {

	void initialize(Attributes attributes);

	void start();

	void stop();

	void logout();

	void onExit();
}
