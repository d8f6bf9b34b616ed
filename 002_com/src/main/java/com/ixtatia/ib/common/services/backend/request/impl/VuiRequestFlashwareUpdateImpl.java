/*
 * Value object for a VUI flashware update request: an application id plus the two strings
 * rdsUrlOdxf and rdsUrlContainer. The constructor sets all three, and setters can change them
 * afterwards.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class VuiRequestFlashwareUpdateImpl implements BackendRequestData.IVuiRequestFlashwareUpdate {

	/**
	 * These fields are not final because the setters replace them after construction; no value is
	 * checked for null here.
	 */
	private String applicationId;
	private String rdsUrlOdxf;
	private String rdsUrlContainer;

	public VuiRequestFlashwareUpdateImpl(String applicationId, String rdsUrlOdxf, String rdsUrlContainer) {
		super();
		this.applicationId = applicationId;
		this.rdsUrlOdxf = rdsUrlOdxf;
		this.rdsUrlContainer = rdsUrlContainer;
	}

	/**
	 * @return the applicationId
	 */
	public String getApplicationId() {
		return applicationId;
	}

	/**
	 * @param applicationId the applicationId to set
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * @return the rdsUrlOdxf
	 */
	public String getRdsUrlOdxf() {
		return rdsUrlOdxf;
	}

	/**
	 * @param rdsUrlOdxf the rdsUrlOdxf to set
	 */
	public void setRdsUrlOdxf(String rdsUrlOdxf) {
		this.rdsUrlOdxf = rdsUrlOdxf;
	}

	/**
	 * @return the rdsUrlContainer
	 */
	public String getRdsUrlContainer() {
		return rdsUrlContainer;
	}

	/**
	 * @param rdsUrlContainer the rdsUrlContainer to set
	 */
	public void setRdsUrlContainer(String rdsUrlContainer) {
		this.rdsUrlContainer = rdsUrlContainer;
	}

	@Override
	public String toString() {
		// Prints all three fields in constructor order, with null values shown as the text null.
		return "VuiRequestFlashwareUpdateImpl [applicationId=" + applicationId + ", rdsUrlOdxf=" + rdsUrlOdxf
				+ ", rdsUrlContainer=" + rdsUrlContainer + "]";
	}

}
