/* Stand-in for the diagnosis host runtime (not available here): a service descriptor naming the service by its interface class. */
package com.teradyne.ds.gradex.service;

public class SimpleServiceDescriptor implements ServiceDescriptor {

	private final Class<?> serviceClass;

	public SimpleServiceDescriptor(Class<?> serviceClass) {
		this.serviceClass = serviceClass;
	}

	@Override
	public Class<?> getServiceClass() {
		return serviceClass;
	}

	@Override
	public String toString() {
		return "SimpleServiceDescriptor[" + serviceClass.getName() + "]";
	}
}
