/*
 * Fills the user ID and organisation IDs of an outgoing service request from the logged-in user's
 * information, without overwriting values already present. create() reads the user information
 * service once and captures the ID and the resolved outlet countries. process() later copies these
 * into each request. If the service reports a user-information or authentication failure, the
 * setter is built as unavailable and process() leaves requests untouched.
 */
package com.ixtatia.ib.domain.backend.redocumentation.metainformation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.MarketCodeToCountryResolver;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.userinfo.CompanyInfo;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Set;

final class UserInformationSetter implements IMetaInformationSetter {
    
    private static final IBProtocol logger = IBProtocol.getLogger(UserInformationSetter.class);
    
    /**
     * False when create() could not read user information, in which case process() returns
     * immediately.
     */
    private final boolean sourceAvailable;
    private final String userId;
    /**
     * Ordered, duplicate-free outlet countries, empty when user information was unavailable.
     */
    private final Set<String> organisationIDs;

    private UserInformationSetter(boolean sourceAvailable, String userId, Set<String> organisationIDs) {
        this.sourceAvailable = sourceAvailable;
        this.userId = userId;
        this.organisationIDs = organisationIDs;
    }
    
    public static UserInformationSetter create() {
        
        String userId = null;
        Set<String> organisationIDs = Collections.emptySet();
        boolean sourceAvailable = false;
        
        try {
            UserInformationServiceAccess userInformationService = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
            userId = userInformationService.getId();
            organisationIDs = extractOrganisationIDs(userInformationService.getCompanyInfo());
            sourceAvailable = true;
        } catch (UserInformationException | AuthenticationFailedException e) {
            logger.info("Not filling UserInformation into ASCC Request", e);
            sourceAvailable = false;
        }
        
        return new UserInformationSetter(sourceAvailable, userId, organisationIDs);
    }
    
    private static Set<String> extractOrganisationIDs(List<CompanyInfo> companyInfos) {
        // A linked set keeps first-seen order and drops duplicates, so two companies whose outlets
        // resolve to the same country give one entry.
        final Set<String> result = Sets.newLinkedHashSet();
        if(companyInfos != null) {
            final MarketCodeToCountryResolver marketCodeToCountryResolver = new MarketCodeToCountryResolver();
            for(CompanyInfo companyInfo:companyInfos) {
                final String outletCountry = companyInfo.getOutletCountry();
                // Companies with a null or empty outlet country are skipped.
                if(!Strings.isNullOrEmpty(outletCountry)) {
                    // Known GSP market codes are mapped to a country, and a code that cannot be
                    // resolved is kept as given.
                    final String resolved = marketCodeToCountryResolver.resolveFromGspMarketCode(outletCountry).orElse(outletCountry);
                    result.add(resolved);
                }
            }
        } else {
            return result;
        }
        
        return result;
    }

    @Override
    public void process(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {
        if(!sourceAvailable) {
            return;
        }
        
        StringBuilder info = new StringBuilder();
        
        final BackendCommons.User user = serviceRequestWrapper.getUser();
        // An existing user ID is kept, and only a null or empty one is replaced.
        if(Strings.isNullOrEmpty(user.getUserId())) {
            serviceRequestWrapper.getUser().setUserId(userId);
            info.append("Filled request.user.userID=").append(userId).append(". ");
        } else {
            info.append("request.user.userID was already filled to '").append(serviceRequestWrapper.getUser().getUserId()).append("'. ");
        }
        
        final List<String> targetOrganisationIDs = serviceRequestWrapper.getUser().getOrganisationIds();
        // Collected IDs are added into the list held by the request's user, and only when that
        // list is empty, so organisation IDs already set by a caller win.
        if(targetOrganisationIDs.isEmpty()) {
            targetOrganisationIDs.addAll(organisationIDs);
            info.append("Filled request.user.organisationIDs.organisationIDs=").append(Joiner.on(',').join(organisationIDs)).append(". ");
        } else {
            info.append("request.user.organisationIDs.organisationIDs was already filled to '").append(Joiner.on(',').join(targetOrganisationIDs)).append("'. ");
        }
        
        // One debug line records, for both fields, whether the value was filled or was already
        // present.
        logger.debug(info.toString());
    }
    
}
