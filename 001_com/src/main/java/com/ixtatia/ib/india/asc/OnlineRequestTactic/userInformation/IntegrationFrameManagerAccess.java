package com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation;

import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;

/**
 * Access to the IntegrationFrameManager in order to get the
 * {@link UserInformationService}.
 * 
 */
public interface IntegrationFrameManagerAccess {
  /**
   * UserInfoDataProvider and UserInformation both look this up through ServiceRegistry and turn a
   * ServiceNotFoundException into backend error E0007.
   */
  UserInformationService getUserInformationService() throws ServiceNotFoundException;
}
