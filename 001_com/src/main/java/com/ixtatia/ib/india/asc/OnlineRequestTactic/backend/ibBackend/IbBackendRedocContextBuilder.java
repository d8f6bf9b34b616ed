/*
 * Wraps a Redocumentation in an IbBackendRedocContext; IbBackendImpl uses it once redocumentation
 * creation succeeds, and build declares no ControlFlowException.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.IbBackendRedocContext;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Redocumentation;

public class IbBackendRedocContextBuilder implements IBuilder<IbBackendRedocContext> {

    private final Redocumentation redocumentation;

    public IbBackendRedocContextBuilder(Redocumentation redocumentation) {
        this.redocumentation = redocumentation;
    }

    @Override
    public IbBackendRedocContext build() {
        return new IbBackendRedocContext(redocumentation);
    }
}
