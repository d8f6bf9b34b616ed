/*
 * Package-private holder for three strings (version, status and vuiSchema) that RequestBaseModel
 * carries as its VumInfo; all start null and change only through the setters.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

class VumInfo {

	private String version;
	private String status;
	private String vuiSchema;

	public VumInfo() {

	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVuiSchema() {
		return vuiSchema;
	}

	public void setVuiSchema(String vuiSchema) {
		this.vuiSchema = vuiSchema;
	}

	@Override
	public String toString() {
		// Output reads "VumInfo [version=null, status=null, vuiSchema=null]" until the setters
		// have run.
		StringBuilder builder = new StringBuilder();
		builder.append("VumInfo [version=");
		builder.append(version);
		builder.append(", status=");
		builder.append(status);
		builder.append(", vuiSchema=");
		builder.append(vuiSchema);
		builder.append("]");
		return builder.toString();
	}

}
