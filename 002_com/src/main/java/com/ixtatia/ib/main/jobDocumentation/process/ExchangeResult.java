/*
 * Holds in final fields the exchange outcome and whether the entry ECU was still usable after a
 * ping; IbProcessResults judges success or failure only from the outcome.
 */
package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.common.results.IbResult;

public class ExchangeResult {

	private final IbResult exchangeResult;

	private final boolean entryEcuStillUsableAfterPing;

	public ExchangeResult(IbResult exchangeResult, boolean entryEcuStillUsableAfterPing) {
		this.exchangeResult = exchangeResult;
		this.entryEcuStillUsableAfterPing = entryEcuStillUsableAfterPing;
	}

	public IbResult getExchangeResult() {
		return exchangeResult;
	}

	public boolean isEntryEcuStillUsableAfterPing() {
		return entryEcuStillUsableAfterPing;
	}
}
