/*
 * Builds the request for the GET_SYSACTIMPORT2 usecase from the caller's request data and unwraps
 * the answer into a response object. createRqBusinessObject copies the VIN, an optional ECU name,
 * and a nested system activation request holding crin and segment81. Each copied value is also
 * written to the debug log and added as a row to a table, which is logged once at the end.
 * transferResponseData keeps only the system activation part of the returned service object.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.sis.v121.CalculateSARequestBO;
import com.ixtatia.ascc.json.sis.v121.CalculateSARequestSystemActivationRequest;
import com.ixtatia.ascc.json.sis.v121.CalculateSAResponseBO;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.infrastructure.ascc.response.GetSysActImport2ResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

public final class GetSysActImport2Definition
  extends BaseUsecaseDescription<CalculateSARequestBO, CalculateSAResponseBO, GetSysActImport2ResponseImpl> {

  private static final IBProtocol logger = IBProtocol.getLogger(GetSysActImport2Definition.class);
  private static final Usecase usecase = Usecase.GET_SYSACTIMPORT2;
  /**
   * Kept as the usecase-specific subtype so the usecase getters can be read; the same object is
   * also handed to the base class in the constructor.
   */
  private final BackendRequestData.GetSysActImport2RequestData requestData;


  public GetSysActImport2Definition(BackendRequestData.GetSysActImport2RequestData requestData) {
    super(usecase, requestData);
    this.requestData = requestData;
  }


  @Override
  public CalculateSARequestBO createRqBusinessObject() {
    CalculateSARequestBO serviceRequestBO = new CalculateSARequestBO();
    List<String[]> logTable = new ArrayList<>();
    logger.debug("Request content (specific):");
    logTable.add(new String[] {"<i>Request content</i>", "<i>(specific)</i>"});

    // Add FinOrVin
    String finOrVin = requestData.getFinOrVin();
    // The VIN is passed on exactly as received, without the null mapping that crin and segment81
    // get below.
    serviceRequestBO.setVin(finOrVin);
    logger.debug(" -FinOrVin: " + finOrVin);
    logTable.add(new String[] {"FinOrVin", finOrVin});

    // Add DiogenesName (optional)
    String diogenesName = requestData.getDiogenesName();
    // The ECU name is set and logged only when present, so a missing name leaves the field unset
    // rather than filled with an empty string.
    if (diogenesName != null) {
      serviceRequestBO.setEcuName(diogenesName);
      logger.debug(" -DiogenesName: " + diogenesName);
      logTable.add(new String[] {"DiogenesName", diogenesName});
    }

    // Add SystemActivationRequest
    CalculateSARequestSystemActivationRequest calculateSARequestSystemActivationRequest =
        new CalculateSARequestSystemActivationRequest();
    // Strings.nullToEmpty is applied to crin and segment81 before they go into the nested request,
    // and the same value goes into both the debug line and the table row.
    String crin = Strings.nullToEmpty(requestData.getCrin());
    calculateSARequestSystemActivationRequest.setCrin(crin);
    logger.debug(" -Crin: " + crin);
    logTable.add(new String[] {"Crin", crin});
    String segment81 = Strings.nullToEmpty(requestData.getSegment81());
    calculateSARequestSystemActivationRequest.setSegment81(segment81);
    logger.debug(" -Segment81: " + segment81);
    logTable.add(new String[] {"Segment81", segment81});
    // The nested request is attached only after both of its fields are filled.
    serviceRequestBO.setSystemActivationRequest(calculateSARequestSystemActivationRequest);

    // All collected rows, starting with the heading row, are logged together as one info table
    // titled with this usecase's description.
    logger.logInfoTable(getDescription(), logTable);
    return serviceRequestBO;
  }


  @Override
  public GetSysActImport2ResponseImpl transferResponseData(
      ServiceResponse<CalculateSAResponseBO> asccResponse) {
    // Only getSystemActivationResponse() reaches the response object, so any other content of the
    // service object is not passed on.
    CalculateSAResponseBO calculateSAResponseBO = asccResponse.getServiceResponseBO();
    return new GetSysActImport2ResponseImpl(calculateSAResponseBO.getSystemActivationResponse());
  }
}
