/*
 * Wires a CacheMbosReleaseModuleContext from newly created service clients. Each call to build
 * gives a separate set of clients.
 */
package com.ixtatia.ib.main.modules.cachembosrelease;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

public class CacheMbosReleaseModuleContextBuilder implements IBuilder<CacheMbosReleaseModuleContext> {

    @Override
    public CacheMbosReleaseModuleContext build() {
        CommonServiceClient csc = new CommonServiceClient();
        MainServiceClient msc = new MainServiceClient();
        TsServiceClient tssc = new TsServiceClient();
        
        ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
		// The same CommonServiceClient instance goes both into the callback context and into the
		// module context, together with a separate error statistics client.
		GlobalCallBackContext globalCallbackContext = new GlobalCallBackContext(csc, errorStatisticsServiceClient);


        return new CacheMbosReleaseModuleContext(
                // clients
                csc,
                msc,
                tssc,
                globalCallbackContext);
    }

}
