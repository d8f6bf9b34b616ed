/*
 * Builds an EcuCommunicationManger whose context asks the given common service client; each build
 * call yields a new manager with its own empty communication map.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

public class EcuCommunicationMangerBuilder {

    private final ICommonServiceClient commonServiceClient;

    public EcuCommunicationMangerBuilder(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    public EcuCommunicationManger build() {
        EcuCommunicationMangerContext context = new EcuCommunicationMangerContext(commonServiceClient);
        return new EcuCommunicationManger(context);
    }

}
