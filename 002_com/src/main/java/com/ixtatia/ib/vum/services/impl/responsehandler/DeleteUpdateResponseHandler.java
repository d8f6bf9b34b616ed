/*
 * Turns the reply to a delete request into a result. A 204 status yields true, and a 401 raises an
 * exception with a fixed message. Any other status goes to parseGenericErrorEntity, which reads
 * the JSON error body and throws an exception carrying the code and message found there.
 */
package com.ixtatia.ib.vum.services.impl.responsehandler;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;

/**
 * Responsible for processing the HTTP Response object for Delete Update.
 */
@SuppressWarnings("javadoc")
public class DeleteUpdateResponseHandler extends VumResponseHandler implements ResponseHandler<Boolean> {

    public DeleteUpdateResponseHandler()
    { }

    /**
     * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
     */
    @Override
    public Boolean handleResponse(HttpResponse response) throws IOException {
        StatusLine statusLine    = response.getStatusLine();
        int httpResponseCode = statusLine.getStatusCode();

        if (httpResponseCode == 204) {
            return Boolean.TRUE;
        }

        // This is checked before the body is read, so a 401 fails with this message whatever its
        // body holds.
        if (httpResponseCode == 401) {
            throw new HttpResponseException(httpResponseCode, "Access token is missing or invalid");
        }

        HttpEntity entity = response.getEntity();
        parseGenericErrorEntity(entity);
        return Boolean.FALSE;
    }
}
