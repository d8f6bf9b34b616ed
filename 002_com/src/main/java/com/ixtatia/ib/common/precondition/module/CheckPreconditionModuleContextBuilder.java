/*
 * Assembles a CheckPreconditionModuleContext from newly created default service clients; build
 * takes no input, so every built context is wired the same way.
 */
package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;

class CheckPreconditionModuleContextBuilder implements IBuilder<CheckPreconditionModuleContext> {


    /**
     * Constructor
     */
    public CheckPreconditionModuleContextBuilder() {
    }

    @Override
    public CheckPreconditionModuleContext build() {
        // Fresh clients on each build call, so contexts from separate builds share no client
        // instances.
        final IErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        final ICommonServiceClient commonServiceClient = new CommonServiceClient();
        // The common client goes first, matching the context constructor's parameter order.
        return new CheckPreconditionModuleContext(commonServiceClient, errorStatisticsServiceClient);
    }
}
