/*
 * Get and set pairs for an ECU's SCN result, its coding data and an optional candidate response,
 * which EcuDataScn implements with plain fields.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData;

import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.scn.datacontainer.IsCodingDataEcu;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;

import java.util.Optional;

public interface IEcuDataScn {

	void setScnResult(IsScnResultEcu res);

	IsScnResultEcu getScnResult();
	
	void setIsCodingDataEcu(IsCodingDataEcu data);

	IsCodingDataEcu getIsCodingDataEcu();

	void setGetScnResponseCandidate(Optional<Response> getScnResponse);

	Optional<Response> getGetScnResponseCandidate();
}
