/*
 * Copies the current user's personal and company/outlet details into named variables of an
 * OnlineRequestResponseFolder. The one-argument process looks up the UserInformationService and
 * fails with error E0007 if the lookup throws. It then delegates to the two-argument process,
 * which builds a UserInfoDataProvider and writes seventeen values one by one through setValue. A
 * failed write stops the sequence with error E0023 naming the variable, so earlier variables stay
 * set and later ones are not written.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaHelperAsync;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendErrorCodeDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestResponseFolder;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Takes over the values for user information fields(output) and sets the
 * retrieved user info data from the {@link UserInformationService} to the
 * {@link OnlineRequestResponseFolder}.
 * 
 */
class UserInformation {

  private static final Logger logger = LogManager.getLogger(UserInformation.class);

  public void process(final OnlineRequestResponseFolder responseFolder)
      throws IbBackendException {

    UserInformationService uiService = null;
    try {
      uiService = ServiceRegistry.INSTANCE
          .getService(IntegrationFrameManagerAccess.class)
          .getUserInformationService();
    } catch (final ServiceNotFoundException e) {
      // A missing service is reported as E0007 with the lookup exception attached as the cause.
      throw IbBackendExceptionBuilder
          .byDefinition(Usecase.USER_INFORMATION,
              BackendErrorCodeDefinition.E0007)
          .withAdditionalInfo("UserInformationService not found!")
          .withThrowable(e).build();

    }
    process(responseFolder, uiService);
  }

  protected void process(final OnlineRequestResponseFolder responseFolder,
      final UserInformationService uiService) throws IbBackendException {
	  // The provider fetches company data once when it is built, so all company and outlet values
	  // come from one snapshot. The personal fields are read from the service as each getter runs.
	  UserInfoDataProvider userInfoDataProvider = new UserInfoDataProvider();
    // The string literals are the variable names the folder is written under. Each provider getter
    // returns an empty string rather than null when data is missing.
    setValue(responseFolder, "email", userInfoDataProvider.getEmail());
    setValue(responseFolder, "fax", userInfoDataProvider.getFax());
    setValue(responseFolder, "firstName", userInfoDataProvider.getFirstName());
    setValue(responseFolder, "id", userInfoDataProvider.getId());
    setValue(responseFolder, "userName", userInfoDataProvider.getName());
    setValue(responseFolder, "phone", userInfoDataProvider.getPhone());
    setValue(responseFolder, "userData", userInfoDataProvider.getUserData());
    setValue(responseFolder, "companyId", userInfoDataProvider.getCompanyId());
    setValue(responseFolder, "outletCity", userInfoDataProvider.getOutletCity());
    setValue(responseFolder, "outletId", userInfoDataProvider.getOutletId());
    setValue(responseFolder, "outletName", userInfoDataProvider.getOutletName());
    setValue(responseFolder, "outletPostOfficeBox", userInfoDataProvider.getOutletPostOfficeBox());
    setValue(responseFolder, "outletRegion", userInfoDataProvider.getOutletRegion());
    setValue(responseFolder, "outletStreet", userInfoDataProvider.getOutletStreet());
    setValue(responseFolder, "outletZipCode", userInfoDataProvider.getOutletZipCode());
    setValue(responseFolder, "userId", userInfoDataProvider.getUserId());
    // workshopId is derived from the outlet ID, or the outlet name when the ID is empty, so it
    // repeats one of the values written just above.
    setValue(responseFolder, "workshopId", userInfoDataProvider.getWorkshopId());
  }


  /**
   * Wraps one variable write. An IndiaException is logged at warn level and replaced by E0023
   * carrying the variable name, and the original exception is not attached as the cause.
   */
  private void setValue(final OnlineRequestResponseFolder responseFolder, final String bezeichner,
      final String value) throws IbBackendException {
    try {
      IndiaHelperAsync.setValueToVariable(responseFolder, bezeichner, value);
    } catch (IndiaException e) {
      logger.warn(e.getMessage(), e);
      throw IbBackendExceptionBuilder
          .byDefinition(Usecase.USER_INFORMATION, BackendErrorCodeDefinition.E0023)
          .withAdditionalInfo(bezeichner).build();
    }
  }

}
