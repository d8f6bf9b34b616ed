/*
 * Contract for one FBS4 usecase: build an FBS4 request from a parameter list, and convert FBS4
 * response data into ResponseData entries.
 */
package com.ixtatia.ib.asc.fbs4.usecases;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.domain.backend.fbs4.Fbs4Param;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RespDataType;

import java.util.List;

public interface IFbs4Usecase {
  
  FBS4RequestType generateRequest(List<Fbs4Param> parameter);

  List<ResponseData> getResponseData(FBS4RespDataType paramFBS4RespDataType);
  
}
