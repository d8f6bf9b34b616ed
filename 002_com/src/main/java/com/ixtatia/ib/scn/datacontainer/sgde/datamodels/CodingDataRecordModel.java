/*
 * Carries one coding data record as SGDECodingDataContainerModelBuilder fills it: the VCD write
 * dump service ID, the SID and DID of the matching backend segment, and the coding string as
 * upper-case hex.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.datamodels;

/**
 * One coding data record: the write service with its SID and DID and the coding string, all as
 * hex text.
 */
public class CodingDataRecordModel {

	private String serviceName;
	/**
	 * Null when the backend segment has no SID; did is null in the same way.
	 */
	private String sid;
	private String did;
	private String cs;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getCs() {
		return cs;
	}

	public void setCs(String cs) {
		this.cs = cs;
	}

	@Override
	public String toString() {
		// Text for logs only; unset fields print as null.
		return "CodingDataRecordModel [serviceName=" + serviceName + ", sid=" + sid + ", did=" + did + ", cs=" + cs + "]";
	}
}
