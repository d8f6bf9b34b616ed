/*
 * Getters for the ASCC service facades; only getOnline can refuse with an initialization
 * exception, while the others always return a service object.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccFallback;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccOnline;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccRedoc;

/**
 * Provides access to the ASCC fallback, online, redocumentation and persistence services.
 */
public interface IbAscc {

    IbAsccFallback getFallback();
    
    IbAsccOnline getOnline() throws IbAsccOnlineInitializationException;

    IbAsccRedoc getRedocumentation();

    Persistence getPersistence();
}
