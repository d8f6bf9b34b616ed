/*
 * Turns the callback-style in-car app communication into a future: the caller creates a
 * SettableFuture, passes this listener along with a request, then waits on the future, which
 * completes with the response or fails with the communication exception.
 */
package com.ixtatia.ib.vum.services.impl;

import com.ixtatia.xentry.incarapps.service.InCarAppRequest;
import com.ixtatia.xentry.incarapps.service.InCarAppResponse;
import com.ixtatia.xentry.incarapps.service.InCarAppResponseListener;
import com.ixtatia.xentry.incarapps.service.InCarAppsCommunicationException;
import com.google.common.util.concurrent.SettableFuture;

public class InCarAppResponseListenerImpl implements InCarAppResponseListener {

    private final SettableFuture<InCarAppResponse> resFuture;

    public InCarAppResponseListenerImpl(SettableFuture<InCarAppResponse> resFuture) {
        this.resFuture = resFuture;
    }

    @Override
    public void response(InCarAppRequest request, InCarAppResponse response) {
        // Only the first completion of the future takes effect; SettableFuture ignores later set
        // or setException calls.
        resFuture.set(response);
    }

    @Override
    public void error(InCarAppRequest request, InCarAppsCommunicationException exception) {
        resFuture.setException(exception);
    }

}
