/*
 * Legacy state-machine module that, when run, first runs ShowMissingCvnModule, then the
 * asynchronous redoc module for the state id given at construction.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsynModule;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsynModuleContext;
import com.ixtatia.ib.common.redoc.ShowMissingCvnContext;
import com.ixtatia.ib.common.redoc.ShowMissingCvnContextBuilder;
import com.ixtatia.ib.common.redoc.ShowMissingCvnModule;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.redoc.MainDoRedocAsynModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class MultiCallDoRedocModule implements IModul<ModulResult> {

    private final int stateId;

    /**
     * Only stores stateId, which run later passes to the redoc context builder.
     */
    public MultiCallDoRedocModule(final int stateId) throws ControlFlowException, EcuBlServiceException {
        this.stateId = stateId;
    }

    @Override
    public ModulResult run() throws ControlFlowException, EcuBlServiceException {
        ShowMissingCvnContextBuilder showMissingCvnContextBuilder = new ShowMissingCvnContextBuilder();

        ShowMissingCvnContext showMissingCvnContext = showMissingCvnContextBuilder.build();
        // This module's result is discarded. The redoc step starts only if this call returns
        // without throwing, and only the redoc module's result is returned.
        new ShowMissingCvnModule(showMissingCvnContext).run();

        MainDoRedocAsynModuleContextBuilder mainDoRedocAsynModuleContextBuilder = new MainDoRedocAsynModuleContextBuilder(stateId);

        CommonDoRedocAsynModuleContext commonDoRedocContext = mainDoRedocAsynModuleContextBuilder.build();
        return new CommonDoRedocAsynModule(commonDoRedocContext).run();
    }

}
