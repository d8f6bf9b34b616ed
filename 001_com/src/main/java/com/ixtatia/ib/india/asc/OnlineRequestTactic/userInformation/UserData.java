package com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation;

import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.List;

/**
 * This can be used to retrieve information about the user without having to use
 * the IFrame API's.
 * 
 *
 *         This interface declares the getter and setter methods for userId and
 *         workshopId.<br>
 */
@XmlJavaTypeAdapter(UserInformationAdapters.UserDataAdapter.class)
public interface UserData {

	/**
	 * Get the user Id.
	 * 
	 *         Note: It is a simple copy of the iFrame user Id. You could
	 *         retrieve the user id using
	 *         UserInformationService.getId() also.<br>
	 */
	String getUserId();

	/**
	 * Set the User Id<br>
	 */
	void setUserId(String userId);
	
	/**
	 * Sets the first name
	 */
	void setUserFirstName(String firstName);
	
	/**
	 * Gets the first name
	 */
	String getUserFirstName();

	/**
	 * Get the User name.
	 * 
	 *         Note: It is a simple copy of the iFrame user name. You could
	 *         retrieve the user name using
	 *         UserInformationService.getName() also.
	 *         <br>
	 */
	String getUserName();

	/**
	 * Set the User name<br>
	 */
	void setUserName(String userName);

	/**
	 * Get the workshop IDs the user has access to. Each workshop ID is the IFrames CompanyInfo.getOutletCode().
	 * 
	 *         Note: It is a simple copy of the iFrame workshop id. You could
	 *         retrieve the workshop ids using UserInformationService.getCompanyInfo
	 *         also.
	 */
	List<String> getWorkshopIds();
	
	/**
	 * Set the workshop IDs<br>
	 */
	void setWorkshopIds(final List<String> workshopId);
	
	/**
	 * A list of company IDs where the IFrame companyInfo model class seem to have the equivalent attribute.
	 */
	List<String> getCompanyIds(); 
	
	/**
	 * UserInformationServiceConvenience fills these in the same loop as the workshop ids, so entry
	 * i of both lists comes from the same CompanyInfo.
	 */
	void setCompanyIds(final List<String> companyIds);
	
	/**
	 * hasUserRole and both isUserMfaRequired variants call contains on this list, so a null list
	 * there throws NullPointerException.
	 */
	List<String> getUserRoles();

	void setUserRoles(List<String> roles);
}
