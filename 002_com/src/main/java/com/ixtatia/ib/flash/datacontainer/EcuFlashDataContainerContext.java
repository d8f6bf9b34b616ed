/*
 * Binds one ECU to the common service client and answers the container's per-ECU questions: the
 * author-defined programming time from the ECU's IbIndiaData, and the flash block type of a part
 * number. The text block mapper is fetched once at construction, while the programming time is
 * read again on every call.
 */
package com.ixtatia.ib.flash.datacontainer;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashBlockType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Context of the flash data container of one ECU
 *
 */

public class EcuFlashDataContainerContext {

  private final IEcuBl ecu;
  private final ICommonServiceClient commonServiceClient;
  private final ITextBlockMapper textBlockMapper;

  public EcuFlashDataContainerContext(IEcuBl ecu, ICommonServiceClient commonServiceClient) {
    this.ecu = ecu;
    this.commonServiceClient = commonServiceClient;
    this.textBlockMapper = commonServiceClient.getTextBlockMapper();
  }

  double getTimeForProgramming() throws ControlFlowException {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData().getTimeForProgramming(); 
  }

  ITextBlockMapper getTextBlockMapper() {
    return textBlockMapper;
  }
  
  /**
   * Builds a new calculator and calculator context on each call, so nothing is cached between part
   * numbers.
   */
  FlashBlockType calculateFlashBlockType(SoftwarePartnumber softwarePartnumber) throws ControlFlowException {
    return new FlashBlockTypeCalculatorBuilder(ecu, commonServiceClient).build().calculate(softwarePartnumber);
  }

}
