/*
 * Gives the Diogenes-name-to-URL resolution one access point to the services it needs. The file
 * ending and the GR atom check come from the India business layer, the ping manager from the
 * business layer, and the ECU helper from the global business layer. The Aqua logger and the
 * initial startup data come from a CommonServiceClient. All four collaborators are fixed at
 * construction, normally by DiogenesNameToUrlResolverContextBuilder, and the package-private
 * constructor also accepts instances passed in directly.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.india.wrapper.EcuInfo;
import com.ixtatia.ib.india.wrapper.IEcuHelperAccess;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.ping.IPingManager;

class DiogenesNameToUrlResolverContext
{
    private final GlobalBusinessLayerService globalBusinessLayerService;
    private final BusinessLayerService businessLayerService;
    private final IndiaBusinessLayerService indiaBusinessLayerService;
    private final CommonServiceClient commonServiceClient;
    
    /**
     * Constructor
     */
    DiogenesNameToUrlResolverContext (
        GlobalBusinessLayerService globalBusinessLayerService,
        BusinessLayerService businessLayerService, 
        IndiaBusinessLayerService indiaBusinessLayerService,
        CommonServiceClient commonServiceClient)
    {
        this.globalBusinessLayerService = globalBusinessLayerService;
        this.businessLayerService       = businessLayerService;
        this.indiaBusinessLayerService  = indiaBusinessLayerService;
        this.commonServiceClient        = commonServiceClient;
    }
    
    /**
     * Asked of the India service on every call, so the value is not captured in this object.
     */
    String getFileEnding()
    {
        return getIndiaBlService().getFileEnding();
    }
    
    /**
     * Only the ECU's runtime URL decides the answer; the plain variant serves callers that already
     * hold a URL.
     */
    boolean isGrAtomEnabledForGivenUrl(EcuInfo ecuInfo)
    {
        return isGrAtomEnabledForGivenUrlPlain(ecuInfo.getRuntimeUrl());
    }
    
    boolean isGrAtomEnabledForGivenUrlPlain(String url)
    {
        return getIndiaBlService().isGrAtomEnabledForGivenUrl(url);
    }

    IPingManager getPingManager()
    {
        return getBlService().getPingManager();
    }

    AquaLoggerInterface getAquaLogger()
    {
        return commonServiceClient.getAquaLogger();
    }

    InitialStartupEcuDataProperties getInitialStartupEcuDataProperties()
    {
        return commonServiceClient.getInitialStartupEcuDataProperties();
    }

    String getCorrespondingFileName()
    {
        // Fetches the properties again on every call instead of keeping them, making the same call
        // chain as getInitialStartupEcuDataProperties.
        return commonServiceClient.getInitialStartupEcuDataProperties().getCorrespondingFileName();
    }

    IEcuHelperAccess getEcuHelperAccess()
    {
        return getGlobalBlService().getEcuHelperAccess();
    }
    
    private IndiaBusinessLayerService getIndiaBlService()
    {
        return indiaBusinessLayerService;
    }
    
    private BusinessLayerService getBlService()
    {
        return businessLayerService;
    }


    private GlobalBusinessLayerService getGlobalBlService()
    {
        return globalBusinessLayerService;
    }
}
