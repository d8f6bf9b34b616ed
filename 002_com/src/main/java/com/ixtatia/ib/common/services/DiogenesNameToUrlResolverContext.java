/*
 * Holds the four collaborators passed to the constructor and exposes narrow accessors over them:
 * the file ending and GrAtom checks come from the India layer, the ping manager from the business
 * layer, the aqua logger and ECU helper from the global layer, and the initial-startup ECU data
 * from the common service client. The class performs no registry lookups, so its results depend
 * only on the injected instances.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.india.wrapper.EcuInfo;
import com.ixtatia.ib.india.wrapper.IEcuHelperAccess;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.ping.IPingManager;

class DiogenesNameToUrlResolverContext {

    private final GlobalBusinessLayerService globalBusinessLayerService;
    private final BusinessLayerService businessLayerService;
    private final IndiaBusinessLayerService indiaBusinessLayerService;
    private final CommonServiceClient commonServiceClient;

    DiogenesNameToUrlResolverContext(GlobalBusinessLayerService globalBusinessLayerService,
            BusinessLayerService businessLayerService, IndiaBusinessLayerService indiaBusinessLayerService,
            CommonServiceClient commonServiceClient) {
        this.globalBusinessLayerService = globalBusinessLayerService;
        this.businessLayerService = businessLayerService;
        this.indiaBusinessLayerService = indiaBusinessLayerService;
        this.commonServiceClient = commonServiceClient;
    }

    String getFileEnding() {
        return getIndiaBlService().getFileEnding();
    }

    boolean isGrAtomEnabledForGivenUrl(EcuInfo ecuInfo) {
        // Reduces the EcuInfo to its runtime URL and defers to the plain variant, so both methods
        // ask the India layer the same question.
        return isGrAtomEnabledForGivenUrlPlain(ecuInfo.getRuntimeUrl());
    }

    boolean isGrAtomEnabledForGivenUrlPlain(String url) {
        return getIndiaBlService().isGrAtomEnabledForGivenUrl(url);
    }

    IPingManager getPingManager() {
        return getBlService().getPingManager();
    }

    AquaLoggerInterface getAquaLogger() {
        return getAquaLoggerAccess().getAquaLogger();
    }

    InitialStartupEcuDataProperties getInitialStartupEcuDataProperties() {
        return commonServiceClient.getInitialStartupEcuDataProperties();
    }

    String getCorrespondingFileName() {
        // Fetches the properties from the client again on each call rather than reusing
        // getInitialStartupEcuDataProperties.
        return commonServiceClient.getInitialStartupEcuDataProperties().getCorrespondingFileName();
    }

    IEcuHelperAccess getEcuHelperAccess() {
        return getGlobalBlService().getEcuHelperAccess();
    }

    private IndiaBusinessLayerService getIndiaBlService() {
        // These private getters only return the injected fields and do no null checks, so a null
        // collaborator fails on first use.
        return indiaBusinessLayerService;
    }

    private BusinessLayerService getBlService() {
        return businessLayerService;
    }

    private AquaLoggerAccess getAquaLoggerAccess() {
        // Takes two steps: the global layer yields an AquaLoggerAccess, and getAquaLogger then
        // takes the logger from it.
        return getGlobalBlService().getAquaLoggerAccess();
    }

    private GlobalBusinessLayerService getGlobalBlService() {
        return globalBusinessLayerService;
    }
}
