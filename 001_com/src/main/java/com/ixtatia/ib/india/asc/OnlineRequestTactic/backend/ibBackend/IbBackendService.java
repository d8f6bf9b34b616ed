/*
 * Service contract exposing the backend entry point and a persistence object.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Persistence;

public interface IbBackendService {

    IbBackend getIbAscc();

    Persistence getPersistence();

}
