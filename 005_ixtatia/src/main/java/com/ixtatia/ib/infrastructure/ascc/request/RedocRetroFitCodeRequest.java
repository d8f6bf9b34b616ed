package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ascc.xmlBind.zbl_190.RetrofitCodeRequestBO;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

/**
 * A wrapper class to wrap the generated class {@link RetrofitCodeRequestBO} which is binded from xml and provide
 * functionality to use the generated object as an IRetroFitCodeRequest. This wrapper object delegate all calls to
 * getters and setters of {@link IRedocRetroFitCodeRequest} to the wrapped object
 * {@link RetrofitCodeRequestBO serviceRequestBO}
 * 
 * Additionally provides a {@link RedocRetroFitCodeRequest#getServiceRequestBO()} method to retrieve the wrapped object.
 * 
 * 
 */
public class RedocRetroFitCodeRequest extends RedocBaseRequestWrapper<RetrofitCodeRequestBO>
	implements BackendRequestData.IRedocRetroFitCodeRequest {

	/**
	 * Constructs a {@link RedocRetroFitCodeRequest} with the given finOrVin and creating a new instance of
	 * {@code RetrofitCodeRequestBO}.
	 * 
	 * @param vin the finOrVin for this {@link IRedocRetroFitCodeRequest}
	 */
	public RedocRetroFitCodeRequest(String vin) {
		// A fresh business object is created and only finOrVin is written into it. Category,
		// series, model designation and the redoc flag stay as the new object holds them until
		// their setters run.
		super(new RetrofitCodeRequestBO());
		requestBo.setFinOrVin(vin);
	}

	/**
	 * Constructs a {@link RedocRetroFitCodeRequest} with a given wrapped object.
	 * 
	 * @param serviceRequestBO the wrapped object. Must not be {@code null}.
	 */
	public RedocRetroFitCodeRequest(RetrofitCodeRequestBO serviceRequestBO) {
		super(serviceRequestBO);
	}

	/**
	 * Returns the wrapped object.
	 * 
	 * @return the wrapped instance of {@code RetrofitCodeRequestBO}
	 */
	public RetrofitCodeRequestBO getServiceRequestBO() {
		// Returns the wrapped instance itself, not a copy. Changes made on it are seen by every
		// getter of this wrapper, and setter calls on the wrapper are seen through it.
		return requestBo;
	}

	public Class<RetrofitCodeRequestBO> getServiceRequestBOType() {
		// Gives the static type of the wrapped object from the class literal. The answer does not
		// depend on requestBo, and it is the same even when requestBo is null.
		return RetrofitCodeRequestBO.class;
	}

	/**
	 * Gets the action code for this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @return the action code as string
	 */
	@Override
	public String getActionCode() {
		return requestBo.getActionCode();
	}

	/**
	 * Gets the added codes for this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @return list of codes as strings
	 */
	@Override
	public List<String> getAddedCodes() {
		return requestBo.getAddedCodes();
	}

	/**
	 * Gets the deleted codes for this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @return list of codes as strings
	 */
	@Override
	public List<String> getDeletedCodes() {
		return requestBo.getDeletedCodes();
	}

	/**
	 * Whether this is a redoc code for this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @return {@code true} if this is a redoc code {@code false} otherwise
	 */
	public boolean isRedocCode() {
		return requestBo.isRedocCode();
	}

	/**
	 * Sets the redoc code. Intended to be invoked by the framework.
	 * 
	 * @param redoc {@code true} if this is a redoc code {@code false} otherwise
	 */
	@Override
	public void setRedocCode(boolean redoc) {
		// Writes straight into the wrapped object, so a reference obtained earlier from
		// getServiceRequestBO sees the new value.
		requestBo.setRedocCode(redoc);
	}

	/**
	 * Gets the finOrVin of this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @return the finOrVin as string
	 */
	@Override
	public String getFinOrVin() {
		return requestBo.getFinOrVin();
	}

	/**
	 * Gets the category of this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @return the category as string
	 */
	@Override
	public String getCategory() {
		return requestBo.getCategory();
	}

	/**
	 * Sets the category of this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @param val the category as string
	 */
	@Override
	public void setCategory(String val) {
		requestBo.setCategory(val);
	}

	/**
	 * Gets the series of this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @return the series as string
	 */

	@Override
	public String getSeries() {
		return requestBo.getSeries();
	}

	/**
	 * Sets the series of this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @param val the series as string
	 */
	@Override
	public void setSeries(String val) {
		requestBo.setSeries(val);
	}

	/**
	 * Gets the modelDesignation of this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @return the modelDesignation as string
	 */
	@Override
	public String getModelDesignation() {
		return requestBo.getModelDesignation();
	}

	/**
	 * Sets the modelDesignation of this {@link IRedocRetroFitCodeRequest}
	 * 
	 * @param val the modelDesignation as string
	 */
	@Override
	public void setModelDesignation(String val) {
		requestBo.setModelDesignation(val);
	}

}
