/*
 * Holds one Redocumentation instance, set at construction, that IbBackendRedocImpl fetches on each
 * call.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

public class IbBackendRedocContext {
    private final Redocumentation asccRedoc;

    public IbBackendRedocContext(Redocumentation redoc) {
        asccRedoc = redoc;
    }

    public Redocumentation getAsccRedoc() {
        return asccRedoc;
    }

}
