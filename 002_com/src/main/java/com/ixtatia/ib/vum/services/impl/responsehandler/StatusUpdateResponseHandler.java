/*
 * Converts the reply to an update status request into a VumUpdateStatus. A 200 body is checked and
 * mapped by parseUpdateStatus, and a 401 throws with a fixed message. Any other status is handed
 * to the shared error parser, which throws an exception built from the JSON error body.
 */
package com.ixtatia.ib.vum.services.impl.responsehandler;

import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Responsible for processing the HTTP Response object for Update Status.
 */
@SuppressWarnings("javadoc")
public class StatusUpdateResponseHandler extends VumResponseHandler implements ResponseHandler<VumUpdateStatus> {

    public StatusUpdateResponseHandler()
    { }

    /**
     * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
     */
    @Override
    public VumUpdateStatus handleResponse(HttpResponse response) throws IOException {
        StatusLine statusLine    = response.getStatusLine();
        int httpResponseCode = statusLine.getStatusCode();

        if (httpResponseCode == 200) {
            HttpEntity entity = response.getEntity();
            return parseUpdateStatus(entity);
        }

        // This is handled before the body is read, so a 401 whose body is not JSON still gives
        // this message.
        if (httpResponseCode == 401) {
            throw new HttpResponseException(httpResponseCode, "Access token is missing or invalid");
        }

        HttpEntity entity = response.getEntity();
        parseGenericErrorEntity(entity);
        return null;
    }

    /**
     * The null check runs first, so a missing body is reported as no content rather than as a
     * wrong content type.
     */
    private VumUpdateStatus parseUpdateStatus(HttpEntity entity) throws IOException {
        nullcheckEntity(entity);
        checkContentType(entity);

        String jsonInput = EntityUtils.toString(entity);
        VumUpdateStatus vumUpdateStatus = new Gson().fromJson(jsonInput, VumUpdateStatus.class);
        return vumUpdateStatus;
    }
}
