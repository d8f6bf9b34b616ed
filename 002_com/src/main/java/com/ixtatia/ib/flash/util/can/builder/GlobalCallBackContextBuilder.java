/*
 * Creates a GlobalCallBackContext over the given common service client together with a new
 * ErrorStatisticsServiceClient. Each build call returns a new context with its own statistics
 * client, so nothing is shared between calls.
 */
package com.ixtatia.ib.flash.util.can.builder;

import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;

public class GlobalCallBackContextBuilder {
    
    private final ICommonServiceClient commonServiceClient;
    
    public GlobalCallBackContextBuilder(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
        
    }
    
    public GlobalCallBackContext build() {
        
        
        final ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        final GlobalCallBackContext globalCallBackContext = new GlobalCallBackContext(commonServiceClient, errorStatisticsServiceClient);
        
        return globalCallBackContext;
    }
}
