/*
 * Deletes cached redocumentation vehicle entries that match a VIN and a Diogenes name. A null
 * filter is replaced with the wildcard "*" before the cache provider is called. The provider's
 * boolean result goes into the response. Runtime exceptions become a DAS_IB_CONN_001 error on the
 * response rather than propagating.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.ixtatia.ib.domain.backend.redocumentation.cache.RedocVehicleExtendedInfoRequestProvider;

public class DeleteRedocVehicleInfoDasProcessor extends DasProcessorService<DeleteRedocVehicleInfoDasRequest, DeleteRedocVehicleInfoDasResponse> {
    private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.DELETEREDOCVEHICLEINFO;

    @Override
    protected void process(DeleteRedocVehicleInfoDasRequest request, DeleteRedocVehicleInfoDasResponse response) {

            try {
                
                // A missing filter is turned into "*". For example, vin null with diogenesName "X"
                // calls deleteRequest("*", "X").
                String vin = nullToWildcard(request.getVin());
                String diogenesName = nullToWildcard(request.getDiogenesName());
                boolean somethingDeleted = RedocVehicleExtendedInfoRequestProvider.deleteRequest(vin, diogenesName);

                // Not set when an exception occurs, so the flag then keeps its default false.
                response.setSomethingDeleted(somethingDeleted);
                
            } catch (RuntimeException e) {
                
                log.error("Unhandled Exception in %s", this.getClass().getName(), e);
                // The error is built from the general DAS use case, not an ASCC one.
                ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE, e.getMessage(), e);
            }
    }

    private String nullToWildcard(String input) {
        // Only null is replaced, so an empty string is passed through as an empty filter.
        if (input != null) return input; else return "*"; 
    }
    
}
