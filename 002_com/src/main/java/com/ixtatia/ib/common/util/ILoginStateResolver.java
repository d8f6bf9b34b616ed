/*
 * Defines how a combined LoginState is obtained. The nested Factory returns MfaLoginStateResolver
 * when withMfa is true and LoginStateResolver otherwise, both built on the given user information
 * service.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.services.UserInformationServiceAccess;

public interface ILoginStateResolver {
  LoginState getLoginState();

  final class Factory {

    private Factory() {
    }

    public static ILoginStateResolver createLoginStateResolver(final UserInformationServiceAccess userInformationService,
                                                               final boolean withMfa) {

      if (withMfa) {
        return new MfaLoginStateResolver(userInformationService);

      }

      return new LoginStateResolver(userInformationService);
    }
  }
}
