/*
 * Forwards a request XML string to the converter service obtained from the integration frame
 * manager and returns its response unchanged. The service is looked up again on every call, and
 * lookup and consumer exceptions pass through to the caller.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.services.DblAccess;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.consumer.XentryConsumerException;
import com.dcx.indiaes.service.interfaces.consumer.XentryConsumerSend;

public class DefaultDblAccess implements DblAccess {

    public static final String COBRA_CONVERTER_SERVICE = "CobraConverterService";

    @Override
    public String consume(String requestXml) throws ServiceNotFoundException, XentryConsumerException {
        XentryConsumerSend service = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getCobraConverterService();
        String response = service.consume(requestXml);
        return response;
    }
}
