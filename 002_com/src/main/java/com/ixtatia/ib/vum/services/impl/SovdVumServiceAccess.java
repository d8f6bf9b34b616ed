/*
 * Implements VUM service access as HTTP calls to a local SOVD endpoint with the Apache fluent
 * client. Each supported operation builds a Request through SOVDRequest for a fixed URI,
 * formatting the update id into the path where one is needed, executes it and hands the Response
 * to a dedicated response handler that yields the typed result. An IOException from building the
 * body, executing the request or handling the response is wrapped in VumServiceException together
 * with the request text. The class is deprecated, and automatedUpdate returns null without
 * contacting the endpoint.
 */
package com.ixtatia.ib.vum.services.impl;

import com.ixtatia.fusoko.services.sovd.SOVDRequest;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vum.datacontainer.VumOperationalData;
import com.ixtatia.ib.vum.datacontainer.VumUpdatePackageDescription;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;
import com.ixtatia.ib.vum.services.VumServiceAccess;
import com.ixtatia.ib.vum.services.VumServiceException;
import com.ixtatia.ib.vum.services.impl.responsehandler.DeleteUpdateResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.GeneralUpdateResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.OperationalDataResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.RegisterUpdateResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.ReportUpdateResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.StatusUpdateResponseHandler;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.client.fluent.Request;
import org.apache.http.client.fluent.Response;
import org.apache.http.entity.StringEntity;

/**
 * @deprecated VUM request and response handling SOVD version
 */
@Deprecated
public class SovdVumServiceAccess implements VumServiceAccess {

    /**
     * Shared prefix of every wrapped error message in this class.
     */
    private static final String EXCEPTION_FOR_REQUEST = "Exception for Request: ";
    private static final IBProtocol logger = IBProtocol.getLogger(SovdVumServiceAccess.class);

    /**
     * Base of the operational data and register URIs; the per-update URIs below repeat the same
     * host, port and path in full.
     */
    private static final String URI_PREFIX = "http://127.0.0.1:7690/vum";
    // Get vum operational data
    private static final String URI_GET_OPERATIONALDATA = URI_PREFIX
            + "/apps/vehicle-update-manager/data/operationalData";
    // Update Management
    private static final String URI_REGISTER_UPDATE = URI_PREFIX + "/updates";
    /**
     * The %s is replaced by String.format with the update id; for id abc the path ends in
     * updates/abc/prepare.
     */
    private static final String URI_PUT_UPDATE_PREPARE = "http://127.0.0.1:7690/vum/updates/%s/prepare";
    private static final String URI_PUT_UPDATE_EXECUTE = "http://127.0.0.1:7690/vum/updates/%s/execute";
    private static final String URI_GET_UPDATE_STATUS = "http://127.0.0.1:7690/vum/updates/%s/status";
    private static final String URI_GET_UPDATE_REPORT = "http://127.0.0.1:7690/vum/updates/%s/report";
    /**
     * Delete targets the update resource itself, with no action segment after the id.
     */
    private static final String URI_DEL_UPDATE = "http://127.0.0.1:7690/vum/updates/%s";

    /**
     * Retrieve deployed operational data
     * 
     * @return
     * @throws VumServiceException
     */
    @Override
    public VumOperationalData getVumOperationalData() throws VumServiceException {

        Request request = SOVDRequest.Get(URI_GET_OPERATIONALDATA);

        try {
            Response response = request.execute();
            // The handler turns the HTTP response into VumOperationalData; its failures surface as
            // IOException and are wrapped in the catch below.
            VumOperationalData vod = response
                    .handleResponse(new OperationalDataResponseHandler());
            logger.debug("Created VumOperationalData: " + vod);
            return vod;
        } catch (IOException e) {
            throw new VumServiceException(EXCEPTION_FOR_REQUEST + request.toString(), e);
        }
    }

    /**
     * Register an update
     * 
     * @param updatePackageDescription
     * @return
     * @throws VumServiceException
     */
    @Override
    public String registerUpdate(VumUpdatePackageDescription updatePackageDescription)
            throws VumServiceException {
        Request request = SOVDRequest.Post(URI_REGISTER_UPDATE);
        // Gson serializes the description against its declared class, so that class's fields
        // become the JSON request body.
        String jsonStr = new Gson().toJson(updatePackageDescription, VumUpdatePackageDescription.class);

        try {
            // StringEntity can throw UnsupportedEncodingException, which is an IOException and is
            // wrapped by the same catch.
            StringEntity strEntity = new StringEntity(jsonStr);
            request.body(strEntity);
            // The header declares the body as JSON for the endpoint.
            request.setHeader("Content-Type", "application/json");
            Response response = request.execute();
            // The handler's String result is returned directly as the new update's id.
            return response.handleResponse(new RegisterUpdateResponseHandler());
        } catch (IOException e) {
            throw new VumServiceException(EXCEPTION_FOR_REQUEST + request.toString(), e);
        }
    }

    /**
     * Put an update into the state prepared
     * 
     * @param updateId
     * @return
     * @throws VumServiceException
     */
    @Override
    public String prepareUpdate(String updateId) throws VumServiceException {
        // A null updateId is formatted as the text null into the path, so the request still goes
        // out.
        String uri = String.format(URI_PUT_UPDATE_PREPARE, updateId);
        Request request = SOVDRequest.Put(uri);

        try {
            Response response = request.execute();
            // Prepare and execute send a PUT with no body and share GeneralUpdateResponseHandler,
            // returning its String result.
            return response.handleResponse(new GeneralUpdateResponseHandler());
        } catch (IOException e) {
            throw new VumServiceException(EXCEPTION_FOR_REQUEST + request.toString(), e);
        }
    }

    /**
     * Put an update into the state executed
     * 
     * @param updateId
     * @return
     * @throws VumServiceException
     */
    @Override
    public String executeUpdate(String updateId) throws VumServiceException {
        String uri = String.format(URI_PUT_UPDATE_EXECUTE, updateId);
        Request request = SOVDRequest.Put(uri);

        try {
            Response response = request.execute();
            return response.handleResponse(new GeneralUpdateResponseHandler());
        } catch (IOException e) {
            throw new VumServiceException(EXCEPTION_FOR_REQUEST + request.toString(), e);
        }
    }

    /**
     * Not supported by this implementation, always returns null
     * 
     * @param updateId
     * @return
     */
    @Override
    public String automatedUpdate(String updateId) {
        // Returns null instead of throwing, so callers must cope with a null result from this
        // implementation.
        return null;
    }

    /**
     * Get update status
     * 
     * @param updateId
     * @return
     * @throws VumServiceException
     */
    @Override
    public VumUpdateStatus getUpdateStatus(String updateId) throws VumServiceException {
        String uri = String.format(URI_GET_UPDATE_STATUS, updateId);

        Request request = SOVDRequest.Get(uri);

        try {
            Response response = request.execute();
            // StatusUpdateResponseHandler builds the VumUpdateStatus from the HTTP response;
            // handler failures arrive as IOException.
            return response.handleResponse(new StatusUpdateResponseHandler());
        } catch (IOException e) {
            throw new VumServiceException(EXCEPTION_FOR_REQUEST + request.toString(), e);
        }
    }

    /**
     * Get update report
     * 
     * @param updateId
     * @return
     * @throws VumServiceException
     */
    @Override
    public VumUpdateReport getUpdateReport(String updateId) throws VumServiceException {
        String uri = String.format(URI_GET_UPDATE_REPORT, updateId);

        Request request = SOVDRequest.Get(uri);

        try {
            Response response = request.execute();
            // The report is produced the same way as the status, through its own handler.
            return response.handleResponse(new ReportUpdateResponseHandler());
        } catch (IOException e) {
            throw new VumServiceException(EXCEPTION_FOR_REQUEST + request.toString(), e);
        }
    }

    /**
     * Delete update
     * 
     * @param updateId
     * @return
     * @throws VumServiceException
     */
    @Override
    public boolean deleteUpdate(String updateId) throws VumServiceException {
        String uri = String.format(URI_DEL_UPDATE, updateId);

        Request request = SOVDRequest.Delete(uri);

        try {
            Response response = request.execute();
            // The Boolean result is unboxed on return, so a null from the handler would throw
            // NullPointerException here.
            final Boolean handleResponse = response.handleResponse(new DeleteUpdateResponseHandler());
            return handleResponse;
        } catch (IOException e) {
            throw new VumServiceException(EXCEPTION_FOR_REQUEST + request.toString(), e);
        }
    }
}
