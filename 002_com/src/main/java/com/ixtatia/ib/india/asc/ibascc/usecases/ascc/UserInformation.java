/*
 * Fills an ASCC response folder with the current user's contact details and company/outlet data.
 * The public process looks up the user information service through the service registry and turns
 * a missing service into a backend exception. It then calls the protected overload, which builds a
 * UserInfoDataProvider and writes each value under its own identifier. Each write goes through
 * setValue, which converts a write failure into an E0023 exception naming the identifier.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;

/**
 * Get user information from the service UserInformationService and add to the response folder
 */
class UserInformation {
	private final static IBProtocol logger = IBProtocol.getLogger(UserInformation.class);

	/**
	 * Get user data from the service.
	 * 
	 * @param responseFolder
	 * @throws IbBackendException
	 */
	public void process(final IbAsccResponseFolder responseFolder) throws IbBackendException {
		// Kept outside the try so the lookup result is available to the call below it.
		UserInformationService uiService = null;

		try {
			uiService = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class)
					.getUserInformationService();
		} catch (final ServiceNotFoundException e) {
			// A missing service is reported with the login-state user error code and source,
			// keeping the original exception as cause.
			throw IbBackendExceptionBuilder.byCode(Usecase.USER_INFORMATION,
					IbErrorCodesUser.LOGIN_STATE_NOT_READABLE.getCode())
					.withSource(IbErrorCodesUser.LOGIN_STATE_NOT_READABLE.getSource())
					.withMessage("UserInformationService not found!").withThrowable(e).build();
		}

		// The protected overload lets callers supply a service instance directly instead of the
		// registry lookup.
		this.process(responseFolder, uiService);
	}

	/**
	 * Process the Service UserInformationService to provide user information data.
	 * 
	 * @param responseFolder
	 * @param uiService
	 * @throws IbBackendException
	 */
	protected void process(final IbAsccResponseFolder responseFolder, final UserInformationService uiService)
			throws IbBackendException {
		// The provider fetches company data once in its constructor; lookup failures are logged
		// there, and the company-related getters then return empty strings.
		final UserInfoDataProvider userInfoDataProvider = new UserInfoDataProvider(uiService);
		this.setValue(responseFolder, "email",
				userInfoDataProvider.getEmail());
		this.setValue(responseFolder, "fax",
				userInfoDataProvider.getFax());
		this.setValue(responseFolder, "firstName",
				userInfoDataProvider.getFirstName());
		this.setValue(responseFolder, "id", userInfoDataProvider.getId());
		this.setValue(responseFolder, "userName",
				userInfoDataProvider.getName());
		this.setValue(responseFolder, "phone",
				userInfoDataProvider.getPhone());
		// getUserData queries the service again and catches its own service exceptions, returning
		// an empty string on failure.
		this.setValue(responseFolder, "userData",
				userInfoDataProvider.getUserData());
		this.setValue(responseFolder, "companyId",
				userInfoDataProvider.getCompanyId());
		this.setValue(responseFolder, "outletCity",
				userInfoDataProvider.getOutletCity());
		this.setValue(responseFolder, "outletId",
				userInfoDataProvider.getOutletId());
		this.setValue(responseFolder, "outletName",
				userInfoDataProvider.getOutletName());
		this.setValue(responseFolder, "outletPostOfficeBox",
				userInfoDataProvider.getOutletPostOfficeBox());
		this.setValue(responseFolder, "outletRegion",
				userInfoDataProvider.getOutletRegion());
		this.setValue(responseFolder, "outletStreet",
				userInfoDataProvider.getOutletStreet());
		this.setValue(responseFolder, "outletZipCode",
				userInfoDataProvider.getOutletZipCode());
		this.setValue(responseFolder, "userId", userInfoDataProvider.getUserId());
		// The workshop id prefers the outlet id and falls back to the outlet name, so it can
		// repeat a value written above.
		this.setValue(responseFolder, "workshopId",
				userInfoDataProvider.getWorkshopId());
	}

	/**
	 * Use the helperclass to add the bezeichner and the value to the response folder.
	 * 
	 * @param responseFolder
	 * @param bezeichner
	 * @param value
	 * @throws IbBackendException
	 */
	private void setValue(final IbAsccResponseFolder responseFolder, final String bezeichner, final String value)
			throws IbBackendException {
		try {
			// Writes happen one at a time; the first failure throws, and later identifiers in
			// process are not written.
			IndiaAccessWithRelativePath.writeString(responseFolder, bezeichner, value);
		} catch (final IndiaAccessException e) {
			logger.warn(e.getMessage(), e);
			// The identifier goes into the additional info so the failing field can be told apart
			// in the error.
			throw IbBackendExceptionBuilder.byDefinition(Usecase.USER_INFORMATION, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo(bezeichner).build();
		}
	}
}
