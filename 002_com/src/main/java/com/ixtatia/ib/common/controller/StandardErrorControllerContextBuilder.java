/*
 * Holds a common service client and passes it to each new StandardErrorControllerContext, whose
 * package-private constructor it can reach from the same package.
 */
package com.ixtatia.ib.common.controller;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

public class StandardErrorControllerContextBuilder implements IBuilder<StandardErrorControllerContext> {

    private final ICommonServiceClient commonServiceClient;

    public StandardErrorControllerContextBuilder(final ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    @Override
    public StandardErrorControllerContext build() {
        return new StandardErrorControllerContext(commonServiceClient);

    }
}
