/*
 * Supplies ini-file access by creating a new IniFileAccessImpl for the given path on every call.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.io.IIniFileAccess;
import com.ixtatia.ib.common.util.IniFileAccessImpl;

public class DefaultConfiguredIniFileService implements ConfiguredIniFileService {

    @Override
    public IIniFileAccess getIniFileAccess(String path) {
        return new IniFileAccessImpl(path);
    }
}
