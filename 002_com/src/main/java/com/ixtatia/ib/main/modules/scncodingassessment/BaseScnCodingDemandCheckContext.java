/*
 * Base for coding demand check contexts, holding the common and SCN service clients and offering
 * per-ECU lookups through them. Subclasses use the protected fields and helpers to reach an ECU's
 * SCN service client and its coding data container.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

abstract class BaseScnCodingDemandCheckContext 
{
    protected final ICommonServiceClient commonServiceClient;
    protected final IScnServiceClient scnServiceClient; 
    
    BaseScnCodingDemandCheckContext(ICommonServiceClient commonServiceClient, 
                                     IMainServiceClient mainServiceClient, 
                                      IScnServiceClient scnServiceClient) 
    {
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;    
    }

    /**
     * Resolves the ECU's name through its common ECU service client; the checker uses it to tag
     * log titles and the Aqua log entry.
     */
    String getDiogenesName(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }    

    AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }   

    protected IScnEcuServiceClient getScnEcuServiceClient(IEcuBl ecu) {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    protected EcuCodingDataContainer getEcuCodingDataContainerEcu(IEcuBl ecu) {
        // Each call looks up the ECU's SCN client again and returns its container, so callers get
        // whatever container that client holds at the time.
        return getScnEcuServiceClient(ecu).getEcuCodingDataContainer();
    }
}
