/*
 * Declares access to the global settings service; the default implementation returns null when the
 * service is missing.
 */
package com.ixtatia.ib.common.services;

import com.dcx.indiaes.service.interfaces.globalsettings.GlobalSettingsService;

/**
 * Wrapper for the IntegrationFrameManager class;
 *
 */
public interface IntegrationFrameManagerInterface {
  GlobalSettingsService getSettingsService();
}
