/*
 * Runs the XUI request as one module step and turns its outcome into a ModulResult. run calls
 * doRun and then records the result in the context under VUI_DO_XUI_REQUEST, so a failed request
 * is recorded just as a passed one is. The context does the request work itself.
 */
package com.ixtatia.ib.vui.modules.getXui;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.statemachine.vui.manager.VuiTasks;

public class GetXuiModule implements IModul<ModulResult> {

    private final GetXuiModuleContext moduleContext;
    private static final IBProtocol logger = IBProtocol.getLogger(GetXuiModule.class);

    public GetXuiModule(final GetXuiModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModulResult run() {
        final ModulResult modulResult = doRun();
        moduleContext.addResult(VuiTasks.VUI_DO_XUI_REQUEST, modulResult);
        return modulResult;
    }

    /**
     * If executeXuiRequest throws nothing, the result is PASSED. An EcuBlServiceException is
     * logged and gives FAILED with its own error. An IbAsccException gives FAILED with an error
     * built from an AsccErrorDefinition and is not logged here. Any other exception leaves this
     * method, so run records no result.
     */
    private ModulResult doRun() {
        ModulResult modulResult;
        try {
            moduleContext.executeXuiRequest();
            modulResult = new ModulResult(ModulResultType.PASSED);
        } catch (final EcuBlServiceException e) {
            logger.error(e.getMessage(), e.getError(), e);
            modulResult = new ModulResult(ModulResultType.FAILED, e.getError(), e);
        } catch (IbAsccException e) {
            IbError ibError = IbErrorBuilder.withDefinition(new AsccErrorDefinition(e)).build();
            modulResult = new ModulResult(ModulResultType.FAILED, ibError, e);
        }
        return modulResult;
    }
}
