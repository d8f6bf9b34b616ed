/*
 * Implements VUM service access over the in-car app communication service. Each supported
 * operation builds an InCarAppRequest naming an application and a function, sends it through
 * sendRequest, waits for the asynchronous answer and requires one fixed response status. Register,
 * prepare and execute return the response's tracking id, while operational data, status and report
 * parse the JSON response body with Gson. The communication service is looked up from the current
 * GUI session when an instance is created, and deleting or automating an update throws
 * UnsupportedOperationException.
 */
package com.ixtatia.ib.vum.services.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vum.datacontainer.VumOperationalData;
import com.ixtatia.ib.vum.datacontainer.VumUpdatePackageDescription;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;
import com.ixtatia.ib.vum.services.VumServiceAccess;
import com.ixtatia.ib.vum.services.VumServiceException;
import com.ixtatia.xentry.incarapps.service.InCarAppRequest;
import com.ixtatia.xentry.incarapps.service.InCarAppResponse;
import com.ixtatia.xentry.incarapps.service.InCarAppsCommunicationService;
import com.dcx.xentry.XentryGUIManager;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.ExecutionException;

/**
 * VUM request and response handling
 */
public class InCarAppsVumServiceAccess implements VumServiceAccess {

    private static final IBProtocol logger = IBProtocol.getLogger(InCarAppsVumServiceAccess.class);
    /**
     * Looked up once when the instance is created, from the GUI manager's current session; every
     * request of this instance goes through it.
     */
    private final InCarAppsCommunicationService service = (InCarAppsCommunicationService) XentryGUIManager
            .getInstance().getSession().getService(InCarAppsCommunicationService.class);

    /**
     * Application and function names used by registerUpdate; the other operations write their
     * names inline.
     */
    private static final String APPLICATION_UPDATES = "updates";

    private static final String FUNCTION_VUM_UPDATE_REGISTER = "register";

    /**
     * Retrieve deployed operational data
     */
    @Override
    public VumOperationalData getVumOperationalData() throws VumServiceException {
        InCarAppRequest req = new InCarAppRequest();
        // Operational data is requested from the apps application, not from updates, and only a
        // 200 status is accepted.
        req.setApplication("apps");
        req.setFunctionName("operationaldata");
        req.setBody("");

        InCarAppResponse response = sendRequest(req, 200);
        VumOperationalData vod = parseFromJson(response, VumOperationalData.class);
        logger.debug("Created VumOperationalData: " + vod);
        return vod;
    }

    /**
     * Register an update
     * 
     * @return update id
     * @throws VumServiceException
     */
    @Override
    public String registerUpdate(VumUpdatePackageDescription updatePackageDescription)
            throws VumServiceException {

        // The body is the description's toString result, and only status 201 is accepted; the
        // returned id comes from the response's tracking id, not from the body.
        InCarAppResponse response = sendRequest(APPLICATION_UPDATES, FUNCTION_VUM_UPDATE_REGISTER,
                updatePackageDescription.toString(), 201);

        return response.getTrackingId();
    }

    /**
     * Put an update into the state prepared
     * 
     * @param updateId
     * @return tracking id
     * @throws VumServiceException
     */
    @Override
    public String prepareUpdate(String updateId) throws VumServiceException {
        // Sends the prepare function of the updates application with an empty body; any status
        // other than 202 raises VumServiceException.
        InCarAppRequest req = new InCarAppRequest();
        req.setApplication("updates");
        req.setFunctionName("prepare");
        req.setBody("");

        InCarAppResponse response = sendRequest(req, 202);

        return response.getTrackingId();
    }

    /**
     * Put an update into the state executed
     * 
     * @param updateId
     * @return tracking id
     * @throws VumServiceException
     */
    @Override
    public String executeUpdate(String updateId) throws VumServiceException {
        InCarAppRequest req = new InCarAppRequest();
        req.setApplication("updates");
        req.setFunctionName("execute");
        req.setBody("");

        // Execute accepts only status 203; a 200 or 202 reply is reported as an error.
        InCarAppResponse response = sendRequest(req, 203);

        return response.getTrackingId();
    }

    /**
     * Not supported by this implementation
     * 
     * @param updateId
     */
    @Override
    public String automatedUpdate(String updateId) {
        // UnsupportedOperationException is unchecked, so callers that catch only
        // VumServiceException will not catch it.
        throw new UnsupportedOperationException("Not implemented yet: automatedUpdate");
    }

    /**
     * Not supported by this implementation
     * 
     * @param updateId
     */
    @Override
    public boolean deleteUpdate(String updateId) {
        throw new UnsupportedOperationException("Not implemented yet: deleteUpdate");
    }

    /**
     * Query current update status
     * 
     * @param updateId
     * @return
     * @throws VumServiceException
     */
    @Override
    public VumUpdateStatus getUpdateStatus(String updateId) throws VumServiceException {

        InCarAppRequest req = new InCarAppRequest();
        req.setApplication("updates");
        req.setFunctionName("status");
        req.setBody("");

        // Only status 200 is accepted before the body is parsed.
        InCarAppResponse response = sendRequest(req, 200);

        // Derive VumUpdateStatus object from response
        VumUpdateStatus vumUpdateStatus = parseFromJson(response, VumUpdateStatus.class);

        return vumUpdateStatus;
    }

    /**
     * Query update report
     * 
     * @param updateId
     * @return update report
     * @throws VumServiceException
     */
    @Override
    public VumUpdateReport getUpdateReport(String updateId) throws VumServiceException {

        InCarAppRequest req = new InCarAppRequest();
        req.setApplication("updates");
        req.setFunctionName("report");
        req.setBody("");

        // Same request pattern as getUpdateStatus, differing only in the function name and the
        // target class.
        InCarAppResponse response = sendRequest(req, 200);

        // Derive VumUpdateReport object from response
        VumUpdateReport vumUpdateReport = parseFromJson(response, VumUpdateReport.class);

        return vumUpdateReport;
    }

    /**
     * Tries to parse given InCarAppResponse into expectedClass. Updates-App specific
     * 
     * @param response
     * @param expectedClass
     * @return
     * @throws VumServiceException
     */
    private <T> T parseFromJson(InCarAppResponse response, Class<T> expectedClass)
            throws VumServiceException {
        // The raw body is read once, so the same text can go into the error message if parsing
        // fails.
        String responseBody = response.getResponseBody();
        try {
            Gson gson = new Gson();
            return gson.fromJson(responseBody, expectedClass);
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is wrapped; the message names the expected class and
            // includes the full raw body.
            throw new VumServiceException(
                    "Failed to parse " + expectedClass.getCanonicalName() + " from: " + responseBody,
                    e);
        }
    }

    /**
     * Builds the request from its parts and delegates to the future-based overload.
     */
    private InCarAppResponse sendRequest(String appName, String funcName, String requestBody,
            int expectedStatus) throws VumServiceException {

        InCarAppRequest req = new InCarAppRequest();
        req.setApplication(appName);
        req.setFunctionName(funcName);
        req.setBody(requestBody);
        return sendRequest(req, expectedStatus);
    }

    private InCarAppResponse sendRequest(InCarAppRequest req, int expectedStatus)
            throws VumServiceException {
        // A new future and listener per call tie each response to its own request.
        SettableFuture<InCarAppResponse> resFuture = SettableFuture.create();
        InCarAppResponseListenerImpl listener = new InCarAppResponseListenerImpl(resFuture);

        try {
            service.sendRequetsToCarApp(req, listener);
            // Blocks without a timeout until the listener completes the future; a listener error
            // arrives here as ExecutionException.
            InCarAppResponse resp = resFuture.get();
            // Example: executeUpdate passes 203, so a reply with status 200 fails here with the
            // request text and the code 200.
            if (resp.getResposeStatus() != expectedStatus) {
                throw new VumServiceException("Exception for Request: " + req.toString()
                        + " returned with code: " + resp.getResposeStatus());
            }
            return resp;
        } catch (InterruptedException | ExecutionException e) {
            // The status-mismatch exception thrown above passes through unchanged, because only
            // interruption and listener failures are caught and wrapped here.
            throw new VumServiceException("Exception for Request: " + req.toString(), e);
        }
    }

}
