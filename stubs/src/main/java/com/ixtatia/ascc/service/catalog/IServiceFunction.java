/* Replacement for the ASCC client library (served by no registry): a business object of an ASCC service, request or response. */
package com.ixtatia.ascc.service.catalog;

public interface IServiceFunction {

	/** The kind of schema a business object is written in. */
	enum SchemaType {
		XML,
		JSON
	}

	/** The type of the business object the backend answers this one with; none for an answer itself. */
	default Class<? extends IServiceFunction> getExpectedResponseType() {
		return null;
	}

	/** The schema version, the last part of the business object's package (e.g. zbl_199, v20250423). */
	default String getAsccSchemaVersion() {
		String pkg = getClass().getPackageName();
		return pkg.substring(pkg.lastIndexOf('.') + 1);
	}
}
