/*
 * Builds the request for the GET_SYSACTIMPORT usecase and unwraps the answer.
 * createRqBusinessObject copies the VIN, crin, hardware part number, the software part number list
 * and an optional ECU name into the request object. Each value is logged as a debug line and as a
 * row of a table, and the table is logged once after all fields are set. transferResponseData
 * passes only the system activation import part of the returned service object to the response
 * object.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.vcs_04.GetSysActImportRequestBO;
import com.ixtatia.ascc.xmlBind.vcs_04.GetSysActImportResponseBO;
import com.ixtatia.ascc.xmlBind.vcs_04.SwPartNumbersType;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.infrastructure.ascc.response.GetSysActImportResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

public final class GetSysActImportDefinition
  extends BaseUsecaseDescription<GetSysActImportRequestBO, GetSysActImportResponseBO, GetSysActImportResponseImpl> {

  private static final IBProtocol logger = IBProtocol.getLogger(GetSysActImportDefinition.class);
  private static final Usecase usecase = Usecase.GET_SYSACTIMPORT;
  /**
   * Kept as the usecase-specific subtype for its getters; the constructor also passes the same
   * object to the base class.
   */
  private final BackendRequestData.GetSysActImportRequestData requestData;


  public GetSysActImportDefinition(BackendRequestData.GetSysActImportRequestData requestData) {
    super(usecase, requestData);
    this.requestData = requestData;
  }


  @Override
  public GetSysActImportRequestBO createRqBusinessObject() {
    GetSysActImportRequestBO serviceRequestBO = new GetSysActImportRequestBO();
    List<String[]> logTable = new ArrayList<>();
    logger.debug("Request content (specific):");
    logTable.add(new String[] {"<i>Request content</i>", "<i>(specific)</i>"});

    // Add FinOrVin
    String finOrVin = requestData.getFinOrVin();
    // FinOrVin is set exactly as received, without any null mapping.
    serviceRequestBO.setFinOrVin(finOrVin);
    logger.debug(" -FinOrVin: " + finOrVin);
    logTable.add(new String[] {"FinOrVin", finOrVin});

    // Add Crin
    String crin = Strings.nullToEmpty(requestData.getCrin());
    // Crin and HwPartNumber both go through Strings.nullToEmpty, and each mapped value is what
    // gets set, logged and tabled. The hardware part number is not prefixed with "A" here.
    serviceRequestBO.setCrin(crin);
    logger.debug(" -Crin: " + crin);
    logTable.add(new String[] {"Crin", crin});

    // Add HwPartNumber
    String hwPartNumber = Strings.nullToEmpty(requestData.getHwPartnr());
    serviceRequestBO.setHwPartNumber(hwPartNumber);
    logger.debug(" -HwPartNumber: " + hwPartNumber);
    logTable.add(new String[] {"HwPartNumber", hwPartNumber});

    // Add SwPartNumbers (optional)
    List<String> swPartNumbers = Collections.nullToEmpty(requestData.getSwPartnrs());
    // The part number container is attached to the request even when the list is empty, so the
    // request always holds a SwPartNumbers object, possibly with no entries.
    SwPartNumbersType swPartNumbersType = new SwPartNumbersType();
    serviceRequestBO.setSwPartNumbers(swPartNumbersType);
    // The entries keep the order of the list returned by getSwPartnrs().
    swPartNumbersType.getSwPartNumber().addAll(swPartNumbers);
    // Software part numbers are logged only when there is at least one, so an empty list leaves no
    // row in the table.
    if (Check.isNotEmpty(swPartNumbers)) {
      logger.debug(" -SwPartNumbers: " + swPartNumbers);
      logTable.add(new String[] {"SwPartNumbers", swPartNumbers.toString()});
    }

    // Add DiogenesName (optional)
    String diogenesName = requestData.getDiogenesName();
    // The ECU name is set and logged only when it is non-null, so a missing name leaves the field
    // unset.
    if (diogenesName != null) {
      serviceRequestBO.setDiogenesName(diogenesName);
      logger.debug(" -DiogenesName: " + diogenesName);
      logTable.add(new String[] {"DiogenesName", diogenesName});
    }

    // The table begins with the heading row added at the top of this method and is logged once,
    // titled with the usecase description.
    logger.logInfoTable(getDescription(), logTable);
    return serviceRequestBO;
  }


  @Override
  public GetSysActImportResponseImpl transferResponseData(
      ServiceResponse<GetSysActImportResponseBO> asccResponse) {
    GetSysActImportResponseBO getSysActImportResponseBO = asccResponse.getServiceResponseBO();
    // Only getSystemActivationImport() is handed on, so the other parts of the service object are
    // dropped.
    return new GetSysActImportResponseImpl(getSysActImportResponseBO.getSystemActivationImport());
  }

}
