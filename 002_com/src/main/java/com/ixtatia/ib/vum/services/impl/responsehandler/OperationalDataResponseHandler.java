/*
 * Converts the reply to an operational data request into a VumOperationalData object. A 200 leads
 * to parseOperationalData, and a 401 throws with a fixed message. Other statuses go to the shared
 * error parser, which throws an exception built from the JSON error body.
 */
package com.ixtatia.ib.vum.services.impl.responsehandler;

import com.ixtatia.ib.vum.datacontainer.VumOperationalData;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Responsible for processing the HTTP Response object for Operational Data.
 */
@SuppressWarnings("javadoc")
public class OperationalDataResponseHandler extends VumResponseHandler implements ResponseHandler<VumOperationalData> {

    public OperationalDataResponseHandler() {
        super();
    }

    /**
     * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
     */
    @Override
    public VumOperationalData handleResponse(HttpResponse response) throws IOException {
        StatusLine statusLine    = response.getStatusLine();
        int httpResponseCode = statusLine.getStatusCode();

        if (httpResponseCode == 200) {
            HttpEntity entity = response.getEntity();
            return parseOperationalData(entity);
        }

        if (httpResponseCode == 401) {
            throw new HttpResponseException(httpResponseCode, "Access token is missing or invalid");
        }

        HttpEntity entity = response.getEntity();
        parseGenericErrorEntity(entity);
        return null;
    }

    /**
     * Checks that a body exists and is JSON, reads it to a string and maps it with Gson. Any
     * IOException on the way is rethrown wrapped with the entity's text, keeping the original as
     * the cause. This includes the ClientProtocolException from a missing body or a wrong content
     * type.
     */
    private VumOperationalData parseOperationalData(HttpEntity entity) throws IOException {
        try {
            nullcheckEntity(entity);
            checkContentType(entity);

            String jsonInput = EntityUtils.toString(entity);
            VumOperationalData vumOperationalData = new Gson().fromJson(jsonInput, VumOperationalData.class);
            return vumOperationalData;
        } catch (IOException e) {
            throw new IOException("Failed to parse HttpEntity: " + entity, e);
        }
    }
}
