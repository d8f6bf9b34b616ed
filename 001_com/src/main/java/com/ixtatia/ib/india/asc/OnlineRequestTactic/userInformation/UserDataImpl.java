/*
 * Plain mutable holder behind the UserData interface: each property is a private field whose
 * setter stores the value as given and whose getter returns it. UserInformationAdapters casts
 * interface instances to this class when marshalling, so this is the concrete type JAXB writes
 * under the XmlType name UserData.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation;

import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlType(
	name = "UserData"
)
public class UserDataImpl implements UserData {
	private String userId;
	private String userFirstName;
	private String userName;
	/**
	 * Lists are stored by reference, not copied, and stay null until their setter is called.
	 */
	private List<String> workshopIds;
	private List<String> companyIds;
	private List<String> userRoles;

	public List<String> getUserRoles() {
		return userRoles;
	}

	public void setUserRoles(List<String> userRoles) {
		this.userRoles = userRoles;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserFirstName(String firstName) {
		this.userFirstName = firstName;
	}

	public String getUserFirstName() {
		return this.userFirstName;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public List<String> getWorkshopIds() {
		return this.workshopIds;
	}

	public void setWorkshopIds(List<String> workshopId) {
		this.workshopIds = workshopId;
	}

	public List<String> getCompanyIds() {
		return this.companyIds;
	}

	public void setCompanyIds(List<String> companyIds) {
		this.companyIds = companyIds;
	}

	/**
	 * Missing values print as null, and lists print through their own toString.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserDataImpl [userId=");
		builder.append(this.userId);
		builder.append(", userFirstName=");
		builder.append(this.userFirstName);
		builder.append(", userName=");
		builder.append(this.userName);
		builder.append(", workshopIds=");
		builder.append(this.workshopIds);
		builder.append(", companyIds=");
		builder.append(this.companyIds);
		builder.append(", userRoles=");
		builder.append(this.userRoles);
		builder.append("]");
		return builder.toString();
	}
}
