package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.services.IPerformanceLoggingProvider;

/** Interface to provide access to {@link IPerformanceLoggingProvider}. */
public interface IPerformanceLoggingServiceClient extends IPerformanceLoggingProvider {

}
