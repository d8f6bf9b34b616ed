/*
 * Derives a GetPUCResponseBuilderContext from a PUC request by collecting the Diogenes name of
 * each requested ECU.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;
import java.util.stream.Collectors;

public class GetPUCResponseBuilderContextBuilder {

    private final BackendRequestData.GetPUCRequestData requestData;

    public GetPUCResponseBuilderContextBuilder( final BackendRequestData.GetPUCRequestData requestData ) {
        this.requestData = requestData;
    }

    public GetPUCResponseBuilderContext build() {
        // The names keep the order of getEcus(), duplicates are kept, and an ECU without a name
        // adds a null entry.
        List<String> requestDiogenesnames = this.requestData.getEcus().stream().map( x -> x.getEcuDiogenesName() ).collect( Collectors.toList() );
        return new GetPUCResponseBuilderContext( requestDiogenesnames );
    }

}
