/*
 * Handler-side view of the same six SCN accessors as IEcuDataScn, so callers can reach the result,
 * coding data and candidate response through a handler rather than the data object.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.scn.datacontainer.IsCodingDataEcu;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;

import java.util.Optional;

public interface IEcuDataHandlerScn {

	void setScnResult(IsScnResultEcu res);

	IsScnResultEcu getScnResult();
	
	void setIsCodingDataEcu(IsCodingDataEcu data);

	IsCodingDataEcu getIsCodingDataEcu();

	void setGetScnResponseCandidate(Optional<Response> getScnResponseCandidate);

	Optional<Response> getGetScnResponseCandidate();
}
