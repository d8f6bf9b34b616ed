/*
 * Adds module construction to the base task context. It creates an ASAM service for the ECU and
 * builds the module context from that service, the cebas context, the ECU name and the MB part
 * number. The resulting module shares this context's progress adapter. A null, empty or unreadable
 * part number is passed on as null.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.google.common.base.Strings;

import java.util.Optional;

class EcuCertificatesUpdateEtmTaskContext extends AbstractTaskBaseContext {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuCertificatesUpdateEtmTaskContext.class);

  EcuCertificatesUpdateEtmTaskContext(ICebasContext cebasContext, IEcuBl ecu, CebasIbUseCase useCase, IProgressAdapter progressAdapter) {
    super(cebasContext, ecu, useCase, progressAdapter);
  }

  /**
   * Every call creates a new service context, module context and module. An EcuBlServiceException
   * from the builder propagates to the task.
   */
  EcuCertificatesUpdateEtmModule buildModule() throws EcuBlServiceException {
    IAsamService certReplEcuServiceContext = createServiceContext();

    EcuCertificatesUpdateEtmModuleContext certReplEtmModuleContext = new EcuCertificatesUpdateEtmModuleContextBuilder(
        certReplEcuServiceContext, getCebasContext(), getDiogenesName(), getMbPartNumber().orElse(null)).build();

    EcuCertificatesUpdateEtmModule certReplModule = new EcuCertificatesUpdateEtmModule(certReplEtmModuleContext,
        getProgressAdapter());
    return certReplModule;
  }

  /**
   * Never throws: an EcuContextException is logged as a warning and yields empty. For example, an
   * mbSnr of "" logs "MbSnr is empty" and returns empty.
   */
  private Optional<String> getMbPartNumber(){
    try {
      String mbSnr = super.getMbSnr(); 
      if (Strings.isNullOrEmpty(mbSnr)) {
        logger.warn("MbSnr is empty");
        return Optional.empty();
      }
      // mbSnr is non-null and non-empty here, so the Optional is always present.
      return Optional.ofNullable(mbSnr);
    }  catch (EcuContextException e) {
      logger.warn(e.getMessage(), e);
      return Optional.empty();
    }
  }
  
}
