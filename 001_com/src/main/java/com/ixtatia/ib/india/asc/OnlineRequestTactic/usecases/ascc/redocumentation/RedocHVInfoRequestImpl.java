/*
 * Request wrapper for the high-voltage battery redocumentation call. It wraps a
 * DoRedocHighVoltageBatteryInfoRequestBO and carries the RedocDocumentHVBatteryInfoRequest built
 * by the module in its aggregates field. It always reports DOCUMENT_HV_BATTERY_INFO as its use
 * case. It returns null for vehicle-level data and ignores their setters, because this request is
 * about a battery aggregate rather than a vehicle.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.ascc.xmlBind.zbl_197.DoRedocHighVoltageBatteryInfoRequestBO;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper.RedocBaseRequestWrapper;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.OnlineRequestTacticUseCases;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.request.RedocDocumentHVBatteryInfoRequest;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserData;

public class RedocHVInfoRequestImpl
		extends RedocBaseRequestWrapper<DoRedocHighVoltageBatteryInfoRequestBO>
		implements BackendRequestData.DocumentHVBatteryInfoRequestData {

	/**
	 * Package-private, so RedocHVBatteryModule reads it directly when logging. It is null until
	 * setAggregates runs.
	 */
	RedocDocumentHVBatteryInfoRequest aggregates;

	public RedocHVInfoRequestImpl(final DoRedocHighVoltageBatteryInfoRequestBO serviceRequestBO) {
		super(serviceRequestBO);

	}

	public RedocHVInfoRequestImpl(final String aggNo, final UserData userData) {
		this(new DoRedocHighVoltageBatteryInfoRequestBO());

	}

	public DoRedocHighVoltageBatteryInfoRequestBO getServiceRequestBO() {
		return requestBo;
	}

	public Class<DoRedocHighVoltageBatteryInfoRequestBO> getServiceRequestBOType() {
		return DoRedocHighVoltageBatteryInfoRequestBO.class;
	}

	public void setVersion(String version) {
		requestBo.setVersion(version);
	}

	@Override
	public String toString() {
		// Requires setAggregates to have been called first, since aggregates is dereferenced. The
		// aggregate id and repair type 1 are joined with no separator.
		return new StringBuilder().append("RedocHVInfoRequestImpl [aggregates=").append(aggregates.getAggregateId())
				.append(aggregates.getRepair_type_1()).append("]").toString();
	}

	public OnlineRequestTacticUseCases getUsecase() {
		return OnlineRequestTacticUseCases.DOCUMENT_HV_BATTERY_INFO;

	}

	/**
	 * Vehicle identification does not apply to this request, so this and the other vehicle getters
	 * below return null.
	 */
	@Override
	public String getFinOrVin() {

		return null;
	}

	@Override
	public String getActionCode() {

		return null;
	}

	@Override
	public String getCategory() {

		return null;
	}

	@Override
	public void setCategory(final String val) {
	}

	@Override
	public String getSeries() {

		return null;
	}

	@Override
	public void setSeries(final String val) {

	}

	@Override
	public String getModelDesignation() {

		return null;
	}

	@Override
	public void setModelDesignation(final String val) {

	}

	@Override
	public RedocDocumentHVBatteryInfoRequest getAggregates() {
		return aggregates;
	}

	@Override
	public void setAggregates(final RedocDocumentHVBatteryInfoRequest aggregates) {

		this.aggregates = aggregates;
	}

}
