/*
 * Supplies the vehicle update mode (VUM) initialization task with its description, the initial
 * master ECU and the decision whether VUM is used. checkUseVum asks the common service client
 * whether the model is a softing model. Only in that case does it resolve the ECU service client
 * for the initial master ECU and read the authored isUseVum flag from its India data. Otherwise it
 * returns false. An IndiaException from either lookup is logged and rethrown as InitException with
 * the central-init error code.
 */
package com.ixtatia.ib.main.sessioninit.context;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.main.sessioninit.InitException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class InitVumModeTaskContext {


	private static final IBProtocol logger = IBProtocol.getLogger(InitVumModeTaskContext.class);
	private final ICommonServiceClient commonServiceClient;

	/**
	 * Also used as the prefix of the InitException message built in checkUseVum.
	 */
	private final String descriptionOfInitTask = "initialize vehicle update mode (vum)";

	public InitVumModeTaskContext(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	public String getTaskDescription() {
		return descriptionOfInitTask;
	}

	public IEcuBl getInitialMasterEcu() {
		return commonServiceClient.getInitialMasterEcu();
	}

	public boolean checkUseVum() throws InitException, ControlFlowException {
		logger.debug("check isUseVum");
		try {
			boolean isModelSupportingVUM = commonServiceClient.isSofting();
			// For non-softing models no ECU client is resolved and control falls through to the
			// final return false.
			if (isModelSupportingVUM) {
				logger.debug("check 'isUseVum' authored - for softing models - VUM is supported");
				boolean useVum = isUseVum();
				logger.debug("check isUseVum - authored 'isUseVum' value=" + useVum);
				return useVum;
			} else {
				logger.debug("skip check 'isUseVum' authored - for caesar models - VUM is not supported - No check possible");
			}
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
			// The original IndiaException is kept as the cause, so the underlying failure stays
			// available to whoever handles the InitException.
			throw new InitException(descriptionOfInitTask + "- relevant data was no available!",
					IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitBusinesscaseTask_ERROR).build(), e);
		}
		logger.debug("check isUseVum value=false");
		return false;
	}

	private boolean isUseVum() throws ControlFlowException, IndiaException {
		return getCommonEcuServiceClient().getIbIndiaData().isUseVum();
	}

	public boolean checkVumAvailability() {
		return true;
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		// The ECU client is resolved again on every call from whatever the service client
		// currently reports as the initial master ECU.
		return commonServiceClient.getCommonEcuServiceClientFor(getInitialMasterEcu());
	}
}
