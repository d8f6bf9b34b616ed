/*
 * Sends redocumentation requests for an aggregate. A provider is built around a
 * RedocumentationProviderContext, reads the user data from it once at construction, and keeps its
 * own aggregate number, which callers set before sending. The overload that takes a request hands
 * aggNo, userData and the request to RedocumentationModule with the DOCUMENT_HV_BATTERY_INFO use
 * case. The overload that takes only a strategy switches on the send strategy.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Constants;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.CommonServiceClient;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceConvenience;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RedocumentationProvider {
	
	private static final Logger logger = LogManager.getLogger(RedocumentationProvider.class);
	
	/**
	 * Aggregate number given to the context built by the no-argument constructor; the factory's
	 * default uses the same string.
	 */
	protected static final String VIN_IS_NOT_NEEDED = "VinIsNotNeeded";
	protected final RedocumentationProviderContext context;
    protected final UserData userData;
    /**
     * Stays null until setAggregateNumber is called. The send methods pass on this field, not the
     * context's aggregate number.
     */
    protected String aggNo;
	
	/**
	 * getUserData is called only here, so the user data stays fixed for the provider's lifetime.
	 * The user roles and the author flag are logged at info level.
	 */
	RedocumentationProvider(final RedocumentationProviderContext context) {
        this.context = context;
        userData = context.getUserData();
        logger.info(userData.getUserRoles());
        logger.info("is user author?" + new UserInformationServiceConvenience().isUserAuthor(userData));
    }
	
	/**
	 * Builds its own context with a new CommonServiceClient and the VIN_IS_NOT_NEEDED aggregate
	 * number.
	 */
	public RedocumentationProvider() {
        this(new RedocumentationProviderContext(new CommonServiceClient(), VIN_IS_NOT_NEEDED));
    }
	
	public void setAggregateNumber(String val){
		aggNo = val;
	}
	
	/**
     * @param sendStrategy
     *            enum value defining the processing type
     *            {@link Constants.Ascc.General.Request.SendStrategy}.
     * @throws IbBackendException
     */
    public void sendRequestData(final Constants.Ascc.General.Request.SendStrategy sendStrategy)
            throws ControlFlowException, IbBackendException {

        // Only SENDIMMEDIATELY is handled. Every other strategy is logged as an error and the
        // method returns without sending or throwing. A null strategy makes the switch throw
        // NullPointerException.
        switch (sendStrategy) {
        case SENDIMMEDIATELY:
            sendRedocRequestImmediately();
            break;
        default:
        	logger.error("Unknown send strategy. No data will be redocumented.");
            break;
        }
    }

	private void sendRedocRequestImmediately() {
	
	}
	
	/**
	 * sendStrategy is not read. The request always goes synchronously through
	 * RedocumentationModule, and an IbBackendException from the backend propagates.
	 */
	public void sendRequestData(final Constants.Ascc.General.Request.SendStrategy sendStrategy,
            final RedocHVInfoRequestImpl redocDocumentHVBatteryInfoRequest) throws IbBackendException {

		RedocumentationModule.sendRequestImmediately(
				aggNo, userData, redocDocumentHVBatteryInfoRequest,
                Usecase.DOCUMENT_HV_BATTERY_INFO);
    }
}
