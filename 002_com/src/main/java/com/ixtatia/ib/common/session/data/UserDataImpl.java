/*
 * Plain bean behind the UserData interface that JAXB binds under the type name "UserData". Every
 * field is null until its setter runs. The list setters store the given list reference, and the
 * getters hand back that same reference. A caller that changes a list after passing it in, or
 * after reading it, therefore changes this object's state too.
 */
package com.ixtatia.ib.common.session.data;

import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlType(name = "UserData")
public class UserDataImpl implements UserData {

    private String userId;
    private String userFirstName;
    private String userName;
    private List<String> workshopIds;
    private List<String> companyIds;
    private List<String> userRoles;

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserFirstName() {
        return userFirstName;
    }

    @Override
    public void setUserFirstName(String firstName) {
        this.userFirstName = firstName;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public List<String> getWorkshopIds() {
        return workshopIds;
    }

    @Override
    public void setWorkshopIds(List<String> workshopId) {
        this.workshopIds = workshopId;
    }

    @Override
    public List<String> getCompanyIds() {
        return companyIds;
    }

    @Override
    public void setCompanyIds(List<String> companyIds) {
        this.companyIds = companyIds;
    }

    @Override
    public List<String> getUserRoles() {
        return userRoles;
    }

    @Override
    public void setUserRoles(List<String> userRoles) {
        this.userRoles = userRoles;
    }

    @Override
    public String toString() {
        return "UserDataImpl [userId=" + userId + ", userFirstName=" + userFirstName + ", userName=" + userName
                + ", workshopIds=" + workshopIds + ", companyIds=" + companyIds + ", userRoles=" + userRoles + "]";
    }



}
