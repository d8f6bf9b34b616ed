/*
 * Copies the logged-in user's ID and organisation IDs into a request's user block, filling only
 * empty fields. The constructor reads both from the user information service once. Organisation
 * IDs are the outlet countries of the user's companies, mapped from a market code to a country
 * where the resolver knows the code. If reading fails with a user-information or authentication
 * error, process leaves every request unchanged.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.OrganisationsList;
import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.MarketCodeToCountryResolver;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.userinfo.CompanyInfo;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Set;

class UserInformationSetter {

	private static final IBProtocol logger = IBProtocol.getLogger(UserInformationSetter.class);

	private String userId;
	/**
	 * Starts empty so that a null company list still yields an empty, non-null set.
	 */
	private Set<String> organisationIDs = Collections.emptySet();
	private boolean sourceAvailable;


	public UserInformationSetter() {
		try {
			UserInformationServiceAccess userInformationService = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
			
			userId = userInformationService.getId();

			organisationIDs = extractOrganisationIDs(userInformationService.getCompanyInfo());

			sourceAvailable = true;

		} catch (UserInformationException | AuthenticationFailedException e) {
			logger.info("Not filling UserInformation into ASCC Request", e);
			sourceAvailable = false;
		}
	}

	private Set<String> extractOrganisationIDs(List<CompanyInfo> companyInfos) {
		// A linked hash set keeps first-seen order and drops duplicates, so two companies in the
		// same outlet country give one ID.
		Set<String> result = Sets.newLinkedHashSet();
		if(companyInfos != null) {
			MarketCodeToCountryResolver marketCodeToCountryResolver = new MarketCodeToCountryResolver();
			for (CompanyInfo companyInfo : companyInfos) {
				String outletCountry = companyInfo.getOutletCountry();
				// Companies with a null or empty outlet country contribute nothing.
				if(!Strings.isNullOrEmpty(outletCountry)) {
					// A code the resolver does not know is kept unchanged rather than dropped.
					String resolved = marketCodeToCountryResolver.resolveFromGspMarketCode(outletCountry).orElse(outletCountry);
					result.add(resolved);
				}
			}
		}
		return result;
	}


	public void process(ServiceRequest<? extends IServiceFunction> request) {
		// Set only in the constructor, so one failed lookup disables this instance for every
		// request.
		if (!sourceAvailable){
			return;
		}

		StringBuilder info = new StringBuilder();

		if(request.getUser() == null) {
			request.setUser(new User());
		}

		
		// A user ID already set by the caller is kept, and the message records which case
		// happened.
		if (Strings.isNullOrEmpty(request.getUser().getUserID())) {
			request.getUser().setUserID(userId);
			info.append("Filled request.user.userID=" + userId + ". ");
		} else {
			info.append("request.user.userID was already filled to '" + request.getUser().getUserID() + "'. ");
		}


		if (request.getUser().getOrganisationIDs() == null) {
			request.getUser().setOrganisationIDs(new OrganisationsList());
		}
		// addAll relies on getOrganisationID returning the list held by the request, since the
		// list is never set back.
		List<String> targetOrganisationIDs = request.getUser().getOrganisationIDs().getOrganisationID();
		// A non-empty caller list is left untouched, not merged with the session's IDs.
		if (targetOrganisationIDs.isEmpty()) {
			targetOrganisationIDs.addAll(organisationIDs);
			info.append("Filled request.user.organisationIDs.organisationIDs=" + Joiner.on(',').join(organisationIDs) + ". ");
		} else {
			info.append("request.user.organisationIDs.organisationIDs was already filled to '" + Joiner.on(',').join(targetOrganisationIDs) + "'. ");
		}

		// The summary is logged once per call at debug level, covering both fields.
		logger.debug(info.toString());
	}

}
