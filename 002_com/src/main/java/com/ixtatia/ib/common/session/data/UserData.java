/*
 * Describes a user's identity plus the workshop, role and company ids tied to that user. The JAXB
 * adapter annotation lets XML binding work through this interface by mapping it to UserDataImpl.
 */
package com.ixtatia.ib.common.session.data;

import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.List;

/**
 * Needed because JAXB cannot create an interface; the adapter switches to the concrete class.
 */
@XmlJavaTypeAdapter(UserInformationAdapters.UserDataAdapter.class)
public interface UserData {

    public String getUserId();

    public void setUserId(String userId);

    public void setUserFirstName(String firstName);

    public String getUserFirstName();

    public String getUserName();

    public void setUserName(String userName);

    public List<String> getWorkshopIds();

    public void setWorkshopIds(List<String> workshopIds);

    public List<String> getUserRoles();

    public void setUserRoles(List<String> userRoles);

    public List<String> getCompanyIds();

    public void setCompanyIds(List<String> companyIds);

}
