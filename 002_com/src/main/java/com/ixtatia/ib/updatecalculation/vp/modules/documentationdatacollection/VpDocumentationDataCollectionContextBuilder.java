/*
 * Creates a documentation data collection context wired to newly constructed VP, flash, SCN and
 * common service clients.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.documentationdatacollection;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class VpDocumentationDataCollectionContextBuilder implements IBuilder<VpDocumentationDataCollectionContext>
{
    @Override
    public VpDocumentationDataCollectionContext build()
    {
        // Each build call constructs its own four clients, and the argument order must match the
        // context constructor, which takes the VP client first and the common client last.
        VpServiceClient vpServiceClient = new VpServiceClient();
        FlashServiceClient flashServiceClient = new FlashServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        return new VpDocumentationDataCollectionContext(vpServiceClient, flashServiceClient, scnServiceClient, commonServiceClient);
    }
}
