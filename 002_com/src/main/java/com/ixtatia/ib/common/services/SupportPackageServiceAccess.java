package com.ixtatia.ib.common.services;

import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;

/** Provides access to the Support Package Service.
 */
public interface SupportPackageServiceAccess {

    /** Create a support package
     * @param selectedFIN vehicle FIN
     * @param name support package name
     * @return result of the package creation
     * @throws ServiceNotFoundException if the support package service is not available
     */
    String createPackageWithFIN(String selectedFIN, String name) throws ServiceNotFoundException;
}
