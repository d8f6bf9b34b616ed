/*
 * Fetches ZKE data for one vehicle through the ASCC business service and checks the answer. The
 * constructor builds the request from vin, category and skid, passing null as the third argument.
 * execute sends the request and stores the response. It throws IbAsccException with E0031 for an
 * invalid response, or with E0028 when the response vin differs from the request vin. getResponse
 * returns null until execute has run; after that it returns the stored response even if execute
 * threw.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class GetZKEOnline extends AbstractAsccUsecase {
  private static final IBProtocol logger = IBProtocol.getLogger(GetZKEOnline.class);
  
  private final BackendRequestData.IGetZKERequestData asccRequestData;
  private BackendResponseData.IGetZKEResponse asccResponse;
  
  public GetZKEOnline (String vin, String category, String skid) {
    this.asccRequestData = AsccRqDataFactory.createGetZKERequestData(vin, category, null, skid);
  }
  
  public BackendResponseData.IGetZKEResponse getResponse() {
    return asccResponse;
  }

  @Override
  public void execute() throws IbAsccException {
    logger.info("GetZKEOnline request for " + asccRequestData);
    // The response is stored before validation, so it stays readable through getResponse even when
    // the checks below fail.
    asccResponse = getAsccBlService().getZKE(asccRequestData);
    
    if (asccResponse.isValid()) {
      logger.info(asccResponse.toString());

      String vinRequest = asccRequestData.getVin();
      String vinResponse = asccResponse.getVin();
      // The comparison is exact and case-sensitive, so a response vin that differs only in letter
      // case also fails with E0028.
      if (!vinRequest.equals(vinResponse)) {
        logger.error("Vin (request) = " + vinRequest + " differs from vin (response) = " + vinResponse);
        throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_ZKE, AsccErrorCodeDefinition.E0028).build();
      }
    } else {
      throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_ZKE, AsccErrorCodeDefinition.E0031).build();
    }
  }
}
