/*
 * Runs the shared asynchronous redocumentation module with a context from the main redoc builder,
 * logs whether it succeeded, and stores the outcome for the VP documentation data collection task.
 * A service exception becomes a FAILED result, so a result is still stored in that case.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.documentationdatacollection;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModule;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.redoc.DocumentationDataCollectionModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Module to execute to collect the documentation data for the redocumentation
 *
 */
public class VpDocumentationDataCollectionModule implements IModule<ModuleResult>
{
    private final static IBProtocol logger = IBProtocol.getLogger(VpDocumentationDataCollectionModule.class);
    private final VpDocumentationDataCollectionContext context;

    public VpDocumentationDataCollectionModule(VpDocumentationDataCollectionContext context)
    {
        this.context = context;
    }

    @Override
    public ModuleResult run() throws ControlFlowException
    {
        ModuleResult moduleResult;

        try
        {
            // The redoc context comes from the builder in the main modules package; this module's
            // own context is used only to store the result.
            DocumentationDataCollectionModuleContextBuilder builder = new DocumentationDataCollectionModuleContextBuilder();
            CommonDoRedocAsyncModuleContext moduleContext = builder.build();
            moduleResult = new CommonDoRedocAsyncModule(moduleContext).run();
            logger.info("Redocumentation Data Collection executed result=" + moduleResult.isSuccess());
        }
        catch (EcuBlServiceException e)
        {
            // Only EcuBlServiceException is caught; a ControlFlowException leaves run before any
            // result is stored.
            logger.warn("Redocumentation Data Collection failed", e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED);
        }

        // The success path and the caught-failure path both reach this line, so the stored result
        // is the same object that is returned.
        context.addVpResult(VpTask.VP_DOCUMENTATION_DATA_COLLECTION, moduleResult);
        return moduleResult;
    }
}
