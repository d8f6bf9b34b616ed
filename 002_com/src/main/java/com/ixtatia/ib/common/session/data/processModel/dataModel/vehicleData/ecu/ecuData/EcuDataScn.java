/*
 * Holds one ECU's SCN data in three fields: the SCN result, the coding data and an optional
 * candidate response. Plain getters and setters read and replace each field, with no checks and no
 * copying.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData;

import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.scn.datacontainer.IsCodingDataEcu;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;

import java.util.Optional;

public class EcuDataScn implements IEcuDataScn{

	private IsScnResultEcu scnResult;
	private IsCodingDataEcu scnEcuCodingData;
	/**
	 * Starts as Optional.empty() rather than null, so reading it before any set gives an empty
	 * Optional.
	 */
	private Optional<Response> getScnResponseCandidate = Optional.empty();

	/**
	 * The constructor creates only the result, so getIsCodingDataEcu returns null until
	 * setIsCodingDataEcu has been called.
	 */
	public EcuDataScn(){
		//Initialize new Result
		scnResult = new IsScnResultEcu();
	}
	
	@Override
	public void setScnResult(IsScnResultEcu res) {
		scnResult = res;
	}

	@Override
	public IsScnResultEcu getScnResult() {
		return scnResult;
	}
	
	@Override
	public IsCodingDataEcu getIsCodingDataEcu() {
		return scnEcuCodingData;
	}

	@Override
	public void setIsCodingDataEcu(IsCodingDataEcu data) {
		scnEcuCodingData = data;
	}

	@Override
	public void setGetScnResponseCandidate(Optional<Response> getScnResponse) {
		this.getScnResponseCandidate = getScnResponse;
	}

	@Override
	public Optional<Response> getGetScnResponseCandidate() {
		return getScnResponseCandidate;
	}
}
