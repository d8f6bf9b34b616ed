/*
 * Converts the GET_AGGREGATE_INFO use case between the internal request and response objects and
 * the ASCC service messages. transferRequestData builds a ServiceRequest that carries the current
 * user's ID, the aggregate number as search value, and a search category and aggregate type with a
 * default for an empty category. executeServiceCallOnline sends it through IAsccOnline with a
 * timeout. transferResponseData flattens the aggregate's repair data, reess code and production
 * serial number into a GetAggregateInfoResponseImpl. The userId field is written only by
 * createUser, so an instance keeps the last ID that method found.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.aggregateInfo;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ascc.xmlBind.zbl_197.AggregateInfoResponseType;
import com.ixtatia.ascc.xmlBind.zbl_197.GetAggregateInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_197.GetAggregateInfoResponseBO;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.OnlineUsecaseDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.request.GetAggregateInfoRequestDataImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.response.GetAggregateInfoResponseImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInfoDataProvider;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceConvenience;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class GetAggregateInfoDefinition
		implements
		OnlineUsecaseDefinition<GetAggregateInfoRequestBO, GetAggregateInfoResponseBO, GetAggregateInfoRequestDataImpl, GetAggregateInfoResponseImpl> {

	/** Logger for this class */
	private static final Logger logger = LogManager
			.getLogger(GetAggregateInfoDefinition.class);

	/** Use case representation */
	private static final Usecase usecase = Usecase.GET_AGGREGATE_INFO;
	
	/**
	 * Set only when createUser finds a non-empty provider ID. Otherwise it keeps its earlier
	 * value, which may be null.
	 */
	private String userId;

	// ------------------------ class methods ------------------------

	public String getDescription() {
		return usecase.getDescription();
	}

	public Usecase getUsecase() {
		return usecase;
	}

	/**
	 * Most getter chains here are followed without null checks. A response without aggregates,
	 * reess code or repair data therefore ends in a NullPointerException.
	 */
	@Override
	public GetAggregateInfoResponseImpl transferResponseData(final ServiceResponse<GetAggregateInfoResponseBO> asccResponse)throws OnlineRequestAccessException {
		GetAggregateInfoResponseImpl response = null;
		
		final AggregateInfoResponseType strResponse1 = asccResponse.getServiceResponseBO().getAggregates();
		// toString is called on the reess code, so a null code fails here before any repair data
		// is read.
		final String strResponse2 = asccResponse.getServiceResponseBO().getAggregates().getReessCode().toString();
		
		logger.info("Response content is type and value" + strResponse1.toString()+ strResponse2.toString());
		
		// A null repair type is replaced by the reess code text; for example, type null and code X
		// gives repair_types X. The numbered repair_type fields below keep the raw value, which
		// may still be null.
		String repair_types= asccResponse.getServiceResponseBO().getAggregates().getRepairData().getRepairType();
		if(repair_types == null)
			repair_types = strResponse2;
		// Objects.toString with a null default keeps a missing timestamp as null rather than the
		// text "null".
		final String timeStamp = Objects.toString(asccResponse.getServiceResponseBO().getAggregates().getRepairData().getTimestamp(), null);
		final String no_Of_repairs = asccResponse.getServiceResponseBO().getAggregates().getRepairData().getRepairCount();
		final String repair_type_1 = asccResponse.getServiceResponseBO().getAggregates().getRepairData().getRepairType();
		final String repair_type_2 = asccResponse.getServiceResponseBO().getAggregates().getRepairData().getRepairType();
		final String repair_type_3 = asccResponse.getServiceResponseBO().getAggregates().getRepairData().getRepairType();
		final String repair_timestamp_1 = Objects.toString(asccResponse.getServiceResponseBO().getAggregates().getRepairData().getTimestamp(), null);
		final String repair_timestamp_2 = Objects.toString(asccResponse.getServiceResponseBO().getAggregates().getRepairData().getTimestamp(), null);
		final String repair_timestamp_3 = Objects.toString(asccResponse.getServiceResponseBO().getAggregates().getRepairData().getTimestamp(), null);
		
		final String productionSerialNumber = asccResponse.getServiceResponseBO().getAggregates().getProductionSerialNumber();
		
		logger.info("repair_types" + repair_types);
		// ----- mapping the response
		response = new GetAggregateInfoResponseImpl(
				repair_types,
				timeStamp,
				no_Of_repairs,
                repair_type_1,
                repair_type_2,
                repair_type_3,
                repair_timestamp_1,
                repair_timestamp_2,
                repair_timestamp_3,
                productionSerialNumber);

		logger.debug("Response content: " + response);
		return response;
	}

	
	@Override
	public ServiceRequest<GetAggregateInfoRequestBO> transferRequestData(
			final GetAggregateInfoRequestDataImpl request) throws OnlineRequestAccessException {

				final ServiceRequest<GetAggregateInfoRequestBO> serviceRequest= new ServiceRequest<>(); 
				final GetAggregateInfoRequestBO serviceRequestBO = new GetAggregateInfoRequestBO();
				// ----- set client element
				if (serviceRequest.getClient() == null) {
					serviceRequest.setClient(new Client());
				}
				//Print request info on console
				List<String[]> logTable = new ArrayList<>();
				logger.debug("Request content" + " (specific):");
				logTable.add(new String[]{"<i>Request content</i>", 
						"<i>(specific)</i>"});
				// The user ID is fetched from the user information service in ServiceRegistry each
				// time a request is built.
				final UserData userData = new UserInformationServiceConvenience().getUserData(ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class));
				User user = new User();
				user.setUserID(userData.getUserId());
				serviceRequest.setUser(user);
				logger.info("service request user data"+user.getUserID());
				
				logTable.add(new String[] { "AggregateNo", (request.getAggregateNumber()) });
				serviceRequestBO.setSearchValue(request.getAggregateNumber());
				
				serviceRequestBO.setSearchCategory(request.getSearchCategory());
				// An empty category is replaced by highVoltageBattery. A null category throws
				// NullPointerException from equals, both here and in the check below.
				if(request.getSearchCategory().equals(""))
					serviceRequestBO.setSearchCategory("highVoltageBattery");
				else{
					
					logger.info("request.getSearchCategory()" +request.getSearchCategory());
					serviceRequestBO.setSearchCategory(request.getSearchCategory());
				}
			
				// The aggregate type default also depends on the search category, not on the type.
				// With category "" the type becomes highVoltageBattery whatever the request held;
				// with category X the request's type is copied unchanged, even if it is empty.
				if(request.getSearchCategory().equals(""))
				serviceRequestBO.setAggregateType("highVoltageBattery");
				else{

					logger.info("request.getAggregateType()" +request.getAggregateType());
					serviceRequestBO.setAggregateType(request.getAggregateType());
				}

				logger.info("request.getSearchCategory()1"+request.getSearchCategory());
				logger.info("request.getAggregateType()1"+request.getAggregateType());
						
				logger.info("service request"+serviceRequestBO.getAggregateType());
				// A fixed schema version string is sent with every request.
				serviceRequestBO.setVersion("1.9.7");
				
				logger.info("logTable data"+logTable.toString());
				// The business object is attached only after all its fields are set, so the
				// returned request is complete.
				serviceRequest.setServiceRequestBO(serviceRequestBO);
				return serviceRequest;
	}
	
	@Override
	public ServiceResponse<GetAggregateInfoResponseBO> executeServiceCallOnline(
			final ServiceRequest<GetAggregateInfoRequestBO> asccRequest,
			final GetAggregateInfoRequestDataImpl ibRequest, final long timeout,
			final IAsccOnline asccOnline) {

		// A null response and an AsccException both lead to a null return, so callers must check
		// for null. The exception only reaches the info log as its message.
		try {
			final ServiceResponse<GetAggregateInfoResponseBO> resp = asccOnline
					.executeServiceCall(asccRequest, timeout);
			if (resp != null) {
				logger.info(" response recieved");
				return resp;
			}else{
				logger.info(" No response recieved");
				return resp;
			}

		} catch (AsccException e) {

			logger.info("Ascc exception" + e.getLocalizedMessage());
			return null;
		}
	}

	/**
	 * Create the user from UserInfoDataProvider
	 * @param logTable
	 * @return User
	 */
	User createUser(final List<String[]> logTable) {

		final User user = new User();
		logger.info("Retrieving user details");
		
		final UserInfoDataProvider userInfo = new UserInfoDataProvider();
		logger.info(userInfo.toString());
		
		// A non-empty provider ID is used and saved in userId. Otherwise the fixed ID TESTUSER is
		// set on the user while userId keeps its old value.
		if(userInfo.getUserId() != null && !userInfo.getUserId().isEmpty()){
			logger.debug(" -UserID not null:");
			userId = userInfo.getUserId();
			
			logger.debug(" UserID: " + userId);
			
			user.setUserID(userId);
		}
		else{
			logger.debug(" UserID was null,so fetching manually hardcoded data:");
			user.setUserID("TESTUSER");
		}
		logger.debug(" -UserID: " + userId);

		// This logs the userId field, not the ID set on the user, so in the fallback case the row
		// shows the earlier value or null.
		logTable.add(new String[]{"UserID", userId});

		return user;
	}


}
