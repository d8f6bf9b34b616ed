package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ascc.xmlBind.zbl_190.DoRedocVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_190.EnumRoutingType;
import com.ixtatia.ib.infrastructure.ascc.wrapper.EcuVehicleRequestTypeWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A wrapper class to wrap the generated class {@link DoRedocVehicleInfoRequestBO} which is binded from xml and provide
 * functionality to use the generated object as an IRedocVehicleInfoRequest. This wrapper object delegate all calls to
 * getters and setters of {@link IRedocVehicleInfoRequest} to the wrapped object
 * {@link DoRedocVehicleInfoRequestBO serviceRequestBO}
 * 
 * Additionally provides a {@link RedocVehicleInfoRequest#getServiceRequestBO()} method to retrieve the wrapped object.
 * 
 * 
 */
public class RedocVehicleInfoRequest extends RedocBaseRequestWrapper<DoRedocVehicleInfoRequestBO>
	implements BackendRequestData.IRedocVehicleInfoRequest {

	/**
	 * Constructs a {@link RedocVehicleInfoRequest} with the given finOrVin and creating a new instance of
	 * {@code DoRedocVehicleInfoRequestBO}.
	 * 
	 * @param vin the finOrVin for this {@link IRedocVehicleInfoRequest}
	 */
	public RedocVehicleInfoRequest(String vin) {
		super(new DoRedocVehicleInfoRequestBO());
		// Only finOrVin is set here. Version, routing type, certificate chain id and the ECU list
		// are left to their setters and to addEcuVehicleRequestType.
		requestBo.setFinOrVin(vin);
	}

	/**
	 * Constructs a {@link RedocVehicleInfoRequest} with a given wrapped object.
	 * 
	 * @param serviceRequestBO the wrapped object. Must not be {@code null}.
	 */
	public RedocVehicleInfoRequest(DoRedocVehicleInfoRequestBO serviceRequestBO) {
		super(serviceRequestBO);
	}

	/**
	 * Returns the wrapped object.
	 * 
	 * @return the wrapped instance of {@code DoRedocVehicleInfoRequestBO}
	 */
	public DoRedocVehicleInfoRequestBO getServiceRequestBO() {
		// Returns the wrapped instance itself, so ECUs and fields added through this wrapper are
		// visible on it.
		return requestBo;
	}

	/**
	 * Gives the static type of the wrapped object without reading requestBo, so it also works when
	 * requestBo is null.
	 */
	public Class<DoRedocVehicleInfoRequestBO> getServiceRequestBOType() {
		return DoRedocVehicleInfoRequestBO.class;
	}

	/**
	 * Sets the version of this {@link IRedocVehicleInfoRequest}
	 * 
	 * @param version the version as string
	 */
	public void setVersion(String version) {
		requestBo.setVersion(version);
	}

	/**
	 * Sets the routing type for this {@link IRedocVehicleInfoRequest}
	 * 
	 * @param type {@code SELECTIV} if selective routing should be used. {@code all} if routing should be set to all
	 */
	public void setRoutingType(String type) {
		// The string is converted with EnumRoutingType.fromValue, so it must match one of that
		// enum's values, such as SELECTIV or all. The enum value is stored, not the raw string.
		requestBo.setRoutingType(EnumRoutingType.fromValue(type));
	}

	/**
	 * Adds an instance of IEcuVehicleRequestType to this IRedocVehicleInfoRequest object
	 * 
	 * @param newEcuInstance the IEcuVehicleRequestType to add
	 */
	@Override
	public void addEcuVehicleRequestType(IEcuVehicleRequestType newEcuInstance) {
		// The cast requires an EcuVehicleRequestTypeWrapper; any other IEcuVehicleRequestType
		// implementation fails with ClassCastException, and null fails with NullPointerException.
		// The unwrapped object is stored, not the wrapper.
		requestBo.getEcus().add(((EcuVehicleRequestTypeWrapper) newEcuInstance).getEcuVehicleRequestType());
	}

	/**
	 * Gets the action code for this {@link IRedocVehicleInfoRequest}
	 * 
	 * @return the action code as string
	 */
	@Override
	public String getActionCode() {
		return requestBo.getActionCode();
	}

	/**
	 * Gets the certificateChainId for this {@link IRedocVehicleInfoRequest}
	 * 
	 * @return the certificateChainId as string
	 */
	@Override
	public String getCertificateChainId() {
		return requestBo.getCertificateChainId();
	}

	/**
	 * Sets the certificateChainId of this {@link IRedocVehicleInfoRequest}
	 * 
	 * @param certificateChainId the certificateChainId as string
	 */
	@Override
	public void setCertificateChainId(String certificateChainId) {
		requestBo.setCertificateChainId(certificateChainId);
	}

	/**
	 * Gets the list containing the IEcuVehicleRequestType instances for this {@link IRedocVehicleInfoRequest}.
	 * 
	 * If for some reason the E-Car wants to manipulate the list it should only do it through this method because this
	 * will return a copy of the list for the E-Car. This prevents the E-Car from breaking/manipulating the state of
	 * {@link IRedocVehicleInfoRequest}. State and/or invariants can only be broken through e.g.
	 * {@link IRedocVehicleInfoRequest#addEcuVehicleRequestType(IEcuVehicleRequestType)}
	 * 
	 * @return the list containing the IEcuVehicleRequestType instances for this {@link IRedocVehicleInfoRequest}.
	 */
	@Override
	public List<IEcuVehicleRequestType> getEcus() {
		// The list is rebuilt on every call, so adding to or removing from the result leaves the
		// request's own list untouched. Only addEcuVehicleRequestType adds entries.
		return requestBo.getEcus().stream().map(EcuVehicleRequestTypeWrapper::new).collect(Collectors.toList());
	}

	/**
	 * Gets the finOrVin of this IRedocVehicleInfoRequest
	 * 
	 * @return the finOrVin as string
	 */

	@Override
	public String getFinOrVin() {
		return requestBo.getFinOrVin();
	}

	/**
	 * Gets the category of this {@link IRedocVehicleInfoRequest}
	 * 
	 * @return the category as string
	 */
	@Override
	public String getCategory() {
		return requestBo.getCategory();
	}

	/**
	 * Sets the category of this {@link IRedocVehicleInfoRequest}
	 * 
	 * @param val the category as string
	 */
	@Override
	public void setCategory(String val) {
		requestBo.setCategory(val);
	}

	/**
	 * Gets the series of this {@link IRedocVehicleInfoRequest}
	 * 
	 * @return the series as string
	 */
	@Override
	public String getSeries() {
		return requestBo.getSeries();
	}

	/**
	 * Sets the series of this {@link IRedocVehicleInfoRequest}
	 * 
	 * @param val the series as string
	 */
	@Override
	public void setSeries(String val) {
		requestBo.setSeries(val);
	}

	/**
	 * Gets the modelDesignation of this {@link IRedocVehicleInfoRequest}
	 * 
	 * @return the modelDesignation as string
	 */
	@Override
	public String getModelDesignation() {
		return requestBo.getModelDesignation();
	}

	/**
	 * Sets the modelDesignation of this {@link IRedocVehicleInfoRequest}
	 * 
	 * @param val the modelDesignation as string
	 */
	@Override
	public void setModelDesignation(String val) {
		requestBo.setModelDesignation(val);
	}

}
