/*
 * Builds a CheckIgnitionOnModuleContext from a newly created common service client and main
 * service client on every call, giving the module its control tree access and its place to record
 * task results.
 */
package com.ixtatia.ib.main.modules.checkignitiononafterexchange;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class CheckIgnitionOnModuleContextBuilder implements IBuilder<CheckIgnitionOnModuleContext> {

    /**
     * Builds the module context.
     *
     * @return the check ignition on module context
     */
    @Override
    public CheckIgnitionOnModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();
        // The context constructor is package-private, so this builder is the way code outside the
        // package gets a context.
        CheckIgnitionOnModuleContext moduleContext = new CheckIgnitionOnModuleContext(commonServiceClient, mainServiceClient);

        return moduleContext;
    }

}
