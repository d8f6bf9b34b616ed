/*
 * Copies alias, id and context from a generated ComponentResponseType at construction, so later
 * changes to the source object are not seen through this wrapper.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.ComponentResponseType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

// don't forget to update the toString() method when adding new field!
class ComponentResponseTypeWrapper implements BackendResponseData.ComponentResponseType {

	private final String alias;
	private final String id;
	/**
	 * Context has no getter and is kept only for the toString output.
	 */
	private final String context;

	public ComponentResponseTypeWrapper(
			ComponentResponseType componentResponseType) {
		this.alias = componentResponseType.getAlias();
		this.id = componentResponseType.getId();
		this.context = componentResponseType.getContext();
	}

	@Override
	public String getAlias() {
		return this.alias;
	}

	@Override
	public String getId() {
		return this.id;
	}

	/**
	 * For example, alias X, id 7 and a null context print as Component [alias=X, id=7,
	 * context=null].
	 */
	@Override
	public String toString() {
		return String.format("Component [alias=%s, id=%s, context=%s]", alias, id, context);
	}
}
