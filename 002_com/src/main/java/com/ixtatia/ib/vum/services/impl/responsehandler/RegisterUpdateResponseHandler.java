/*
 * Handles the reply to a register update request. A 201 returns the Location header's value, and a
 * 401 throws with a fixed message. Any other status goes to the shared error parser, which throws
 * an exception holding the code and message from the JSON error body.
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
 * Responsible for processing the HTTP Response object for Register Update.
 */
@SuppressWarnings("javadoc")
public class RegisterUpdateResponseHandler extends VumResponseHandler implements ResponseHandler<String> {

    public RegisterUpdateResponseHandler()
    { }

    /**
     * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
     */
    @Override
    public String handleResponse(HttpResponse response) throws IOException {
        StatusLine statusLine    = response.getStatusLine();
        int httpResponseCode = statusLine.getStatusCode();

        // Only 201 counts as success, and it needs a Location header. Without one the call throws
        // with status 201 instead of returning an empty or null string.
        if (httpResponseCode == 201) {
            Header header = response.getFirstHeader(HEADER_LOCATION);
            if (header != null) {
                return header.getValue();
            }
            throw new HttpResponseException(httpResponseCode, "Location header not available");
        }

        if (httpResponseCode == 401) {
            throw new HttpResponseException(httpResponseCode, "Access token is missing or invalid");
        }

        HttpEntity entity = response.getEntity();
        parseGenericErrorEntity(entity);
        return "";
    }
}
