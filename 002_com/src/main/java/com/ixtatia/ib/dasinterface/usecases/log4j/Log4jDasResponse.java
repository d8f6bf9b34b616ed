/*
 * Holds what Log4jDasProcessor sends back: the name and absolute path of the log that was started,
 * or of the zip, or plain log, produced on stop.
 */
package com.ixtatia.ib.dasinterface.usecases.log4j;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

/**
 * The response class to DAS for the Log4j logging.
 */
public class Log4jDasResponse extends CommonDasResponse {

	private String logfileName;
	private String logfilePath;

	public String getLogfileName() {
		return logfileName;
	}

	public void setLogfileName(String logfileName) {
		this.logfileName = logfileName;
	}

	public String getLogfilePath() {
		return logfilePath;
	}

	public void setLogfilePath(String logfilePath) {
		this.logfilePath = logfilePath;
	}
}
