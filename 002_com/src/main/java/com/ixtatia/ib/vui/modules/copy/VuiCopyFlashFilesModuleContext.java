package com.ixtatia.ib.vui.modules.copy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VuiTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.vp.modules.copy.AbstractCopyFlashFilesModuleContext;
import com.ixtatia.ib.vp.modules.copy.CopyFlashFilesSPContext;

/**
 * The constructor is package-private, so code outside this package gets instances through
 * VuiCopyFlashFilesModuleContextBuilder.
 */
public class VuiCopyFlashFilesModuleContext extends AbstractCopyFlashFilesModuleContext<VuiTask> {

    private static final VuiTask VUI_POST_COPY_FLASHFILES = VuiTask.VUI_POST_COPY_FLASHFILES;

    /**
     *
     * @param statemachineTitle title to be used for this statemachine to save it in multistatemachine context
     * @param vuiProjectServiceClient service client for vui
     * @param commonServiceClient service client for value package
     * @param spContext specific FlashFilesContext for VU in case needed
     */
    VuiCopyFlashFilesModuleContext(String statemachineTitle,
            IUpdateSwCalculationServiceClient<VuiTask> vuiProjectServiceClient,
            ICommonServiceClient commonServiceClient, CopyFlashFilesSPContext spContext) {
        super(statemachineTitle, vuiProjectServiceClient, commonServiceClient, spContext);
    }

    @Override
    public void addPostCopyFlashFilesResult(final ModuleResult moduleResult) {
        // Every post-copy result is filed under the single VUI_POST_COPY_FLASHFILES task key.
        addResult(VUI_POST_COPY_FLASHFILES, moduleResult);
    }

}
