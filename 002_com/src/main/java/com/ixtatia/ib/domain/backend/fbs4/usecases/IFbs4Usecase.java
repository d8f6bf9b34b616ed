/*
 * The contract for each use case: build a request from text parameters, and turn a response into
 * ResponseData objects.
 */
package com.ixtatia.ib.domain.backend.fbs4.usecases;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.domain.backend.fbs4.Fbs4Param;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RespDataType;

import java.util.List;

public interface IFbs4Usecase {
	FBS4RequestType generateRequest(final List<Fbs4Param> parameter);
	List<ResponseData> getResponseData(FBS4RespDataType respData);
}
