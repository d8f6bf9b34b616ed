/*
 * Looks up the XusWS service in the service registry and wraps it in an Optional, which is empty
 * when the registry returns null.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;

import java.util.Optional;

enum XusWsCreator {;

    static Optional<XusWS> create() {
        return Optional.ofNullable(
                ServiceRegistry.INSTANCE.getService(XusWS.class));
    }
}
