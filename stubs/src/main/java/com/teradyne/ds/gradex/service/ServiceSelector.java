/* Stand-in for the diagnosis host runtime (not available here): picks a service out of those registered on a session. */
package com.teradyne.ds.gradex.service;

public interface ServiceSelector {

	boolean selects(ServiceDescriptor descriptor);
}
