/*
 * Builds an InitProcessModelTaskContext from a given common client and session, plus newly
 * constructed flash and SCN clients.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

class InitProcessModelTaskContextBuilder {

    private final ICommonServiceClient commonServiceClient;
    private final IbSession ibSession;

    InitProcessModelTaskContextBuilder(ICommonServiceClient commonServiceClient, IbSession ibSession) {
        this.commonServiceClient = commonServiceClient;
        this.ibSession = ibSession;
    }

    /**
     * Each build call creates new flash and SCN client instances, so two contexts built from one
     * builder do not share them.
     */
    InitProcessModelTaskContext build() {
        final FlashServiceClient fsc = new FlashServiceClient();
        final ScnServiceClient ssc = new ScnServiceClient();
        return new InitProcessModelTaskContext(commonServiceClient, fsc, ssc, ibSession);
    }

}
