/*
 * Holds the outcome of a CVN read, which starts as NOT_SET until one of the setters overwrites it
 * with a status.
 */
package com.ixtatia.ib.india.ecucomm;

public class ReadCvnResult {

	
	private ReadCvnStatus result = ReadCvnStatus.NOT_SET;
	
	
	
	public ReadCvnStatus getResult() {
		return result;
	}

	public void setNotRelevant() {
		this.result = ReadCvnStatus.CVN_NOT_RELEVANT;
	}

	public void setOk() {
		this.result = ReadCvnStatus.CVN_OK;
	}

	public void setNok() {
		this.result = ReadCvnStatus.CVN_NOK;
	}
	
}
