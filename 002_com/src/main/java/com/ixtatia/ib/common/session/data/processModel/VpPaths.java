/*
 * Holds the local SD flash path. The getter runs MissingConfigurationDataCheck.checkNotNull with
 * the message "local sdflash path not set" before returning it, and declares
 * MissingConfigurationDataException.
 */
package com.ixtatia.ib.common.session.data.processModel;

import com.ixtatia.ib.common.util.MissingConfigurationDataCheck;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;

import java.io.File;

public class VpPaths {

  private File localSdflashPath;

  public void setLocalSdflashPath(File localSdflashPath) {
    this.localSdflashPath = localSdflashPath;
  }

  public File getLocalSdflashPath() throws MissingConfigurationDataException {
    MissingConfigurationDataCheck.checkNotNull(localSdflashPath,
        "local sdflash path not set");
    return localSdflashPath;
  }
}
