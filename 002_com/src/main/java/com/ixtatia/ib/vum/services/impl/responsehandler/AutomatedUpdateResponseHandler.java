package com.ixtatia.ib.vum.services.impl.responsehandler;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;

/**
 * Responsible for processing the HTTP Response object for Automated Update.
 */
@SuppressWarnings("javadoc")
public class AutomatedUpdateResponseHandler extends VumResponseHandler implements ResponseHandler<Void> {

    public AutomatedUpdateResponseHandler()
    { }

    /**
     * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
     */
    @Override
    public Void handleResponse(HttpResponse response) throws IOException {
        StatusLine statusLine    = response.getStatusLine();
        // The status is read only to carry it in the exception. This handler never returns
        // normally, even for a 2xx response, so callers never get a value.
        int httpResponseCode = statusLine.getStatusCode();

        // Automated update is not supported; every response is rejected
        throw new HttpResponseException(httpResponseCode, "Not implemented");
    }
}
