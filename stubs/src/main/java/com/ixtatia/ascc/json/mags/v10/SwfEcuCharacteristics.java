/* Replacement for the ASCC client library (served by no registry): JSON data class SwfEcuCharacteristics, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class SwfEcuCharacteristics {

	private ConfigCharacteristics config;
	private String id;
	private Modified modified;
	private String operationId;
	private String propertyClass;
	private String status;

	public ConfigCharacteristics getConfig() {
		return config;
	}

	public String getId() {
		return id;
	}

	public Modified getModified() {
		return modified;
	}

	public String getOperationId() {
		return operationId;
	}

	public String getPropertyClass() {
		return propertyClass;
	}

	public String getStatus() {
		return status;
	}
}
