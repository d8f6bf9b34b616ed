package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.ib.common.logger.IBProtocol;

final class HostStringCreator {

	private static final IBProtocol logger = IBProtocol.getLogger(HostStringCreator.class);
	
	private HostStringCreator() {
	}
	
	/**
	 * creates a valid URL string from the parameters.
	 * @param host the host address as string ( e.g. 203.0.113.10 )
	 * @param port the port ( e.g. 80 )
	 * @param protocol the protocol ( e.g. https )
	 * @return a valid link in the form (e.g. https://203.0.113.10:80 )
	 */
	public static String createHostString(String host, int port, String protocol) {
		String hostString;
		if (port <= 0) {
			logger.warn("Port ouf of range: " + port);
			hostString = protocol + "://" + host;
		} else if (port > 0xFFFF) {
			logger.warn("Port ouf of range: " + port);
			hostString = protocol + "://" + host;
		} else {
			hostString = protocol + "://" + host + ":" + port;
		}
		return hostString;
	}
}
