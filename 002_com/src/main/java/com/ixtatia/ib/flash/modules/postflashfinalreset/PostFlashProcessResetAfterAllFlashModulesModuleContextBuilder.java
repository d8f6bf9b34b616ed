/*
 * Creates the reset-after-complete-programming context for one ECU. It passes the base builder's
 * ECU and service clients and fixes the callback id to
 * CB_PROGRAMMING_RESET_AFTER_COMPLETE_PROGRAMMING, so every context from this builder targets that
 * callback.
 */
package com.ixtatia.ib.flash.modules.postflashfinalreset;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PostFlashProcessResetAfterAllFlashModulesModuleContextBuilder
        extends BaseFlashModuleContextBuilder
        implements IBuilder<PostFlashProcessResetAfterAllFlashModulesModuleContext> {

    PostFlashProcessResetAfterAllFlashModulesModuleContextBuilder(IEcuBl ecu) {
        super(ecu);
    }

    public PostFlashProcessResetAfterAllFlashModulesModuleContextBuilder() {
        super();
    }

    /**
     * Builds and returns the ECU context.
     *
     * @return the built ECU context
     */
    @Override
    public PostFlashProcessResetAfterAllFlashModulesModuleContext build() {
        // A new error statistics client is created on each build call, so contexts from separate
        // builds do not share one.
        ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        return new PostFlashProcessResetAfterAllFlashModulesModuleContext(ecu,
                flashServiceClient, commonServiceClient,
                errorStatisticsServiceClient,
                IsLocalCallbacks.CB_PROGRAMMING_RESET_AFTER_COMPLETE_PROGRAMMING);
    }
}
