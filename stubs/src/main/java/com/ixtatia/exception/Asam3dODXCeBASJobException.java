/* Replacement for the maker's diagnosis exceptions library (served by no registry): a certificate job of the MCD server failed; tells the job's position, class and negative response code. */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.exception.CommunicationException;

public class Asam3dODXCeBASJobException extends CommunicationException {

	private static final long serialVersionUID = 1L;

	private final int jobPosition;
	private final int jobClassValue;
	private final int jobNRC;

	public Asam3dODXCeBASJobException(String message, int jobPosition, int jobClassValue, int jobNRC) {
		super(message);
		this.jobPosition = jobPosition;
		this.jobClassValue = jobClassValue;
		this.jobNRC = jobNRC;
	}

	public int getJobPosition() {
		return jobPosition;
	}

	public int getJobClassValue() {
		return jobClassValue;
	}

	public int getJobNRC() {
		return jobNRC;
	}
}
