package com.ixtatia.ib.dasinterface.usecases.ascc.flashware;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasRequest;

/**
 * Input for flashware calculation. doVedocRequest defaults to true, so a request that leaves it
 * out still asks for Vedoc.
 */
public class FlashwareCalculationDasRequest extends AsccCommonDasRequest {

	@DasComment("Vin to do flashware calculation for")
	private String vin;

	@DasComment("do Vedoc request also")
	private boolean doVedocRequest = true;

	/**
	 * When non-empty, this path is used instead of the inline finlog string.
	 */
	@DasComment("Path of finlog source file - request data")
	private String finlogSourcePathname;

	/**
	 * When non-empty, the resulting finlog is saved here on both the online path and the fallback
	 * load path.
	 */
	@DasComment("Path of finlog target file - response data")
	private String finlogTargetPathname;

	@DasComment("Finlog as string.")
	private String finlog;

	/**
	 * @return vin
	 */
	public String getVin() {
		return vin;
	}

	/**
	 * @param vin
	 *            as String
	 */
	public void setVin(String vin) {
		this.vin = vin;
	}

	/**
	 * @return true if Vedoc request should be done
	 */
	public boolean isDoVedocRequest() {
		return doVedocRequest;
	}

	/**
	 * @param doVedocRequest
	 *            true if Vedoc request should be done
	 */
	public void setDoVedocRequest(boolean doVedocRequest) {
		this.doVedocRequest = doVedocRequest;
	}

	/**
	 * @return the finlogSourcePathname
	 */
	public String getFinlogSourcePathname() {
		return finlogSourcePathname;
	}

	/**
	 * @param finlogSourcePathname
	 *            the finlogSourcePathname to set
	 */
	public void setFinlogSourcePathname(String finlogSourcePathname) {
		this.finlogSourcePathname = finlogSourcePathname;
	}

	/**
	 * @return the finlogTargetPathname
	 */
	public String getFinlogTargetPathname() {
		return finlogTargetPathname;
	}

	/**
	 * @param finlogTargetPathname
	 *            the finlogTargetPathname to set
	 */
	public void setFinlogTargetPathname(String finlogTargetPathname) {
		this.finlogTargetPathname = finlogTargetPathname;
	}
	
	public String getFinlog() {
		return finlog;
	}
	
	public void setFinlog(String finlog) {
		this.finlog = finlog;
	}
}
