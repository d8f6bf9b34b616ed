/* Stand-in for the diagnosis host runtime (not available here): describes a service registered on a session. */
package com.teradyne.ds.gradex.service;

public interface ServiceDescriptor {

	Class<?> getServiceClass();
}
