package com.ixtatia.ib.common.services;

import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.consumer.XentryConsumerException;

/**
 * interface to DBL service.
 */
public interface DblAccess {
    
    /**
     * consume data string
     * @param dataName DataName
     * @return String
     * @throws ServiceNotFoundException Exception
     * @throws XentryConsumerException Exception
     */
    String consume(final String dataName) throws ServiceNotFoundException, XentryConsumerException;

}
