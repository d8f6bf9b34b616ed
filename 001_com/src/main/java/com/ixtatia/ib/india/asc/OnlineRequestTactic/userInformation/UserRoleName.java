/*
 * Maps each user role constant to its dotted role-name string, which getRoleName returns
 * unchanged.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation;

public enum UserRoleName {
    VUS_EDUCATION("VUS.VeDocEDU"),
    VUS_SCNCALCULATION("VUS.ScnCalculation"),
    VUS_XD_AUTHORTESTER("VUS.XD_AuthorTester"),
    VUS_MFA_DUTY("VUS.MFA_DUTY"),
    VUS_MFA_NOT_DUTY("VUS.MFA_NOT_DUTY"),
    FBS_SERMI_COUNTRY_USER("FBS.SERMI_Country_User"),
    FBS_SERMI_CERTIFICATE_CONFIRMED("FBS.SERMI_Certificate_Confirmed");

    /**
     * Set once in the constructor; every constant passes a distinct non-null literal.
     */
    private final String roleName;

    UserRoleName(String roleName) {
        this.roleName = roleName;
    }
    
    public String getRoleName() {
    	return roleName;
    }
}
