/* Stand-in for the diagnosis host runtime (not available here): selects the services registered under a given class or one of its subtypes. */
package com.teradyne.ds.gradex.service;

public class SimpleServiceSelector implements ServiceSelector {

	private final Class<?> serviceClass;

	public SimpleServiceSelector(Class<?> serviceClass) {
		this.serviceClass = serviceClass;
	}

	@Override
	public boolean selects(ServiceDescriptor descriptor) {
		return serviceClass.isAssignableFrom(descriptor.getServiceClass());
	}
}
