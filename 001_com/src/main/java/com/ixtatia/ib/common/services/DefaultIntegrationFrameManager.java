/*
 * Fetches the global settings service from IntegrationFrameManager.
 */
package com.ixtatia.ib.common.services;

import com.dcx.indiaes.iframe.IntegrationFrameManager;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.globalsettings.GlobalSettingsService;

public class DefaultIntegrationFrameManager implements IntegrationFrameManagerInterface {

  @Override
  public GlobalSettingsService getSettingsService() {
    try {
      return IntegrationFrameManager.getSettingsService();
    } catch (ServiceNotFoundException e) {
      // When the service is not found, the stack trace is printed and null is returned, so callers
      // must check for null.
      e.printStackTrace();
      return null;
    }
  }

}
