package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.common.logger.IBProtocol;

final class HostStringCreator {

    private static final IBProtocol logger = IBProtocol.getLogger(HostStringCreator.class);

    private HostStringCreator() {}

    public static String createHostString(final String host, final int port,
                                          final String protocol) {
        String hostString;
        if (port <= 0) {
            logger.warn("Port ouf of range: " + port);
            hostString = protocol + "://" + host;
        } else if (port > 65535) {
            logger.warn("Port ouf of range: " + port);
            hostString = protocol + "://" + host;
        } else {
            hostString = protocol + "://" + host + ":" + port;
        }
        return hostString;
    }

}
