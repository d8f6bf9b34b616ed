/*
 * Request from DAS for Log4j logging: a command string, which the processor trims and matches
 * case-insensitively, and a base file name.
 */
package com.ixtatia.ib.dasinterface.usecases.log4j;

import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;

/**
 * The request class from DAS for the Log4j logging.
 */
public class Log4jDasRequest extends CommonDasRequest {

	/** The command. */
	private String command;

	/**
	 * Base name only; Log4jDasProcessor adds the "IndiaDebug_" prefix and the log extension.
	 */
	private String filenameWithoutExtension;

	/**
	 * @return the command
	 */
	public String getCommand() {
		return command;
	}

	/**
	 * @param command
	 *            the command to set
	 */
	public void setCommand(String command) {
		this.command = command;
	}

	public String getFilenameWithoutExtension() {
		return filenameWithoutExtension;
	}

	public void setFilenameWithoutExtension(String filenameWithoutExtension) {
		this.filenameWithoutExtension = filenameWithoutExtension;
	}

	@Override
	public String toString() {
		// The file name appears under the label "fin".
		return "Log4jDasRequest{" + "command='" + command + '\'' + ", fin='" + filenameWithoutExtension + '\'' + '}';
	}
}
