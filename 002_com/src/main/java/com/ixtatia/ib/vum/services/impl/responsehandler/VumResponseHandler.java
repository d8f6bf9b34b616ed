/*
 * Holds the checks and error parsing shared by the response handlers. nullcheckEntity and
 * checkContentType guard a body before it is read. parseGenericErrorEntity runs both before
 * mapping the JSON error body and throwing.
 */
package com.ixtatia.ib.vum.services.impl.responsehandler;

import com.ixtatia.ib.vum.datacontainer.VumGenericError;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.ContentType;
import org.apache.http.util.EntityUtils;

abstract class VumResponseHandler {
    protected static final String HEADER_LOCATION = "Location";

    /**
     * Never returns normally. For example, a body with error code "409" and a message becomes
     * HttpResponseException(409, message), whatever the HTTP status was. A code that is not a
     * number fails in Integer.parseInt instead.
     */
    protected final void parseGenericErrorEntity(HttpEntity entity) throws IOException {
        nullcheckEntity(entity);
        checkContentType(entity);

        String jsonInput = EntityUtils.toString(entity);
        VumGenericError vumGenericError = new Gson().fromJson(jsonInput, VumGenericError.class);
        String genericErrorCode = vumGenericError.getError_code();
        String genericErrorMessage = vumGenericError.getMessage();

        throw new HttpResponseException(Integer.parseInt(genericErrorCode), genericErrorMessage);

    }

    /**
     * Compares MIME types only, so application/json with a charset passes. An entity without a
     * Content-Type gets the library default and is rejected.
     */
    protected final void checkContentType(HttpEntity entity) throws ClientProtocolException {
        ContentType contentTypeExpected = ContentType.APPLICATION_JSON;
        ContentType contentTypeReceived = ContentType.getOrDefault(entity);
        if (!contentTypeExpected.getMimeType().equals(contentTypeReceived.getMimeType())) {
            throw new ClientProtocolException("Unexpected content type: " + contentTypeReceived);
        }
    }

    protected final void nullcheckEntity(HttpEntity entity) throws ClientProtocolException {
        if (entity == null) {
            throw new ClientProtocolException("Response contains no content");
        }
    }
}
