/*
 * Fetches user rights from the backend and exposes each right's value through one getter per
 * usecase code. The constructor packs the user id and password into a request object.
 * checkPreconditions rejects a user by role. execute sends the request through the inherited
 * getAsccBlService and hands the returned right list to mapRechte, which writes each value into
 * the matching rechtUC field. Those fields are the only mutable state and only mapRechte writes
 * them, so every getter returns null until execute has run, and also for any code the response
 * leaves out.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.impl;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IUserInformationBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.definition.UsecaseDescription;
import com.ixtatia.ib.infrastructure.ascc.exception.BackendPreconditionException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;

public class Fbs4Usecase11 extends AbstractAsccUsecase implements OnlineUsecase {

	/**
	 * Usecase constant used both in the precondition failure message and to build this class's
	 * UsecaseDescription.
	 */
	private static final Usecase usecase = Usecase.FBS4_UC11;

	/**
	 * Logger used only to warn about usecase codes in the response that mapRechte does not
	 * recognise.
	 */
	private final static IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase11.class);

	/**
	 * Built once in the constructor and sent unchanged by every execute call, so repeated execute
	 * calls resend the same user id and password.
	 */
	private final BackendRequestData.IFbs4Usecase11RequestData requestData;
	/**
	 * One field per usecase code. None has an initializer, so each stays null until mapRechte sees
	 * that code. The a/b suffixed fields match upper-case codes such as UC02A and UC02B.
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

	/**
	 * Only builds the request data; no backend call happens here and no rights are loaded.
	 */
	public Fbs4Usecase11(final String userId, final String password) {
		this.requestData = AsccRqDataFactory.createFbs4Usecase11RequestData(userId, password);

	}

	/**
	 * Passes for any user without FBS_SERMI_COUNTRY_USER, and for a country user who also has
	 * FBS_SERMI_CERTIFICATE_CONFIRMED. Example: a user with FBS_SERMI_COUNTRY_USER alone gets the
	 * exception. Adding FBS_SERMI_CERTIFICATE_CONFIRMED passes, and so does having neither role.
	 * The requestData and the rechtUC fields are not touched here.
	 */
	@Override
	public void checkPreconditions() throws BackendPreconditionException {
		final IUserInformationBlService uisBlService = getGlobalBlService().getUserInformationService();
		final UserData userData = uisBlService.getUserData();

		if (uisBlService.hasUserRole(userData, UserRoleName.FBS_SERMI_COUNTRY_USER)
				&& !uisBlService.hasUserRole(userData, UserRoleName.FBS_SERMI_CERTIFICATE_CONFIRMED)) {
			// The IbError carries USER_MISSING_SERMI_REGISTRATION, so callers get a defined error
			// code in addition to the exception message text.
			final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesUser.USER_MISSING_SERMI_REGISTRATION)
					.build();
			throw new BackendPreconditionException(
					"Precondition check for " + usecase + " failed. User has insufficient rights", ibError);
		}
	}

	/**
	 * Looks the service up in the ServiceRegistry singleton on every call instead of keeping it in
	 * a field.
	 */
	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

	/**
	 * Each getter below returns its field as last written by mapRechte, or null if execute has not
	 * run or the response never contained that code.
	 */
	public String getRechtUC01() {
		return this.rechtUC01;
	}

	public String getRechtUC02a() {
		return this.rechtUC02a;
	}

	public String getRechtUC02b() {
		return this.rechtUC02b;
	}

	public String getRechtUC03() {
		return this.rechtUC03;
	}

	public String getRechtUC04a() {
		return this.rechtUC04a;
	}

	public String getRechtUC04b() {
		return this.rechtUC04b;
	}

	public String getRechtUC05() {
		return this.rechtUC05;
	}

	public String getRechtUC06() {
		return this.rechtUC06;
	}

	public String getRechtUC07() {
		return this.rechtUC07;
	}

	public String getRechtUC08a() {
		return this.rechtUC08a;
	}

	public String getRechtUC08b() {
		return this.rechtUC08b;
	}

	public String getRechtUC09() {
		return this.rechtUC09;
	}

	public String getRechtUC10() {
		return this.rechtUC10;
	}

	public String getRechtUC11() {
		return this.rechtUC11;
	}

	public String getRechtUC12() {
		return this.rechtUC12;
	}

	public String getRechtUC13() {
		return this.rechtUC13;
	}

	public String getRechtUC14a() {
		return this.rechtUC14a;
	}

	public String getRechtUC14b() {
		return this.rechtUC14b;
	}

	public String getRechtUC15a() {
		return this.rechtUC15a;
	}

	public String getRechtUC15b() {
		return this.rechtUC15b;
	}

	public String getRechtUC16() {
		return this.rechtUC16;
	}

	public String getRechtUC17() {
		return this.rechtUC17;
	}

	public String getRechtUC18() {
		return this.rechtUC18;
	}

	public String getRechtUC19() {
		return this.rechtUC19;
	}

	public String getRechtUC20() {
		return this.rechtUC20;
	}

	public String getRechtUC21() {
		return this.rechtUC21;
	}

	/**
	 * Walks the list once, matching the exact, case-sensitive code string through an if-else
	 * chain. A code repeated in the list leaves the last value. Codes absent from the list, and
	 * all codes on an empty list, keep whatever an earlier execute stored. Example: entries
	 * (UC02A, x) and (UC02a, y) set rechtUC02a to x and log a warning for UC02a.
	 */
	private void mapRechte(final List<BackendResponseData.IFbs4Usecase11Response.IUserRight> userRights) {
		for (final BackendResponseData.IFbs4Usecase11Response.IUserRight recht : userRights) {
			final String currentUseCase = recht.getUC();
			if ("UC01".equals(currentUseCase)) {
				this.rechtUC01 = recht.getValue();
			} else if ("UC02A".equals(currentUseCase)) {
				this.rechtUC02a = recht.getValue();
			} else if ("UC02B".equals(currentUseCase)) {
				this.rechtUC02b = recht.getValue();
			} else if ("UC03".equals(currentUseCase)) {
				this.rechtUC03 = recht.getValue();
			} else if ("UC04A".equals(currentUseCase)) {
				this.rechtUC04a = recht.getValue();
			} else if ("UC04B".equals(currentUseCase)) {
				this.rechtUC04b = recht.getValue();
			} else if ("UC05".equals(currentUseCase)) {
				this.rechtUC05 = recht.getValue();
			} else if ("UC06".equals(currentUseCase)) {
				this.rechtUC06 = recht.getValue();
			} else if ("UC07".equals(currentUseCase)) {
				this.rechtUC07 = recht.getValue();
			} else if ("UC08A".equals(currentUseCase)) {
				this.rechtUC08a = recht.getValue();
			} else if ("UC08B".equals(currentUseCase)) {
				this.rechtUC08b = recht.getValue();
			} else if ("UC09".equals(currentUseCase)) {
				this.rechtUC09 = recht.getValue();
			} else if ("UC10".equals(currentUseCase)) {
				this.rechtUC10 = recht.getValue();
			} else if ("UC11".equals(currentUseCase)) {
				this.rechtUC11 = recht.getValue();
			} else if ("UC12".equals(currentUseCase)) {
				this.rechtUC12 = recht.getValue();
			} else if ("UC13".equals(currentUseCase)) {
				this.rechtUC13 = recht.getValue();
			} else if ("UC14A".equals(currentUseCase)) {
				this.rechtUC14a = recht.getValue();
			} else if ("UC14B".equals(currentUseCase)) {
				this.rechtUC14b = recht.getValue();
			} else if ("UC15A".equals(currentUseCase)) {
				this.rechtUC15a = recht.getValue();
			} else if ("UC15B".equals(currentUseCase)) {
				this.rechtUC15b = recht.getValue();
			} else if ("UC16".equals(currentUseCase)) {
				this.rechtUC16 = recht.getValue();
			} else if ("UC17".equals(currentUseCase)) {
				this.rechtUC17 = recht.getValue();
			} else if ("UC18".equals(currentUseCase)) {
				this.rechtUC18 = recht.getValue();
			} else if ("UC19".equals(currentUseCase)) {
				this.rechtUC19 = recht.getValue();
			} else if ("UC20".equals(currentUseCase)) {
				this.rechtUC20 = recht.getValue();
			} else if ("UC21".equals(currentUseCase)) {
				this.rechtUC21 = recht.getValue();
			} else {
				logger.warn("Received unknown usecase '" + currentUseCase + "' from server.");
			}
		}
	}

	@Override
	public UsecaseDescription getUsecaseDescription() {
		return buildUsecaseDescription(usecase);
	}

	/**
	 * Sends the stored request and maps the returned rights. If the backend call throws, mapRechte
	 * is not reached and every field keeps its earlier value.
	 */
	@Override
	public void execute() throws IbAsccException {
		final BackendResponseData.IFbs4Usecase11Response response = this.getAsccBlService().fbs4Usecase11Online(this.requestData);
		final List<BackendResponseData.IFbs4Usecase11Response.IUserRight> userRights = response.getUserRights();
		mapRechte(userRights);
	}
}
