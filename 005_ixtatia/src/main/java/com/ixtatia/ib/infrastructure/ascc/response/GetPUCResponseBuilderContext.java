/*
 * Carries the Diogenes names taken from a PUC request into response building; the list reference
 * is kept exactly as passed in.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import java.util.List;

public class GetPUCResponseBuilderContext {

    private final List<String> requestDiogenesnames;

    public GetPUCResponseBuilderContext( final List<String> requestDiogenesnames ) {
        this.requestDiogenesnames = requestDiogenesnames;
    }

    public List<String> getRequestDiogenesnames() {
        return requestDiogenesnames;
    }

}
