/*
 * The debug.ini path first checks the two debug.ini lists and pairs them by index into a map keyed
 * by ECU name. It then adds the id and version of the first application instance, taken from the
 * target state response, for names already in the map. Last, it turns every entry that has all
 * three values into a request ECU. The map is a field filled during build, so an instance is meant
 * for one build. A second build would reuse the entries from the first.
 */
package com.ixtatia.ib.vui.modules.preparation.request.xui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.infrastructure.ascc.request.EcuApplication;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.ascc.response.IbApplicationInstance;
import com.ixtatia.ib.infrastructure.ascc.response.IbResolvedApplication;
import com.ixtatia.ib.vui.modules.preparation.request.RequestBaseBuilder;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the XUI request from the ECU names and hardware part numbers configured in debug.ini,
 * completed with the application data of the target state response.
 */
public class RequestXUIBuilderPOCUseDebugIni extends RequestBaseBuilder implements IBuilder<GetXUIRequest> {

    private static final IBProtocol logger = IBProtocol.getLogger(RequestXUIBuilderPOCUseDebugIni.class);

    private final ICommonServiceClient commonServiceClient;

    private final IVuiServiceClient vuiServiceClient;

    /**
     * Keyed by ECU name. A HashMap keeps no order, so the order of request ECUs does not follow
     * debug.ini.
     */
    private final HashMap<String, EcuXUIRequestData> ecuXUIRequestDataMap = new HashMap<>();

    public RequestXUIBuilderPOCUseDebugIni(ICommonServiceClient commonServiceClient,
        IVuiServiceClient vuiServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.vuiServiceClient = vuiServiceClient;
    }

    /**
     * The base builder sees the request before the ECU list is set, the same as in the other XUI
     * builders.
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
     * Bad debug.ini lists throw IllegalStateException, which is unchecked. A missing or incomplete
     * target state response only logs, and then yields fewer entries or none.
     */
    private List<RequestXuiEcu> buildEcus() {

        DebugIni debugIni = this.commonServiceClient.getDebugIni();

        List<String> mbosDiogenesnames = debugIni.getMbosDiogenesnames();
        List<String> mbosHardwareSnr = debugIni.getMbosHardwareSnr();

        // either list null or empty is not valid, both must have the same size
        if (mbosDiogenesnames == null || mbosHardwareSnr == null) {
            throw new IllegalStateException("mbos diogenesnames or mbos hardwaresnr invalid (null)!");
        }
        if (mbosDiogenesnames.isEmpty() || mbosHardwareSnr.isEmpty()) {
            throw new IllegalStateException("mbos diogenesnames or mbos hardwaresnr invalid (empty)!");
        }
        // Example: names [A, B] with hardware numbers [X] fail here, because index 1 would have no
        // hardware number.
        if (mbosDiogenesnames.size() != mbosHardwareSnr.size()) {
            throw new IllegalStateException(
                "Size of mbos diogenesnames and size of mbos hardwaresnr in debug.ini are not equal!");
        }

        // The map must be filled first, because addResponseData only completes names that are
        // already in it.
        initEcuXUIRequestDataMap(mbosDiogenesnames, mbosHardwareSnr);
        addResponseData();

        return createReqEcuList();
    }

    /**
     * Entries are checked only at this point, so every partial entry is dropped together here.
     */
    private List<RequestXuiEcu> createReqEcuList() {
        // creating request for ASCC XUI via debug.ini
        List<RequestXuiEcu> reqEcuList = Lists.newArrayList();

        // iterate over map and fill reqEcuList
        for (Map.Entry<String, EcuXUIRequestData> entry : ecuXUIRequestDataMap.entrySet()) {

            String key = entry.getKey();
            EcuXUIRequestData value = entry.getValue();

            // only add to list if data is valid and complete
            if (value.isValid()) {
                // Applications are complete at this point, so the request ECU is built directly
                // from the stored values.
                RequestXuiEcu reqEcu = buildRequestXuiEcu(key, value);
                reqEcuList.add(reqEcu);
            }
            else {
                // A name from debug.ini that no resolved application matched ends up here, because
                // its id and version are still null.
                logger.warn("RequestData for ecuname = " + key + "not valid: " + value.toString());
            }
        }
        return reqEcuList;
    }

    /**
     * Index i of the names pairs with index i of the hardware numbers. A repeated name keeps the
     * last pair. Example: names [A, A] with numbers [X, Y] leave a single entry, A with Y.
     */
    private void initEcuXUIRequestDataMap(List<String> mbosDiogenesnames, List<String> mbosHardwareSnr) {
        // init ecuXUIRequestDataMap with same size as diogenesnames
        int size = mbosDiogenesnames.size();
        for (int i = 0; i < size; i++) {
            EcuXUIRequestData ecuXUIRequestData = new EcuXUIRequestData();
            ecuXUIRequestData.setHardwarePartNumber(mbosHardwareSnr.get(i));
            ecuXUIRequestDataMap.put(mbosDiogenesnames.get(i), ecuXUIRequestData);
        }
    }

    /**
     * An early return leaves every entry without an id and version, so the request then has no
     * ECUs. Example: with no target state response, even valid debug.ini lists give an empty list.
     */
    private void addResponseData() {
        GetTargetStateResponse targetstateResponse = vuiServiceClient.getTargetStateResponse();

        if (targetstateResponse == null) {
            logger.error("GetTargetStateResponse is null");
            return; // avoid NPE
        }

        List<IbResolvedApplication> resolvedApplications = targetstateResponse.getIbResolvedApplications();

        if (resolvedApplications == null || resolvedApplications.isEmpty()) {
            logger.error("ResolvedApplications list is null or empty");
            return; // avoid NPE
        }

        // fill ecuXUIRequestDataMap with appId and appVersion!
        for (IbResolvedApplication resolvedApplication : resolvedApplications) {
            String ecuName = resolvedApplication.getEcuName();

            // Only names configured in debug.ini are completed. When two resolved applications
            // share a name, the later one overwrites the earlier.
            if (ecuXUIRequestDataMap.containsKey(ecuName)) {
                EcuXUIRequestData ecuXUIRequestData = ecuXUIRequestDataMap.get(ecuName);

                // only the first ApplicationInstance is used
                List<IbApplicationInstance> applicationInstances = resolvedApplication.getApplicationInstances();
                // With zero instances the entry keeps null application fields and is later dropped
                // as invalid.
                if (applicationInstances.size() > 0) {
                    IbApplicationInstance ibApplicationInstance = applicationInstances.get(0);
                    ecuXUIRequestData.setEcuApplicationId(ibApplicationInstance.getAppId());
                    ecuXUIRequestData.setEcuApplicationVersion(ibApplicationInstance.getVersion());
                }
            }
            else {
                // If a key doesn't exist in map, log a message and skip to next (no exception!)
                logger.warn("EcuName = " + ecuName
                    + " from TargetStateResponse not found in debug.ini, will be skipped for xui request.");
                // Response names that are not in debug.ini are only logged and never appear in the
                // request.
                continue;
            }

        }
    }

    /**
     * One application per ECU, with no flashware list set, unlike the builder that reads ECU
     * contexts.
     */
    private RequestXuiEcu buildRequestXuiEcu(String diogenesname, EcuXUIRequestData ecuXUIRequestData) {

        RequestXuiEcu reqEcu = new RequestXuiEcu();

        reqEcu.setEcuName(diogenesname);
        reqEcu.setHardwarePartNumber(ecuXUIRequestData.getHardwarePartNumber());

        List<EcuApplication> reqEcuAppList = Lists.newArrayList();
        reqEcu.setEcuApplications(reqEcuAppList);
        EcuApplication ecuApplication = new EcuApplication();
        ecuApplication.setEcuApplicationId(ecuXUIRequestData.getEcuApplicationId());
        ecuApplication.setVersion(ecuXUIRequestData.getEcuApplicationVersion());
        reqEcuAppList.add(ecuApplication);

        return reqEcu;
    }

    /**
     * Holds the data needed to build one ECU entry of the XUI request.
     */
    private static class EcuXUIRequestData {

        private String hardwarePartNumber;

        private String ecuApplicationId;

        private String ecuApplicationVersion;

        public String getHardwarePartNumber() {
            return hardwarePartNumber;
        }

        public void setHardwarePartNumber(String hardwarePartNumber) {
            this.hardwarePartNumber = hardwarePartNumber;
        }

        public String getEcuApplicationId() {
            return ecuApplicationId;
        }

        public void setEcuApplicationId(String ecuApplicationId) {
            this.ecuApplicationId = ecuApplicationId;
        }

        public String getEcuApplicationVersion() {
            return ecuApplicationVersion;
        }

        public void setEcuApplicationVersion(String ecuApplicationVersion) {
            this.ecuApplicationVersion = ecuApplicationVersion;
        }

        /**
         * isNotEmpty is false for both null and "", so an empty debug.ini value also makes the
         * entry invalid.
         */
        public boolean isValid() {
            if (StringUtils.isNotEmpty(ecuApplicationId) && StringUtils.isNotEmpty(ecuApplicationVersion)
                && StringUtils.isNotEmpty(hardwarePartNumber)) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            // Used only in the warning for invalid entries, so all three values appear in the log.
            return "EcuXUIRequestData [hardwarePartNumber=" + hardwarePartNumber + ", ecuApplicationId="
                + ecuApplicationId + ", ecuApplicationVersion=" + ecuApplicationVersion + "]";
        }

    }

}
