package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendErrorCodeDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;
import com.google.common.base.Strings;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Turns an ASCC redoc response into either a normal return or an IbBackendException.
 */
class RedocImplContext {

	private static final Logger logger = LogManager.getLogger(RedocImplContext.class);

	public RedocImplContext() {
	}

	/**
	 * Evaluate response state of ASCC call. The 'total state' is used if present,
	 * otherwise the service state of the service info.
	 * 
	 * @param serviceResponse ASCC response to evaluate state of
	 * @throws IbBackendException if the response is missing, or if the response state
	 *         (determined as described) has anything else as code "0", or if it has
	 *         code "0" but carries message information.
	 */
	public void throwExceptionIfResponseIncomplete(final ServiceResponse<IServiceFunction> serviceResponse, final Usecase usecase) throws IbBackendException {

		if (serviceResponse == null) {
			logger.error("IbAscc", "serviceResponse == null!");
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0008).build();
		} else {
			// When neither a total state nor a service state is present, this is null and the
			// method returns without throwing.
			final ResponseState responseState = getResponseState(serviceResponse);

			if (responseState != null) {

				final int state = responseState.getState();
				final String msg = responseState.getMsg();
				final String msgCode = responseState.getMsgCode();
				final String msgSource = responseState.getMsgSource();

				// Any nonzero state fails, and the message code selects the exception.
				if (state != 0) {
					throw IbBackendExceptionBuilder.byCode(usecase, msgCode)
							.withState(state)
							.withSource(msgSource)
							.withMessage(msg)
							.build();

				} else {
					// State 0 still fails if any message field is filled, for example msg "" with
					// msgCode "E1".
					if (isErrorMessageAvailable(msg, msgCode, msgSource)) {
						logger.error("State is 0 (ok) and message information is set.");
						throw IbBackendExceptionBuilder.byCode(usecase, msgCode)
								.withSource(msgSource)
								.withMessage(msg)
								.build();
					}
				}
			}
		}

	}

	/**
	 * @param msg checked
	 * @param msgCode checked
	 * @param msgSource checked
	 * @returns true if not all error message relevant values (msg, msgCode, msgSource)
	 *          are empty, else false.
	 */
	private static boolean isErrorMessageAvailable(final String msg, final String msgCode, final String msgSource) {
		// This is false only when all three are null or empty. Example: null, "", "" gives false.
		return !(Strings.isNullOrEmpty(msg) && 
				 Strings.isNullOrEmpty(msgCode) &&
				 Strings.isNullOrEmpty(msgSource));
	}

	private ResponseState getResponseState(final ServiceResponse<?> serviceResponse) {

		// The total state takes precedence whenever present, even if a service state exists.
		final ResponseState totalState = serviceResponse.getTotalState();
	
		final ResponseState serviceState;
		{
			final Service service = serviceResponse.getService();
			if (service != null) {
				// A missing Service is allowed; the total state may still be used.
				serviceState = service.getServiceState();
			} else {
				serviceState = null;
				logger.warn("IbAscc", "serviceResponse.getServiceInfo() == null!");
			}
		}

		if (totalState == null) {
			logger.warn("IbAscc", "serviceResponse.getTotalState() == null!");
		} 
		if (serviceState == null) {
			logger.warn("IbAscc", "serviceResponse.getServiceInfo().getServiceState() == null!");
		}
		final ResponseState returnState;
		if (totalState != null) {
			logger.debug("Using serviceResponse.getTotalState() for response information.");
			returnState = totalState;
		} else if (serviceState != null) {
			logger.debug("Using serviceResponse.getServiceInfo().getServiceState() for response information.");
			returnState = serviceState;
		}  else {
			returnState = null;
			// Callers must treat null as having no state, and the check then passes.
			logger.error("IbAscc", "No response state available! Error information cannot be evaluated.");
		}
		return returnState;
	}
	
}
