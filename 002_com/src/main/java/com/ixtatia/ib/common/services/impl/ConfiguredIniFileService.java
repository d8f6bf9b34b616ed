package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.io.IIniFileAccess;

/**
 * Factory to create IIniFileAccess.
 *
 */
public interface ConfiguredIniFileService {

       /**
        * Creates a IniFileAccess for the given language.
        *
        * @param iso_
        *            The ISO code of the language.
        * @return The IniFileAccess for the given language.
        */
       public IIniFileAccess getIniFileAccess(String iso_);

}
