/*
 * Static helpers that fetch the CatalogueInfo for a ddt string from the XusWS service in the
 * service registry. They return an empty Optional when the service throws XusWebServiceException
 * or returns null.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;

import java.util.Optional;

/**
 * An enum with no constants, so the helpers can only be used statically.
 */
public enum XusUtil {;
    private static final IBProtocol logger = IBProtocol.getLogger(XusUtil.class);

    /**
     * Uses the registry service directly, without the Optional check that readCatalogueInfoFromXus
     * applies.
     */
    public static Optional<CatalogueInfo> getCatalogueInfo(final String ddt){
        final XusWS xusWs = ServiceRegistry.INSTANCE.getService(XusWS.class);
        return queryCatalogueInfoFromRds(xusWs, ddt);
    }
    
    private static Optional<CatalogueInfo> queryCatalogueInfoFromRds(final XusWS xusWs, final String ddt) {
        try {
            return Optional.ofNullable(xusWs.getCatalogueInfo(ddt));
        } catch (final XusWebServiceException e) {
            logger.warn("Could not get CatalogueInfo.", e);
            return Optional.empty();
        }
    }
    
    /**
     * Goes through XusWsCreator, so this also returns empty when the registry has no XusWS
     * service.
     */
    @SuppressWarnings("unused")
    public static Optional<CatalogueInfo> readCatalogueInfoFromXus(final String ddt) {
    	Optional<XusWS> optionalXus = XusWsCreator.create();
    	if(optionalXus.isEmpty()) {
    		return Optional.empty();
    	}
    	
    	final XusWS xus = optionalXus.get();
        
    	try {
            return Optional.ofNullable(xus.getCatalogueInfo(ddt));
        } catch (XusWebServiceException e) {
            logger.warn("Could not read RDS Catalog Info: " + e.getMessage(), e);
            return Optional.empty();
        }
    }
    
}
