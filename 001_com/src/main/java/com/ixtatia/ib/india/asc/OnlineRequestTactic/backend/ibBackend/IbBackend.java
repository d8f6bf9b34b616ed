/*
 * Entry point into the backend, handing out an online use-case facade, a redocumentation object
 * and a persistence object.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.IbBackendRedocImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Persistence;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;

/**
 * Interface as entry into IbBackendOnline
 * 
 */
public interface IbBackend {

    /**
     * Of the three accessors, only this one declares OnlineRequestAccessException.
     */
    IbBackendOnline getOnline() throws OnlineRequestAccessException;

    IbBackendRedocImpl getRedocumentation();

    Persistence getPersistence();

}
