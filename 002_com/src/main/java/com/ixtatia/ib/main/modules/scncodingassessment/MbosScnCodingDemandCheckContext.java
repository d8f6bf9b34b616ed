/*
 * Decides for one ECU whether the backend target SCN data reports a coding demand, and can record
 * a positive answer in the coding state that the SCN manager keeps for that ECU. checkCodingDemand
 * reads the target SCN data through the ECU's SCN service client and then reaches down to the
 * coding demand info of the MScn ECU data. Marking is a separate call, so the caller decides
 * whether to store the result. The service clients are passed on to the base context.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.manager.IsCodingDataEcu;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

import java.util.Optional;

/**
 * Context for the MBOS additional scn coding demand check of an ecu
 */
class MbosScnCodingDemandCheckContext extends BaseScnCodingDemandCheckContext {

    MbosScnCodingDemandCheckContext(
            ICommonServiceClient commonServiceClient,
            IMainServiceClient mainServiceClient,
            IScnServiceClient scnServiceClient) {
        super(commonServiceClient, mainServiceClient, scnServiceClient);
    }

    /**
     * Returns false, not an error, when the target SCN data or its coding demand info is absent,
     * so a missing backend answer counts as no demand.
     */
    boolean checkCodingDemand(IEcuBl ecu) {
        Optional<IScnData> optScnData = getScnEcuServiceClient(ecu).getTargetScnDataFromBackend();
        if(optScnData.isEmpty()) {
             return false;
        }
        Optional<BackendResponseData.GetMScnResponse.CodingDemandInfo> optCodingDemandInfo = getCodingDemandInfo(optScnData.get());
        if(optCodingDemandInfo.isEmpty()) {
            return false;
        }
        boolean hasCodingDemand = optCodingDemandInfo.get().hasCodingDemand();
        return  hasCodingDemand;
    }

    /**
     * This only ever sets the flag to true. A flag set earlier is never cleared here.
     */
    void setAdditionalCodingDemandDetected(IEcuBl ecu) {
        IsCodingDataEcu codingDataEcu = getIsCodingDataEcu(ecu);
        codingDataEcu.setAdditionalCodingDemandDetected(true);
    }

    private Optional<BackendResponseData.GetMScnResponse.CodingDemandInfo> getCodingDemandInfo(IScnData scnData) {
        // Only the last level is optional: the MScn data and its ECU data are dereferenced
        // directly.
        return  scnData.getMScnData().getEcuData().getCodingDemandInfo();
    }

    /**
     * The coding state the SCN manager keeps for the ecu.
     */
    private IsCodingDataEcu getIsCodingDataEcu(IEcuBl ecu) {
        // The SCN manager is looked up in the service registry on every call instead of being held
        // as a field.
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getScnManager().getIsCodingDataEcu(ecu);
    }

}
