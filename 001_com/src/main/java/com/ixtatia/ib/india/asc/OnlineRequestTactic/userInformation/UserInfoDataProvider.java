/*
 * Reads the logged-in user's details and the user's company and outlet data and serves them as
 * strings that are never null. The constructor first looks up the UserInformationService from the
 * ServiceRegistry and then fetches company data. Both steps catch their checked failures, so
 * construction goes on and leaves the service or the company data null instead. The company and
 * outlet getters read the CompanyInfo cached by the constructor, while the personal getters call
 * the service on each call. Each getter returns an empty string when its source or its value is
 * missing.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendErrorCodeDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;
import com.dcx.indiaes.service.userinfo.CompanyInfo;
import com.google.common.base.Strings;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public  class UserInfoDataProvider{
	private static final Logger logger = LogManager.getLogger(UserInfoDataProvider.class);
	/**
	 * Stays null if the service lookup fails, and every service-backed getter checks for that.
	 */
	private UserInformationService uiService;
	/**
	 * Filled once in the constructor; all company and outlet getters read from it and never fetch
	 * again.
	 */
	private CompanyInfo companyInfo;
	
	public UserInfoDataProvider(){
		try {
			logger.info("inside UserInfoDataProvider");
			// getUiService already stores the service in the field, so this assignment repeats
			// that value. A lookup failure is only printed, which leaves uiService null.
			uiService = getUiService();
		} catch (IbBackendException e1) {
			e1.printStackTrace(); 
		}
		// Must run after the service lookup because getCompanyData reads uiService. If the two
		// steps were swapped, the fallback path would always be taken.
		try {
			companyInfo = getCompanyData();
		} catch (UserInformationException | AuthenticationFailedException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	private UserInformationService getUiService()
			throws IbBackendException {
		try {
			this.uiService = ServiceRegistry.INSTANCE
					.getService(IntegrationFrameManagerAccess.class)
					.getUserInformationService();
		} catch (ServiceNotFoundException e) {
			throw IbBackendExceptionBuilder
					.byDefinition(Usecase.USER_INFORMATION,
							BackendErrorCodeDefinition.E0007)
					.withAdditionalInfo("UserInformationService not found!")
					.withThrowable(e).build();
		}
		return this.uiService;
	}

	// Falls back to a CompanyInfo built from the (still empty) getters when no company data is available
	private CompanyInfo getCompanyData() throws UserInformationException, AuthenticationFailedException {
		CompanyInfo ci = null;
		if (this.uiService != null) {
			List<CompanyInfo> listCompanyData = this.uiService.getCompanyInfo();
			// Only the first entry is used, and any further companies in the list are ignored.
			if (listCompanyData != null && !listCompanyData.isEmpty()) {
				ci = listCompanyData.get(0);
				return ci;
			}
		}
		// getOutletCity and getCompanyId each fill two of the eleven constructor arguments.
		return new CompanyInfo(
				getCompanyId(), 
				getOutletId(), 
				getOutletName(), 
				getOutletZipCode(), 
				getOutletCity(), 
				getOutletStreet(), 
				getOutletPostOfficeBox(), 
				getOutletRegion(), 
				getOutletCity(),
				getCompanyId(),
				getUserId());
	}

	public  String getCompanyId(){
		// Every company getter follows this pattern: an empty string when no CompanyInfo was
		// obtained, and null fields turned into empty strings by Strings.nullToEmpty.
		String companyID = this.companyInfo != null ? Strings.nullToEmpty(this.companyInfo.getCompanyId()) : "";
		return companyID;
	}
	public  String getOutletCity(){
		String outletCity = this.companyInfo != null ? Strings.nullToEmpty(this.companyInfo.getOutletCity()) : "";
		return outletCity;
	}
	public  String getOutletId(){
		String outletID = this.companyInfo != null ? Strings.nullToEmpty(this.companyInfo.getOutletId()) : "";
		return outletID;
	}
	public  String getOutletName(){
		String outletName = this.companyInfo != null ? Strings.nullToEmpty(this.companyInfo.getOutletName()) : "";
		return outletName;
	}
	public  String getOutletPostOfficeBox(){
		String outletPostOfficeBox = this.companyInfo != null ? Strings.nullToEmpty(this.companyInfo.getOutletPostOfficeBox()) : "";
		return outletPostOfficeBox;
	}
	public  String getOutletRegion(){
		String outletRegion= this.companyInfo != null ? Strings.nullToEmpty(this.companyInfo.getOutletRegion()) : "";
		return outletRegion;
	}
	public  String getOutletStreet(){
		String outletStreet= this.companyInfo != null ? Strings.nullToEmpty(this.companyInfo.getOutletStreet()) : "";
		return outletStreet;
	}
	public  String getOutletZipCode(){
		String outletZipCode= this.companyInfo != null ? Strings.nullToEmpty(this.companyInfo.getOutletZipCode()) : "";
		return outletZipCode;
	}
	public  String getUserId(){
		String userId = this.companyInfo != null ? Strings.nullToEmpty(this.companyInfo.getUserId()) : "";
		return userId;
	}
	/**
	 * Prefers the outlet ID and falls back to the outlet name. For example, outletId "" with
	 * outletName "Main" gives "Main", while outletId "A1" overrides it to "A1". When both are
	 * empty the result is "" and only a debug line is logged.
	 */
	public  String getWorkshopId(){
		String workshopID = "";
		String outletId = getOutletId();
		String outletName = getOutletName();
		if (!outletName.isEmpty()) {
			workshopID = outletName;
		}
		if (!outletId.isEmpty()) {
			workshopID = outletId;
		}
		if ((workshopID == null) || (workshopID.isEmpty())) {
			logger.debug("No workshop ID found!");
		}
		return workshopID;
	}
	/**
	 * Only this service call is wrapped in a catch. On UserInformationException or
	 * AuthenticationFailedException it logs the error and returns an empty string.
	 */
	public String getUserData(){
		String userData = "";
		try {
			userData = this.uiService != null ? Strings.nullToEmpty(this.uiService.getUserData()) : "";
		} catch (UserInformationException | AuthenticationFailedException e) {
			logger.error(e.getMessage(), e);
		}
		return userData;
	}
	/**
	 * The service getters from here on catch nothing, and a null service yields an empty string.
	 */
	public String getPhone(){
		String phone = this.uiService != null ? Strings.nullToEmpty(this.uiService.getTelNo()) : "";
		return phone;
	}
	public String getName(){
		String userName = this.uiService != null ? Strings.nullToEmpty(this.uiService.getName()) : "";
		return userName;
	}
	public String getId(){
		String id = this.uiService != null ? Strings.nullToEmpty(this.uiService.getId()) : "";
		return id;
	}
	public String getFirstName(){
		String firstName = this.uiService != null ? Strings.nullToEmpty(this.uiService.getFirstName()) : "";
		return firstName;
	}
	public String getFax(){
		String fax = this.uiService != null ? Strings.nullToEmpty(this.uiService.getFaxNo()) : "";
		return fax;
	}
	public  String getEmail(){
		String email = this.uiService != null ? Strings.nullToEmpty(this.uiService.getEMail()) : "";
		return email;
	}
}
