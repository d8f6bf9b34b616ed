/*
 * Probes the XUS web service once and reports the result as an Optional: empty when getXusState
 * returns normally, otherwise an UnreachableInformation built from the web service exception. The
 * no-argument constructor takes the service from the ServiceRegistry, while the other accepts any
 * XusWS directly.
 */
package com.ixtatia.ib.vp.xus.reachability;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.UnreachableInformation;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;

import java.util.Optional;

public class XusOnlineCheck {

    private static final IBProtocol logger = IBProtocol
            .getLogger(XusOnlineCheck.class);
    private final XusWS service;

    public XusOnlineCheck() {
        this(ServiceRegistry.INSTANCE.getService(XusWS.class));
    }

    public XusOnlineCheck(final XusWS service) {
        this.service = service;
    }

    public Optional<UnreachableInformation> doCheck() {
        logger.info(
                "Checking if the RDS Server is reachable, by calling the 'retusState' web service.");
        try {
            // Only whether this call throws matters; its return value is ignored.
            service.getXusState();
            logger.info("XUS is reachable.");
            return Optional.empty();
        } catch (final XusWebServiceException wse) {
            logger.info("RDS is unreachable.", wse);
            return Optional.of(new UnreachableInformation(wse));
        }
    }
}
