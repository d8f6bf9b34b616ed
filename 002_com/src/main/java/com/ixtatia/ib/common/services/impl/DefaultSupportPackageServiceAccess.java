/*
 * Creates a support package for a given FIN by delegating to the SupportPackageService from the
 * integration-frame access, and returns the file name that service reports.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.fusoko.services.supportpackage.SupportPackageService;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SupportPackageServiceAccess;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;

/**
 * Adapter class to {@link SupportPackageService}
 */
public class DefaultSupportPackageServiceAccess implements SupportPackageServiceAccess {

    @Override
    public String createPackageWithFIN(String packageName, String fin) throws ServiceNotFoundException {
        // The service is fetched on each call, and a ServiceNotFoundException from the lookup
        // reaches the caller unchanged.
        SupportPackageService sps = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class)
                .getSupportPackageService();
        final String fileName = sps.createPackageWithFIN(packageName, fin);
        return fileName;
    }
}
