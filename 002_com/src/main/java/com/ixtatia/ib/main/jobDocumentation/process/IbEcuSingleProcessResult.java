package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * Process results for one ECU.
 *
 */
public class IbEcuSingleProcessResult {

	/**
	 * The ECU for which the processes were executed.
	 */
	private final IEcuBl ecu;

	/**
	 * The process results for the given ECU.
	 */
	private final IbProcessResults ibProcessResults;

	/**
	 * Constructor.
	 * 
	 * @param ecu
	 *            The ECU for which the processes were executed.
	 * @param ibProcessResults
	 *            The process results for the given ECU.
	 */
	public IbEcuSingleProcessResult(final IEcuBl ecu, final IbProcessResults ibProcessResults) {
		// Neither argument is checked for null. The aqua logger calls getIbProcessResults()
		// without a check, so ibProcessResults must be non-null.
		this.ecu = ecu;
		this.ibProcessResults = ibProcessResults;
	}

	public IEcuBl getEcu() {
		return ecu;
	}

	public IbProcessResults getIbProcessResults() {
		return ibProcessResults;
	}

}
