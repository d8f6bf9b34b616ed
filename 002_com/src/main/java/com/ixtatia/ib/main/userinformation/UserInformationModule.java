/*
 * Checks whether the current user holds the VUS_SCNCALCULATION role and reports OK or FAILED, with
 * the user data, to the module listeners. User data is read before the role check so every result
 * carries it, including the error result.
 */
package com.ixtatia.ib.main.userinformation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEventSupport;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

public class UserInformationModule extends ModuleEventSupport<UserInformationModuleResult, UserData> {

	private static final IBProtocol logger = IBProtocol.getLogger(UserInformationModule.class);

	public void execute() {

		final UserInformationServiceAccess userInfoService = ServiceRegistry.INSTANCE
				.getService(UserInformationServiceAccess.class);
		
		// This runs outside the try, so only a UserInformationException from the role lookup is
		// turned into FAILED.
		final UserData userData = new UserInformationServiceConvenience().getUserData(userInfoService);

		try {

			if (userInfoService.isUserInRole(UserRoleName.VUS_SCNCALCULATION.getRoleName())) {

				notifyEventResult(UserInformationModuleResult.OK, userData);

			} else {

				// Listeners are told before the error is logged, so they receive exactly one event
				// on this path.
				notifyEventResult(UserInformationModuleResult.FAILED, userData);
				logger.error("<b>User '" + userData.getUserId() + "' has no right 'COBRA.WERKSTATT!!!</b>");
			}
		} catch (UserInformationException e) {

			// The log names both the role and the concrete service class; FAILED is then reported
			// so listeners are not left without a result.
			logger.error(String.format("<b>Error while reading user role: %s from %s.</b>",
					UserRoleName.VUS_SCNCALCULATION.getRoleName(), userInfoService.getClass().getName()), e);
			notifyEventResult(UserInformationModuleResult.FAILED, userData);
		}

	}
}
