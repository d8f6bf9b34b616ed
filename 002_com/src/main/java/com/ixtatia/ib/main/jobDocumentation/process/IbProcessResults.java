/*
 * Collects the outcome of each process step of one job, one field per step, each of which stays
 * null until its setter runs. Getters wrap the field in Optional, and the was...Successful and
 * has...Failed checks build on them, so an unset step counts as neither succeeded nor failed.
 * Steps held as IbResult are judged by their IbResultType, FBS4 and manual coding by their own
 * type's values, and the exchange step by the IbResult inside its ExchangeResult.
 */
package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;

import java.util.Optional;

/**
 * The results of all processes related to the current IB-GDS job.
 *
 */
public class IbProcessResults {

	/** The logger for this class. */
	private static final IBProtocol logger = IBProtocol.getLogger(IbProcessResults.class);
	
	/**
	 * Null until set; a result whose type is neither SUCCESS nor FAIL makes both its checks return
	 * false.
	 */
	private IbResult programmingResult;

	private IbResult scnResult;

	/**
	 * Kept as FBS4ResultType rather than an IbResult; PASS counts as success, FAIL and
	 * WERKSTATTSCHLUESSEL as failure.
	 */
	private FBS4ResultType fBS4Result;

	private IbResult immobilizerResult;

	/**
	 * Carries the IbResult together with the ping flag; only the IbResult is used by the checks
	 * below.
	 */
	private ExchangeResult exchangeResult;

	private IbResult secOcIbResult;

	/**
	 * PASS counts as success, FAIL and UNDEFINED as failure.
	 */
	private ManualCodingResultType manualCodingResult;

	public Optional<IbResult> getProgrammingResult() {
		return Optional.ofNullable(programmingResult);
	}

	public void setProgrammingResult(IbResult programmingResult) {
		this.programmingResult = programmingResult;
	}

	public Optional<IbResult> getScnResult() {
		return Optional.ofNullable(scnResult);
	}

	public void setScnResult(IbResult scnResult) {
		this.scnResult = scnResult;
	}
	
	public Optional<FBS4ResultType> getFbs4Result() {
		return Optional.ofNullable(fBS4Result);
	}

	public void setFbs4Result(FBS4ResultType fBS4Result) {
		if (fBS4Result == null) {
			// Null is still stored after the warning; the new Throwable puts the caller's stack
			// trace into the log.
			logger.warn("A null Fbs4ResultType will be set to IbProcessResults. This should never happen!", new Throwable());
		}
		this.fBS4Result = fBS4Result;
	}

	public Optional<IbResult> getImmobilizerResult() {
		return Optional.ofNullable(immobilizerResult);
	}

	public void setImmobilizerResult(IbResult immobilizerResult) {
		this.immobilizerResult = immobilizerResult;
	}

	public Optional<ExchangeResult> getExchangeResult() {
		return Optional.ofNullable(exchangeResult);
	}

	public void setExchangeResult(ExchangeResult exchangeResult) {
		this.exchangeResult = exchangeResult;
	}

	public Optional<IbResult> getSecOcIbResult() {
		return Optional.ofNullable(secOcIbResult);
	}

	public void setSecOcIbResult(IbResult secOcIbResult) {
		this.secOcIbResult = secOcIbResult;
	}
	
	public Optional<ManualCodingResultType> getManualCodingResult()
	{
		return Optional.ofNullable(manualCodingResult);
	}

	public void setManualCodingResult(ManualCodingResultType manualCodingResult)
	{
		this.manualCodingResult=manualCodingResult;
	}
	public boolean wasProgrammingSuccessful(){
		// The isPresent test guards get(), so an absent result gives false instead of an
		// exception.
		boolean wasProgrammingSuccessful = getProgrammingResult().isPresent() && isSuccess(getProgrammingResult().get());
		return wasProgrammingSuccessful;
	}

	public boolean wasScnSuccessful(){
		boolean wasScnSuccessful = getScnResult().isPresent() && isSuccess(getScnResult().get());
		return wasScnSuccessful;
	}
	
	public boolean wasFbs4Successful() {
		// Only PASS counts; any other value, or none, gives false.
		boolean wasFbs4Successful = getFbs4Result().isPresent() && getFbs4Result().get() == FBS4ResultType.PASS;
		return wasFbs4Successful;
	}

	public boolean wasImmobilizerSuccessful() {
		boolean wasImmobilizerSuccessful = getImmobilizerResult().isPresent() && isSuccess(getImmobilizerResult().get());
		return wasImmobilizerSuccessful;
	}
	public boolean wasManualCodingSuccessful() {
         boolean wasManualCodingSuccessful = getManualCodingResult().isPresent() && getManualCodingResult().get()  == ManualCodingResultType.PASS;
		return wasManualCodingSuccessful;
	}
	
	public boolean wasExchangeSuccessful() {
		boolean wasExchangeSuccessful = getExchangeResult().isPresent()
				&& isSuccess(getExchangeResult().get().getExchangeResult());
		return wasExchangeSuccessful;
	}
	
	public boolean wasSecOcIBSuccesful() {
		boolean wasSecOcIBSuccesful = getSecOcIbResult().isPresent() && isSuccess(getSecOcIbResult().get());
		return wasSecOcIBSuccesful;
	}

	public boolean hasProgrammingFailed(){
		boolean hasProgrammingFailed = getProgrammingResult().isPresent() && isFail(getProgrammingResult().get());
		return hasProgrammingFailed;
	}
	public boolean hasScnFailed(){
		boolean hasScnFailed = getScnResult().isPresent() && isFail(getScnResult().get());
		return hasScnFailed;
	}

	public boolean hasFbs4Failed() {
		boolean hasFbs4Failed = getFbs4Result().isPresent()
				&& (getFbs4Result().get() == FBS4ResultType.FAIL || getFbs4Result().get() == FBS4ResultType.WERKSTATTSCHLUESSEL);
		return hasFbs4Failed;
	}

	public boolean hasImmobilizerFailed() {
		boolean hasImmobilizerFailed = getImmobilizerResult().isPresent() && isFail(getImmobilizerResult().get());
		return hasImmobilizerFailed;
	}
	public boolean hasManualCodingFailed() {
	        // Unlike FBS4, UNDEFINED counts as failure here, so an explicitly set UNDEFINED
	        // reports failed while an unset field reports neither.
	        boolean hasManualCodingFailed = getManualCodingResult().isPresent() &&  ( ManualCodingResultType.FAIL == getManualCodingResult().get() ||
	        ManualCodingResultType.UNDEFINED == getManualCodingResult().get() );
		return hasManualCodingFailed;
	}	
	public boolean hasExchangeFailed() {
		boolean hasExchangeFailed = getExchangeResult().isPresent()
				&& isFail(getExchangeResult().get().getExchangeResult());
		return hasExchangeFailed;
	}
	
	public boolean hasSecOcIbFailed() {
		boolean hasSecOcIbFailed = getSecOcIbResult().isPresent() && isFail(getSecOcIbResult().get());
		return hasSecOcIbFailed;
	}

	/**
	 * Matches FAIL exactly; a DEFAULT type, for example, makes both isFail and isSuccess false.
	 */
	private static boolean isFail(IbResult result) {
		if (IbResultType.FAIL == result.getType()) {
			return true;
		}
		return false;
	}

	private static boolean isSuccess(IbResult result) {
		if (IbResultType.SUCCESS == result.getType()) {
			return true;
		}
		return false;
	}

}
