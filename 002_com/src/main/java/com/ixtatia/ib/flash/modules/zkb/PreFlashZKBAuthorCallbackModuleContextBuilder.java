/*
 * Builds the ZKB callback context for one ECU. It combines the ECU and service clients held by
 * BaseFlashModuleContextBuilder with a new error-statistics client and the fixed callback tree
 * CB_PROGRAMMING_PRE_DOWNLOAD_ZKB.
 */
package com.ixtatia.ib.flash.modules.zkb;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PreFlashZKBAuthorCallbackModuleContextBuilder extends BaseFlashModuleContextBuilder
        implements IBuilder<PreFlashZKBAuthorCallbackModuleContext> {

    /**
     * The parallel module uses this package-private constructor to bind the builder to the ECU
     * being processed.
     */
    PreFlashZKBAuthorCallbackModuleContextBuilder(IEcuBl ecu) {
        super(ecu);
    }

    public PreFlashZKBAuthorCallbackModuleContextBuilder() {
    }

    @Override
    public PreFlashZKBAuthorCallbackModuleContext build() {

        // Each build creates its own error-statistics client, so contexts do not share one.
        final ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        return new PreFlashZKBAuthorCallbackModuleContext(ecu, flashServiceClient, commonServiceClient,
                errorStatisticsServiceClient, IsLocalCallbacks.CB_PROGRAMMING_PRE_DOWNLOAD_ZKB);
    }
}
