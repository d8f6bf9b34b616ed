/*
 * Assembles a VuiCopyFlashFilesModuleContext from new service clients and a new flash-files SP
 * context, so each call to build returns a separate context.
 */
package com.ixtatia.ib.vui.modules.copy;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vp.modules.copy.CopyFlashFilesSPContext;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class VuiCopyFlashFilesModuleContextBuilder implements IBuilder<VuiCopyFlashFilesModuleContext> {

    public VuiCopyFlashFilesModuleContextBuilder() {
    }

    @Override
    public VuiCopyFlashFilesModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        VuiServiceClient vpServiceClient = new VuiServiceClient();
        CopyFlashFilesSPContext sPContext = new CopyFlashFilesSPContext();
        // The title is read from the state machine manager when build runs, so the context takes
        // the title of whichever state machine is current at that moment.
        String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();

        VuiCopyFlashFilesModuleContext moduleContext =
                new VuiCopyFlashFilesModuleContext(title, vpServiceClient, commonServiceClient, sPContext);
        return moduleContext;
    }



}
