/*
 * Gets the user information service from XentryServiceLocator; a ServiceNotFoundException reaches
 * the caller.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.IntegrationFrameManagerAccess;
import com.ixtatia.india.zenzefiadapter.XentryServiceLocator;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;

/**
 * Registered in ServiceRegistryBehavior as the global IntegrationFrameManagerAccess and used by
 * DefaultUserInformationServiceAccess to find the service.
 */
public class DefaultIntegrationFrameManagerAccess implements IntegrationFrameManagerAccess {

  @Override
  public UserInformationService getUserInformationService() throws ServiceNotFoundException {
    return XentryServiceLocator.getUserInformationService();
  }

}
