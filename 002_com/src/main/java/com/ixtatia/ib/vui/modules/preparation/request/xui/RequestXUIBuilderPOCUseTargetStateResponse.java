/*
 * Creates one request ECU for every resolved application in the target state response held by the
 * VUI client. Each ECU gets only its name and, when an instance exists, the id and version of its
 * first application instance. No hardware part number is set. A missing response or application
 * list logs an error and gives an empty ECU list instead of throwing.
 */
package com.ixtatia.ib.vui.modules.preparation.request.xui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.request.EcuApplication;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.ascc.response.IbApplicationInstance;
import com.ixtatia.ib.infrastructure.ascc.response.IbResolvedApplication;
import com.ixtatia.ib.vui.modules.preparation.request.RequestBaseBuilder;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Builds the XUI request from the resolved applications of the target state response.
 */
public class RequestXUIBuilderPOCUseTargetStateResponse extends RequestBaseBuilder implements IBuilder<GetXUIRequest> {

    private static final IBProtocol logger = IBProtocol.getLogger(RequestXUIBuilderPOCUseTargetStateResponse.class);

    /**
     * The response is read from this client at build time, so it must be stored there before build
     * runs.
     */
    private final IVuiServiceClient vuiServiceClient;

    public RequestXUIBuilderPOCUseTargetStateResponse(IVuiServiceClient vuiServiceClient) {
        this.vuiServiceClient = vuiServiceClient;
    }

    /**
     * The base builder sees the request before the ECU list is set.
     */
    @Override
    public GetXUIRequest build() {

        GetXUIRequest requestXUI = new GetXUIRequest();
        super.build(requestXUI);

        List<RequestXuiEcu> reqEcuList = buildEcus();

        requestXUI.setEcuList(reqEcuList);

        return requestXUI;
    }

    /**
     * The result has no filtering and no merging. Example: four resolved applications, including
     * two with the same ECU name, give four entries.
     */
    private List<RequestXuiEcu> buildEcus() {

        List<RequestXuiEcu> reqEcuList = Lists.newArrayList();

        GetTargetStateResponse targetstateResponse = vuiServiceClient.getTargetStateResponse();

        // This path returns an empty list where the debug.ini builder would leave all of its
        // entries invalid. Neither path throws in this case.
        if (targetstateResponse == null) {
            logger.error("GetTargetStateResponse is null");
            return reqEcuList; // avoid NPE
        }

        List<IbResolvedApplication> resolvedApplications = targetstateResponse.getIbResolvedApplications();

        if (resolvedApplications == null || resolvedApplications.isEmpty()) {
            logger.error("ResolvedApplications list is null or empty");
            return reqEcuList; // avoid NPE
        }

        // for XUI atm only ecuName and appId (with version) is needed
        for (IbResolvedApplication resolvedApplication : resolvedApplications) {
            RequestXuiEcu reqEcu = buildEcu(resolvedApplication);
            reqEcuList.add(reqEcu);
        }
        return reqEcuList;
    }

    /**
     * Unlike the debug.ini builder, this one has no validity check, so the entry is returned even
     * when it has no applications.
     */
    private RequestXuiEcu buildEcu(IbResolvedApplication resolvedApplication) {

        RequestXuiEcu reqEcu = new RequestXuiEcu();

        reqEcu.setEcuName(resolvedApplication.getEcuName());
        // only the first ApplicationInstance is used
        List<IbApplicationInstance> applicationInstances = resolvedApplication.getApplicationInstances();
        // With zero instances the applications list is never set on the ECU, so it stays at
        // whatever RequestXuiEcu starts with.
        if (applicationInstances.size() > 0) {
            IbApplicationInstance ibApplicationInstance = applicationInstances.get(0);

            List<EcuApplication> reqEcuAppList = Lists.newArrayList();
            reqEcu.setEcuApplications(reqEcuAppList);
            EcuApplication ecuApplication = new EcuApplication();
            ecuApplication.setEcuApplicationId(ibApplicationInstance.getAppId());
            ecuApplication.setVersion(ibApplicationInstance.getVersion());
            reqEcuAppList.add(ecuApplication);
        }
        else {
            logger.error("Empty ApplicationInstances for ecu = " + resolvedApplication.getEcuName()
            + ". AppId and version can not be set in xui request.");
        }

        return reqEcu;
    }

}
