package com.ixtatia.ib.main.modules.dtlupdate;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

/**
 * Builder for the DtlUpdateModuleContext class.
 *
 */
public class DtlUpdateModuleContextBuilder implements IBuilder<DtlUpdateModuleContext> {

    /**
     * Build the context for the DtlUpdateModule with all services and data needed.
     *
     * @return The context for DtlUpdateModule
     */
    @Override
    public DtlUpdateModuleContext build() {
        // The same CommonServiceClient goes into both the callback context and the module context,
        // so callbacks and the module work through one client. Each build creates fresh clients.
        CommonServiceClient csc = new CommonServiceClient();
        MainServiceClient msc = new MainServiceClient();
        ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        GlobalCallBackContext globalCallbackContext = new GlobalCallBackContext(csc, errorStatisticsServiceClient);
        return new DtlUpdateModuleContext(csc, msc, globalCallbackContext);
    }
}
