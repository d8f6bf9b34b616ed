package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;
import com.dcx.indiaes.service.userinfo.CompanyInfo;
import com.google.common.base.Strings;

import java.util.List;

/**
 * A Data Provider for providering user information data.
 *
 */
class UserInfoDataProvider {
	private final static IBProtocol logger = IBProtocol.getLogger(UserInfoDataProvider.class);

	private final UserInformationService uiService;
	private CompanyInfo companyInfo;

	/**
	 * Company data is fetched once, here. A lookup failure is only logged and leaves companyInfo
	 * null, so every company getter then returns "" instead of throwing. Later changes in the
	 * service are not seen by this instance.
	 */
	public UserInfoDataProvider(final UserInformationService uiService) {
		this.uiService = uiService;

		try {
			this.companyInfo = this.getCompanyData();
		} catch (final UserInformationException | AuthenticationFailedException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Call the UserInformationServiceAccess to fetch the company data from user information service.
	 * 
	 * @return
	 * @throws UserInformationException
	 * @throws AuthenticationFailedException 
	 */
	private CompanyInfo getCompanyData() throws UserInformationException, AuthenticationFailedException {
		// A null service, or a null or empty list, yields null. Only the first company entry is
		// used and any further ones are ignored.
		if (this.uiService != null) {
			final List<CompanyInfo> listCompanyData = this.uiService.getCompanyInfo();
			if (listCompanyData != null && !listCompanyData.isEmpty()) {
				// Take the first company info entry
				return listCompanyData.get(0);
			}
		}
		return null;
	}

	/**
	 * Return the company id.
	 * 
	 * @return
	 */
	public String getCompanyId() {
		// The company getters never return null. A missing companyInfo and a null field both
		// become "".
		return (this.companyInfo != null) ? Strings.nullToEmpty(this.companyInfo.getCompanyId()) : "";
	}

	/**
	 * Return the outlet city name.
	 * 
	 * @return
	 */
	public String getOutletCity() {
		return (this.companyInfo != null) ? Strings.nullToEmpty(this.companyInfo.getOutletCity()) : "";
	}

	/**
	 * Return the outlet id.
	 * 
	 * @return
	 */
	public String getOutletId() {
		return (this.companyInfo != null) ? Strings.nullToEmpty(this.companyInfo.getOutletId()) : "";
	}

	/**
	 * Return the outlet name.
	 * 
	 * @return
	 */
	public String getOutletName() {
		return (this.companyInfo != null) ? Strings.nullToEmpty(this.companyInfo.getOutletName()) : "";
	}

	/**
	 * Return the outlet post office box.
	 * 
	 * @return
	 */
	public String getOutletPostOfficeBox() {
		return (this.companyInfo != null) ? Strings.nullToEmpty(this.companyInfo.getOutletPostOfficeBox()) : "";
	}

	/**
	 * Return the outlet region.
	 * 
	 * @return
	 */
	public String getOutletRegion() {
		return (this.companyInfo != null) ? Strings.nullToEmpty(this.companyInfo.getOutletRegion()) : "";
	}

	/**
	 * Return the outlet street.
	 * 
	 * @return
	 */
	public String getOutletStreet() {
		return (this.companyInfo != null) ? Strings.nullToEmpty(this.companyInfo.getOutletStreet()) : "";
	}

	/**
	 * Return the outlet zip code.
	 * 
	 * @return
	 */
	public String getOutletZipCode() {
		return (this.companyInfo != null) ? Strings.nullToEmpty(this.companyInfo.getOutletZipCode()) : "";
	}

	/**
	 * Return the user id.
	 * 
	 * @return
	 */
	public String getUserId() {
		return (this.companyInfo != null) ? Strings.nullToEmpty(this.companyInfo.getUserId()) : "";
	}

	/**
	 * Return the workshop id (German: WerkstattID) Take the outlet id or the outlet name if available.
	 * 
	 * @return
	 */
	public String getWorkshopId() {
		// The outlet id takes precedence and the outlet name is used only when the id is empty.
		// For example, id "" and name "A" gives "A", id "7" and name "A" gives "7", and both empty
		// gives "".
		String workshopID = "";
		final String outletId = this.getOutletId();
		final String outletName = this.getOutletName();
		if (!outletName.isEmpty()) {
			workshopID = outletName;
		}
		if (!outletId.isEmpty()) {
			workshopID = outletId;
		}
		if ((workshopID == null) || workshopID.isEmpty()) {
			logger.debug("No workshop ID found!");
		}
		return workshopID;
	}

	/**
	 * Return the user data.
	 * 
	 * @return
	 */
	public String getUserData() {
		// Queries the service on every call. A service failure is logged and gives "".
		String userData = "";
		try {
			userData = (this.uiService != null) ? Strings.nullToEmpty(this.uiService.getUserData()) : "";
		} catch (UserInformationException | AuthenticationFailedException e) {
			logger.error(e.getMessage(), e);
		}
		return userData;
	}

	/**
	 * Return the phone number.
	 * 
	 * @return
	 */
	public String getPhone() {
		// The user getters query the service on each call and give "" for a null service or a null
		// value.
		return (this.uiService != null) ? Strings.nullToEmpty(this.uiService.getTelNo()) : "";
	}

	/**
	 * Return the user name.
	 * 
	 * @return
	 */
	public String getName() {
		return (this.uiService != null) ? Strings.nullToEmpty(this.uiService.getName()) : "";
	}

	/**
	 * Get the user id.
	 * 
	 * @return
	 */
	public String getId() {
		return (this.uiService != null) ? Strings.nullToEmpty(this.uiService.getId()) : "";
	}

	/**
	 * Return the users first name.
	 * 
	 * @return
	 */
	public String getFirstName() {
		return (this.uiService != null) ? Strings.nullToEmpty(this.uiService.getFirstName()) : "";
	}

	/**
	 * Return the users fax number.
	 * 
	 * @return
	 */
	public String getFax() {
		return (this.uiService != null) ? Strings.nullToEmpty(this.uiService.getFaxNo()) : "";
	}

	/**
	 * Return the user email address.
	 * 
	 * @return
	 */
	public String getEmail() {
		return (this.uiService != null) ? Strings.nullToEmpty(this.uiService.getEMail()) : "";
	}
}
