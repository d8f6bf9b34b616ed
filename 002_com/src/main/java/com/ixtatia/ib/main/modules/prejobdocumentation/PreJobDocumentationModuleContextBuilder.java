/*
 * Creates the pre-job-documentation context with a new CommonServiceClient and a new
 * MainServiceClient. The constructor takes the common client first, matching the order passed
 * here.
 */
package com.ixtatia.ib.main.modules.prejobdocumentation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class PreJobDocumentationModuleContextBuilder
    implements IBuilder<PreJobDocumentationModuleContext> {
  @Override
  public PreJobDocumentationModuleContext build() {
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    MainServiceClient mainServiceClient = new MainServiceClient();
    return new PreJobDocumentationModuleContext(commonServiceClient,
        mainServiceClient);
  }
}
