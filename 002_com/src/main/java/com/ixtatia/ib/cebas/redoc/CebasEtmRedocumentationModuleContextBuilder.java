/*
 * Builds a redocumentation module context over a newly created CommonServiceClient, so each build
 * call gives a separate context with its own client. The context's constructor is package-private,
 * so outside the package this builder is the way to make one.
 */
package com.ixtatia.ib.cebas.redoc;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

public class CebasEtmRedocumentationModuleContextBuilder implements IBuilder<CebasEtmRedocumentationModuleContext> {

    @Override
    public CebasEtmRedocumentationModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();        
        CebasEtmRedocumentationModuleContext context = new CebasEtmRedocumentationModuleContext(commonServiceClient);             
        return context;
    }

}
