/*
 * Turns the reply to an update report request into a VumUpdateReport. A 200 leads to
 * parseUpdateReport, while 401 and 404 throw exceptions with fixed messages. Any other status is
 * handed to the shared error parser, which throws an exception built from the JSON error body.
 */
package com.ixtatia.ib.vum.services.impl.responsehandler;

import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Responsible for processing the HTTP Response object for Update Report.
 */
@SuppressWarnings("javadoc")
public class ReportUpdateResponseHandler extends VumResponseHandler implements ResponseHandler<VumUpdateReport> {

    public ReportUpdateResponseHandler()
    { }

    /**
     * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
     */
    @Override
    public VumUpdateReport handleResponse(HttpResponse response) throws IOException {
        StatusLine statusLine    = response.getStatusLine();
        int httpResponseCode = statusLine.getStatusCode();

        if (httpResponseCode == 200) {
            HttpEntity entity = response.getEntity();
            return parseUpdateReport(entity);
        }

        // These two statuses become exceptions before any body is read, so their bodies need not
        // be JSON.
        if (httpResponseCode == 401) {
            throw new HttpResponseException(httpResponseCode, "Access token is missing or invalid");
        } else if (httpResponseCode == 404) {
            throw new HttpResponseException(httpResponseCode, "The requested resource could not be found");
        }

        HttpEntity entity = response.getEntity();
        parseGenericErrorEntity(entity);
        return null;
    }

    /**
     * Requires a non-null JSON body before Gson maps it. Failures from these checks reach the
     * caller unwrapped as ClientProtocolException, unlike in the operational data handler.
     */
    private VumUpdateReport parseUpdateReport(HttpEntity entity) throws IOException {
        nullcheckEntity(entity);
        checkContentType(entity);

        String jsonInput = EntityUtils.toString(entity);
        VumUpdateReport vumUpdateReport = new Gson().fromJson(jsonInput, VumUpdateReport.class);
        return vumUpdateReport;
    }
}
