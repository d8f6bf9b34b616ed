/*
 * Reads the reply to a general update request. On 202 it returns the value of the Location header,
 * and on 401 it throws with a fixed message. On any other status it hands the body to the shared
 * error parser in VumResponseHandler, which throws an HttpResponseException built from the JSON
 * error body.
 */
package com.ixtatia.ib.vum.services.impl.responsehandler;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;

/**
 * Responsible for processing the HTTP Response object for General Update.
 */
@SuppressWarnings("javadoc")
public class GeneralUpdateResponseHandler extends VumResponseHandler implements ResponseHandler<String> {

    public GeneralUpdateResponseHandler()
    { }

    /**
     * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
     */
    @Override
    public String handleResponse(HttpResponse response) throws IOException {
        StatusLine statusLine    = response.getStatusLine();
        int httpResponseCode = statusLine.getStatusCode();

        // Only 202 counts as success here, so a 200 or 201 falls through to the error parsing.
        if (httpResponseCode == 202) {
            Header header = getHeader(response, httpResponseCode);
            return header.getValue();
        }

        if (httpResponseCode == 401) {
            throw new HttpResponseException(httpResponseCode, "Access token is missing or invalid");
        }

        HttpEntity entity = response.getEntity();
        parseGenericErrorEntity(entity);
        return "";
    }

    /**
     * A 202 without a Location header throws with status 202 instead of returning null to the
     * caller.
     */
    private Header getHeader(HttpResponse response, int httpResponseCode) throws HttpResponseException {
        Header header = response.getFirstHeader(HEADER_LOCATION);
        if (header == null) {
            throw new HttpResponseException(httpResponseCode, "Location header not available");
        }
        return header;
    }
}
