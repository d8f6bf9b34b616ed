/* Replacement for the maker's diagnosis platform library (served by no registry): the proxy to use for a host, as the older network interface gives it. */
package com.ixtatia.diagnosisplatform;

public class Proxy extends com.ixtatia.diagnosisplatform.network.Proxy {

	public Proxy(String address, int port, String userName, String password) {
		super(address, port, userName, password);
	}
}
