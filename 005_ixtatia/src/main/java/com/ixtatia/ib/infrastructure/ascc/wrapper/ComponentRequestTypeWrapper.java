/*
 * Builds or wraps a generated ComponentRequestType. The public constructor starts a fresh object
 * with alias and id. The package-private constructor and getComponentRequestType let other classes
 * in the package wrap an existing object or take the built one.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.ComponentRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class ComponentRequestTypeWrapper implements BackendRequestData.IComponentRequestType {

	private final ComponentRequestType objectToWrap;

	ComponentRequestTypeWrapper(ComponentRequestType objectToWrap) {
		this.objectToWrap = objectToWrap;
	}

	/**
	 * Only alias and id are set here; context and the additional-data flag are left to their
	 * setters.
	 */
	public ComponentRequestTypeWrapper(String alias, String id) {
		this(new ComponentRequestType());
		this.objectToWrap.setAlias(alias);
		this.objectToWrap.setId(id);
	}

	@Override
	public String getContext() {
		return objectToWrap.getContext();
	}

	public void setContext(String value) {
		objectToWrap.setContext(value);
	}

	@Override
	public Boolean isAdditionalData() {
		return objectToWrap.isAdditionalData();
	}

	public void setAdditionalData(Boolean value) {
		objectToWrap.setAdditionalData(value);
	}

	@Override
	public String getId() {
		return objectToWrap.getId();
	}

	@Override
	public void setId(String val) {
		objectToWrap.setId(val);

	}

	@Override
	public String getAlias() {
		return objectToWrap.getAlias();
	}

	public void setAlias(String value) {
		objectToWrap.setAlias(value);
	}

	/**
	 * Returns the wrapped object itself, so setter calls on this wrapper made afterwards still
	 * change it.
	 */
	ComponentRequestType getComponentRequestType() {
		return objectToWrap;
	}

}
