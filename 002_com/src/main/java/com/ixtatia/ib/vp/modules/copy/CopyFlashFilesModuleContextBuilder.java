/*
 * Builds a CopyFlashFilesModuleContext that takes only the title from the working data. It creates
 * a fresh VpServiceClient, CommonServiceClient and CopyFlashFilesSPContext for every build.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationServiceClient;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;

public class CopyFlashFilesModuleContextBuilder implements IBuilder<CopyFlashFilesModuleContext> {

    private final String title;

    /**
     * The title is captured once here, so contexts built later keep this value even if the working
     * data's title changes.
     */
    public CopyFlashFilesModuleContextBuilder(WorkingData workingData) {
        this.title = workingData.getTitle();
    }

    @Override
    public CopyFlashFilesModuleContext build() {
        // Each build call creates its own clients and SP context, so two contexts from one builder
        // share no instance created here.
        IUpdateCalculationServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        CopyFlashFilesSPContext sPContext = new CopyFlashFilesSPContext();
        CopyFlashFilesModuleContext moduleContext = new CopyFlashFilesModuleContext(title, vpServiceClient, commonServiceClient, sPContext);
        return moduleContext;
    }
}
