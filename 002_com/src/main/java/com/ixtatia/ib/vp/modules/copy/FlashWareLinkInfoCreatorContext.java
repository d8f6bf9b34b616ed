/*
 * Holds the target flash base directory, a subdirectory name and a common service client for code
 * that builds flash ware link information. It also offers an error factory and a platform check
 * that defers to the client.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

public class FlashWareLinkInfoCreatorContext {

  private final String flashBaseDirectory;
  private final String fbvIbSubdirName;
  private final ICommonServiceClient commonServiceClient;

  public FlashWareLinkInfoCreatorContext(String targetFlashFilePath, String fbvIbSubdirName,
      ICommonServiceClient commonServiceClient) {
    super();
    // The constructor's targetFlashFilePath argument is stored here and later returned by
    // getFlashBaseDirectory.
    this.flashBaseDirectory = targetFlashFilePath;
    this.fbvIbSubdirName = fbvIbSubdirName;
    this.commonServiceClient = commonServiceClient;
  }

  public String getFlashBaseDirectory() {
    return this.flashBaseDirectory;
  }

  public String getFbvIbSubdirName() {
    return this.fbvIbSubdirName;
  }

  /**
   * Uses none of the stored state; the error comes only from the given code's definition.
   */
  public IbError build(IbErrorCodesFlash prepareFlashFbvFolderIsNotValid) {
    return IbErrorBuilder.withDefinition(prepareFlashFbvFolderIsNotValid).build();
  }

  public boolean isMbos() {
    return this.commonServiceClient.isMbos();
  }

}
