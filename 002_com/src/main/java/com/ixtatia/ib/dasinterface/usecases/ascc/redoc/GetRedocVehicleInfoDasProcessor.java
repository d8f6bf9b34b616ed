/*
 * Looks up a cached redocumentation request by VIN and Diogenes name and returns its ECU data.
 * Both parameters are required and checked first. A missing one becomes a backend exception with
 * code E0003. When a cache entry exists, the matching ECU entry is converted into a
 * DasRedocEcuData. Otherwise the response data is set to null. Backend exceptions map to their own
 * error definition, and any other runtime exception maps to DAS_IB_CONN_001.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuData;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.cache.RedocVehicleExtendedInfoRequestProvider;
import com.ixtatia.ib.domain.backend.redocumentation.cache.VehicleEcuRequestProvider;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.Optional;

public class GetRedocVehicleInfoDasProcessor extends DasProcessorService<GetRedocVehicleInfoDasRequest, GetRedocVehicleInfoDasResponse> {
    private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.GETREDOCVEHICLEINFO;

    @Override
    protected void process(GetRedocVehicleInfoDasRequest request, GetRedocVehicleInfoDasResponse response) {
        try {
            // Must run before the lookup, because the values are passed on as given with no "*"
            // substitution, unlike the delete and start processors.
            checkParameters(request);
            
            String vin = request.getVin();
            String diogenesName = request.getDiogenesName();
            
            // The found cache entry is kept, not removed, so repeated reads return it again.
            Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> optServiceRequestWrapper = 
                    RedocVehicleExtendedInfoRequestProvider.getAndKeepExistingRequest(vin, diogenesName);

            if (optServiceRequestWrapper.isPresent()) {
                // Response aus Request aufbauen
                Optional<BackendRequestData.IVehicleEcuRequestType> ecuRequest = VehicleEcuRequestProvider.getExistingEcu(diogenesName, optServiceRequestWrapper.get());
                DasRedocEcuData data = new DasRedocEcuData();
                // get() is called without a presence check, so an empty ECU result throws
                // NoSuchElementException and ends in the runtime exception branch.
                data.fillFromAsccPayload(ecuRequest.get());
                response.setData(data);
            } else {
                // kein Data-Objekt? Dann einfach Objekt loeschen.
                response.setData(null);
            }
            
        } catch (IbBackendException e) {

            log.error("Failed executing redoc", e);
            // Covers the parameter checks, whose exceptions carry E0003 and the field name.
            ErrorDasResponseUtil.prepareError(response, new BackendErrorDefinition(e), e.getMessage(), e);
            
        } catch (RuntimeException e) {

            log.error("Unhandled Exception in %s", this.getClass().getName(), e);
            ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE, e.getMessage(), e);
            
        }
    }

    /**
     * vin is checked first, so when both fields are null only 'vin' is reported.
     */
    private void checkParameters(GetRedocVehicleInfoDasRequest request)
            throws IbBackendException {
        if (request.getVin() == null) {
            throw IbBackendExceptionBuilder
                    .byDefinition(Usecase.UNDEFINED, BackendErrorCodeDefinition.E0003)
                    .withAdditionalInfo("'vin'")
                    .build();
        }
        if (request.getDiogenesName() == null) {
            throw IbBackendExceptionBuilder
                    .byDefinition(Usecase.UNDEFINED, BackendErrorCodeDefinition.E0003)
                    .withAdditionalInfo("'diogenesName'")
                    .build();
        }
    }

    
}
