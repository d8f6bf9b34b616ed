/*
 * Immutable bundle of the inputs for one IbActionStep: IEcuBl, action type, modular flag, heading,
 * title bar and a service client. The name is not stored. getDiogenesName asks the service client
 * for the IEcuBl's client on every call, so the result follows whatever that client returns at
 * that moment.
 */
package com.ixtatia.ib.main.types;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class IbActionStepContext {
	private final IEcuBl ecu;
	private final IbActionType actionType;
	private final boolean isModular;
	private final String heading;
	private final String titleBar;
	private final ICommonServiceClient commonServiceClient;

	public IbActionStepContext(final IEcuBl ecu, final IbActionType actionType, final boolean isModular, final String heading,
			final String titleBar, final ICommonServiceClient commonServiceClient) {
		this.ecu = ecu;
		this.actionType = actionType;
		this.isModular = isModular;
		this.heading = heading;
		this.titleBar = titleBar;
		this.commonServiceClient = commonServiceClient;
	}

	public IbActionType getActionType() {
		return actionType;
	}

	boolean isModular() {
		return isModular;
	}

	String getHeading() {
		return heading;
	}

	String getTitleBar() {
		return titleBar;
	}

	public IEcuBl getEcu() {
		return ecu;
	}

	public String getDiogenesName() {
		// Delegates through getCommonEcuServiceClient. Nothing is cached, so repeated calls repeat
		// the lookup.
		return getCommonEcuServiceClient().getDiogenesName();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return this.commonServiceClient.getCommonEcuServiceClientFor(this.ecu);
	}

	@Override
	public String toString() {
		return "IbActionStepContext [ecu=" + ecu + ", actionType=" + actionType + ", isModular=" + isModular + ", heading="
				+ heading + ", titleBar=" + titleBar + "]";
	}

}
