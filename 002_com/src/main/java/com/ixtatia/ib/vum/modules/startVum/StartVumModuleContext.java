/*
 * Context type whose package-private constructor and step method are reachable only from this
 * package.
 */
package com.ixtatia.ib.vum.modules.startVum;

import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;

public class StartVumModuleContext {

    StartVumModuleContext(final IVumServiceClient vumServiceClient) {
    }

    void doSomething() {
    }

}
