/*
 * Role check outcome: OK when the user holds the role, else FAILED.
 */
package com.ixtatia.ib.main.userinformation;

public enum UserInformationModuleResult {

	OK, FAILED;

}
