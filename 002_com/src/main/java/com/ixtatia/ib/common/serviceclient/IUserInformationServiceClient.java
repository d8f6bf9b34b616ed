/*
 * Reports whether the user is authenticated online and returns their user data.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.session.data.UserData;

public interface IUserInformationServiceClient {

  boolean isUserOnlineAuthenticated();

  UserData getUserData();
}
