package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.services.SupportPackageServiceAccess;

/**
 * Dummy implementation for the {@link SupportPackageServiceAccess} interface that creates no package.
 */
public class DummySupportPackageServiceAccess implements SupportPackageServiceAccess {

    @Override
    public String createPackageWithFIN(String packageName, String fin) {

        // Always returns null because no package is created, so callers must accept a null file
        // name.
        return null;
    }

}
