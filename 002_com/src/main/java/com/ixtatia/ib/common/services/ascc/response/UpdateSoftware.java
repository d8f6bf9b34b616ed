/*
 * Mutable bean describing one software item of an update: its application id, part number,
 * priority, version and the files to load. The file list uses the UpdateFile type imported from
 * the backend package. Each value is stored as given, with no checks.
 */
package com.ixtatia.ib.common.services.ascc.response;

import com.ixtatia.ib.infrastructure.backend.UpdateFile;

import java.util.List;

public class UpdateSoftware {

	private String flashwareApplicationId;
	private String softwarePartNumber;
	/**
	 * Defaults to 0 when setPriority is never called.
	 */
	private int priority;
	private String version;
	private List<UpdateFile> files;

	public String getFlashwareApplicationId() {
		return flashwareApplicationId;
	}

	public void setFlashwareApplicationId(final String flashwareApplicationId) {
		this.flashwareApplicationId = flashwareApplicationId;
	}

	public String getSoftwarePartNumber() {
		return softwarePartNumber;
	}

	public void setSoftwarePartNumber(final String softwarePartNumber) {
		this.softwarePartNumber = softwarePartNumber;
	}

	/**
	 * Text form of priority: for example, 3 becomes "3", and an unset priority gives "0".
	 */
	public String getStrPriority() {
		return String.valueOf(priority);
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(final int priority) {
		this.priority = priority;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public List<UpdateFile> getFiles() {
		return files;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getFiles.
	 */
	public void setFiles(final List<UpdateFile> files) {
		this.files = files;
	}

	@Override
	public String toString() {
		return "UpdateSoftware [flashwareApplicationId=" + getFlashwareApplicationId() + ", softwarePartNumber="
				+ getSoftwarePartNumber() + ", priority=" + getPriority() + ", version=" + getVersion() + ", files="
				+ getFiles() + "]";
	}

}
