/*
 * Builds the VP copy context by creating new common and VP service clients and a
 * CopyFlashFilesSPContext, taking the title from the state machine manager's current title at
 * build time. Each build call creates new client instances, so separately built contexts do not
 * share them.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;

public class VpCopyFlashFilesModuleContextBuilder implements IBuilder<VpCopyFlashFilesModuleContext> {
    
	@Override
	public VpCopyFlashFilesModuleContext build() {
    	
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final VpServiceClient vpServiceClient = new VpServiceClient();
        final CopyFlashFilesSPContext copyFlashFilesSPContext = new CopyFlashFilesSPContext();
        final String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();

        final VpCopyFlashFilesModuleContext moduleContext = new VpCopyFlashFilesModuleContext(title, vpServiceClient, commonServiceClient, copyFlashFilesSPContext);

        return moduleContext;
    }
	
}
