/*
 * Requests the per-usecase user rights for a user id and password from the backend and stores each
 * returned value in its own field for the getters. Before the request is sent, checkPreconditions
 * blocks SERMI country users who lack a confirmed SERMI certificate, but first refreshes their
 * user information once. The request steps are overrides for BaseUsecaseDefaultImpl:
 * createRequestData builds the request from the constructor arguments, validateRequestData checks
 * it, sendRequest calls the online backend, and extractResponseData hands the returned rights to
 * mapRechte, which fills the rechtUC fields.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IUserInformationBlService;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.ixtatia.ib.domain.backend.exception.BackendPreconditionException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

import java.util.List;

public class Fbs4Usecase11
		extends BaseUsecaseDefaultImpl<BackendRequestData.Fbs4Usecase11RequestData, BackendResponseData.Fbs4Usecase11Response> {

	/**
	 * Usecase descriptor taken from the request data type; it is passed to the base constructor
	 * and to the request validator.
	 */
	private static final Usecase usecase = BackendRequestData.Fbs4Usecase11RequestData.usecase;
	/*
	 * LOGGER
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase11.class);
	/**
	 * Kept only to build the request in createRequestData.
	 */
	private final String userId;

	private final String password;

	/**
	 * Right values keyed by usecase code. Each field stays null until a right with the matching
	 * code arrives in the response, so a getter returns null for any code the server did not send.
	 */
	private String rechtUC01;
	private String rechtUC02a;
	private String rechtUC02b;
	private String rechtUC03;
	private String rechtUC04a;
	private String rechtUC04b;
	private String rechtUC05;
	private String rechtUC06;
	private String rechtUC07;
	private String rechtUC08a;
	private String rechtUC08b;
	private String rechtUC09;
	private String rechtUC10;
	private String rechtUC11;
	private String rechtUC12;
	private String rechtUC13;
	private String rechtUC14a;
	private String rechtUC14b;
	private String rechtUC15a;
	private String rechtUC15b;
	private String rechtUC16;
	private String rechtUC17;
	private String rechtUC18;
	private String rechtUC19;
	private String rechtUC20;
	private String rechtUC21;

	public Fbs4Usecase11(String userId, String password) {
		super(usecase);
		this.userId = userId;
		this.password = password;
	}

	/**
	 * Fetches the user data once and checks it. If the user is a SERMI country user without a
	 * confirmed certificate, it refreshes the user information and checks again. It throws
	 * BackendPreconditionException only if the second check still fails. Users without the country
	 * role pass at once.
	 */
	@Override
	public void checkPreconditions() throws BackendPreconditionException {
		IUserInformationBlService uisBlService = getUisBlService();
		UserData userData = uisBlService.getUserData();

		if (isSermiCountryUserWithoutCertificate(uisBlService, userData)) {
			logger.info("Sermi Contry User is without Certificate, trying to refresh User Informations now -> evictUserFromCache (ASCC), refresh (UIS)");
			// A failed refresh also ends the check here, because refreshUserInformations throws
			// BackendPreconditionException itself.
			refreshUserInformations(uisBlService);

			if (isSermiCountryUserWithoutCertificate(uisBlService, userData))
				throwBackendPreconditionException();
		}
	}

	/**
	 * Returns true only when the user has FBS_SERMI_COUNTRY_USER and lacks
	 * FBS_SERMI_CERTIFICATE_CONFIRMED; for a user without the country role the certificate role is
	 * never queried. Example: country role present and certificate role absent gives true; country
	 * role absent gives false whatever the certificate role.
	 */
	private boolean isSermiCountryUserWithoutCertificate(IUserInformationBlService uisBlService, UserData userData) {
		boolean isSermiCountryUser = uisBlService.hasUserRole(userData, UserRoleName.FBS_SERMI_COUNTRY_USER);
		logSermiCountryUser(userData, isSermiCountryUser);

		if (isSermiCountryUser) {
			boolean hasConfirmedSermiCertificate = uisBlService.hasUserRole(userData, UserRoleName.FBS_SERMI_CERTIFICATE_CONFIRMED);
			logSermiCertificate(userData, hasConfirmedSermiCertificate);

			return !hasConfirmedSermiCertificate;
		} else {
			return false;
		}
	}

	/**
	 * Attaches the USER_MISSING_SERMI_REGISTRATION error so the caller receives an error code and
	 * not only the message text.
	 */
	private void throwBackendPreconditionException() throws BackendPreconditionException {
		IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesUser.USER_MISSING_SERMI_REGISTRATION).build();
		throw new BackendPreconditionException("Precondition check for " + getUsecase() + " failed. User has insufficient rights", ibError);
	}

	/**
	 * Evicts the user from the cache first, then refreshes the user information service. Any
	 * UserInformationException, AuthenticationFailedException or IbBackendException from either
	 * step is logged. It is then rethrown as BackendPreconditionException with the same
	 * missing-SERMI-registration code, and the original exception is kept as the cause.
	 */
	private void refreshUserInformations(IUserInformationBlService uisBlService) throws BackendPreconditionException {
		try {
			logger.debug("Calling evictUserFromCache now...");
			new EvictUserFromCache().execute();
			logger.debug("Calling refresh now...");
			uisBlService.refresh();
		} catch (UserInformationException | AuthenticationFailedException | IbBackendException e) {
			logger.warn("Could not refresh user informations.", e);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesUser.USER_MISSING_SERMI_REGISTRATION).build();
			throw new BackendPreconditionException("User refresh for " + getUsecase() + " failed.", ibError, e);
		}
	}

	private void logSermiCertificate(UserData userData, boolean hasConfirmedSermiCertificate) {
		String messagePart = hasConfirmedSermiCertificate ? "a confirmed SERMI certificate" : "no confirmed SERMI certificate";
		logger.debug("User has " + messagePart + " (User: " + userData + ")");
	}

	private void logSermiCountryUser(UserData userData, boolean isSermiCountryUser) {
		String messagePart = isSermiCountryUser ? "present" : "not present";
		logger.debug("User role SERMI_COUNTRY_USER is " + messagePart + " for User: " + userData);
	}

	@Override
	BackendRequestData.Fbs4Usecase11RequestData createRequestData() {
		// The request carries the userId and password given to the constructor.
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase11RequestData(userId, password);
	}

	@Override
	void validateRequestData(BackendRequestData.Fbs4Usecase11RequestData requestData) {
		getRequestDataValidator().validateFbs4uc11(usecase, requestData);
	}

	@Override
	BackendResponseData.Fbs4Usecase11Response sendRequest(BackendRequestData.Fbs4Usecase11RequestData requestData)
			throws IbBackendException {
		return getBackendBlService().fbs4Usecase11Online(requestData);
	}

	@Override
	void extractResponseData(BackendResponseData.Fbs4Usecase11Response response) {
		// The list is passed on as returned; an empty list leaves every right null.
		List<BackendResponseData.Fbs4Usecase11Response.UserRight> userRights = response.getUserRights();
		mapRechte(userRights);
	}

	public String getRechtUC01() {
		return rechtUC01;
	}

	public String getRechtUC02a() {
		return rechtUC02a;
	}

	public String getRechtUC02b() {
		return rechtUC02b;
	}

	public String getRechtUC03() {
		return rechtUC03;
	}

	public String getRechtUC04a() {
		return rechtUC04a;
	}

	public String getRechtUC04b() {
		return rechtUC04b;
	}

	public String getRechtUC05() {
		return rechtUC05;
	}

	public String getRechtUC06() {
		return rechtUC06;
	}

	public String getRechtUC07() {
		return rechtUC07;
	}

	public String getRechtUC08a() {
		return rechtUC08a;
	}

	public String getRechtUC08b() {
		return rechtUC08b;
	}

	public String getRechtUC09() {
		return rechtUC09;
	}

	public String getRechtUC10() {
		return rechtUC10;
	}

	public String getRechtUC11() {
		return rechtUC11;
	}

	public String getRechtUC12() {
		return rechtUC12;
	}

	public String getRechtUC13() {
		return rechtUC13;
	}

	public String getRechtUC14a() {
		return rechtUC14a;
	}

	public String getRechtUC14b() {
		return rechtUC14b;
	}

	public String getRechtUC15a() {
		return rechtUC15a;
	}

	public String getRechtUC15b() {
		return rechtUC15b;
	}

	public String getRechtUC16() {
		return rechtUC16;
	}

	public String getRechtUC17() {
		return rechtUC17;
	}

	public String getRechtUC18() {
		return rechtUC18;
	}

	public String getRechtUC19() {
		return rechtUC19;
	}

	public String getRechtUC20() {
		return rechtUC20;
	}

	public String getRechtUC21() {
		return rechtUC21;
	}

	/**
	 * Compares each right's usecase code with a fixed set of codes using exact, case-sensitive
	 * equals and stores the right's value in the field for that code. Codes with a letter suffix
	 * arrive in upper case: 'UC02A' fills rechtUC02a, while 'uc02a' would match nothing. If a code
	 * appears twice, the later entry overwrites the earlier one. A null code matches nothing,
	 * because the constant is the receiver of equals, so it falls through to the warning.
	 */
	private void mapRechte(List<BackendResponseData.Fbs4Usecase11Response.UserRight> userRights) {
		for (BackendResponseData.Fbs4Usecase11Response.UserRight recht : userRights) {
			String currentUseCase = recht.getUsecase();

			if ("UC01".equals(currentUseCase)) {
				rechtUC01 = recht.getValue();
			} else if ("UC02A".equals(currentUseCase)) {
				rechtUC02a = recht.getValue();
			} else if ("UC02B".equals(currentUseCase)) {
				rechtUC02b = recht.getValue();
			} else if ("UC03".equals(currentUseCase)) {
				rechtUC03 = recht.getValue();
			} else if ("UC04A".equals(currentUseCase)) {
				rechtUC04a = recht.getValue();
			} else if ("UC04B".equals(currentUseCase)) {
				rechtUC04b = recht.getValue();
			} else if ("UC05".equals(currentUseCase)) {
				rechtUC05 = recht.getValue();
			} else if ("UC06".equals(currentUseCase)) {
				rechtUC06 = recht.getValue();
			} else if ("UC07".equals(currentUseCase)) {
				rechtUC07 = recht.getValue();
			} else if ("UC08A".equals(currentUseCase)) {
				rechtUC08a = recht.getValue();
			} else if ("UC08B".equals(currentUseCase)) {
				rechtUC08b = recht.getValue();
			} else if ("UC09".equals(currentUseCase)) {
				rechtUC09 = recht.getValue();
			} else if ("UC10".equals(currentUseCase)) {
				rechtUC10 = recht.getValue();
			} else if ("UC11".equals(currentUseCase)) {
				rechtUC11 = recht.getValue();
			} else if ("UC12".equals(currentUseCase)) {
				rechtUC12 = recht.getValue();
			} else if ("UC13".equals(currentUseCase)) {
				rechtUC13 = recht.getValue();
			} else if ("UC14A".equals(currentUseCase)) {
				rechtUC14a = recht.getValue();
			} else if ("UC14B".equals(currentUseCase)) {
				rechtUC14b = recht.getValue();
			} else if ("UC15A".equals(currentUseCase)) {
				rechtUC15a = recht.getValue();
			} else if ("UC15B".equals(currentUseCase)) {
				rechtUC15b = recht.getValue();
			} else if ("UC16".equals(currentUseCase)) {
				rechtUC16 = recht.getValue();
			} else if ("UC17".equals(currentUseCase)) {
				rechtUC17 = recht.getValue();
			} else if ("UC18".equals(currentUseCase)) {
				rechtUC18 = recht.getValue();
			} else if ("UC19".equals(currentUseCase)) {
				rechtUC19 = recht.getValue();
			} else if ("UC20".equals(currentUseCase)) {
				rechtUC20 = recht.getValue();
			} else if ("UC21".equals(currentUseCase)) {
				rechtUC21 = recht.getValue();
			} else {
				// Unknown codes are only logged; the loop goes on with the next right.
				logger.warn("Received unknown usecase '" + currentUseCase + "' from server.");
			}
		}
	}
}
