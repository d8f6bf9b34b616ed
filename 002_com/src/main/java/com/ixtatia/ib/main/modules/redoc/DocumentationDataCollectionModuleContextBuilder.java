/*
 * Builds the module context for data collection from new service clients, the list of ECUs to
 * process and the redocumentation context. The ECU list holds at most the master ECU, and only
 * when that ECU exists and its presence state is Normal. The redocumentation context is built
 * after the ECU list. If its preparation throws IbBackendException or AsamAccessException, the
 * context stays null and the module context is still returned.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.redoc.RedocumentationContext;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Context builder class to create the module context for the redocumentation data collection
 * of the master ECU.
 */
public class DocumentationDataCollectionModuleContextBuilder
    implements IBuilder<CommonDoRedocAsyncModuleContext> {

  private static final IBProtocol logger =
      IBProtocol.getLogger(DocumentationDataCollectionModuleContextBuilder.class);

  @Override
  public CommonDoRedocAsyncModuleContext build() throws ControlFlowException, EcuBlServiceException {

    // Each build creates its own service clients, and the same instances go into both the
    // redocumentation context and the returned module context.
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient =
        new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
    ScnServiceClient scnServiceClient = new ScnServiceClient();
    MainServiceClient mainServiceClient = new MainServiceClient();

    List<IEcuBl> ecusForDocumentationDataCollection = getEcusForDocumentationDataCollection(commonServiceClient);
    // This stays null when preparation fails, and the CommonDoRedocAsyncModuleContext is then
    // built with null.
    RedocumentationContext redocContext = null;
    try {
      redocContext = new DocumentationDataCollectionContextBuilder(commonServiceClient, mainServiceClient,
              updateSwCalculationServiceClient, scnServiceClient)
          .build();
    } catch (IbBackendException e) {
      logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
    } catch (AsamAccessException e) {
      logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
    }
    return new CommonDoRedocAsyncModuleContext(
        mainServiceClient, commonServiceClient, redocContext,
        ecusForDocumentationDataCollection);
  }

  private List<IEcuBl> getEcusForDocumentationDataCollection(CommonServiceClient commonServiceClient) {

    // getCheckedEntryEcu returns either an empty list or a one-element list, so the result here
    // holds zero or one ECU.
    List<IEcuBl> ecus = Collections.nullToEmpty(getCheckedEntryEcu(commonServiceClient));
    return ecus;
  }

  private List<IEcuBl> getCheckedEntryEcu(CommonServiceClient commonServiceClient) {

    List<IEcuBl> ecus = Lists.newArrayList();

    Optional<IEcuBl> optEntryEcu = getEntryEcu(commonServiceClient);

    // The check short-circuits, so the presence state is read only when a master ECU was found.
    // Otherwise the list stays empty and a warning is logged.
    if (optEntryEcu.isEmpty() || !isEntryEcuEnabled(optEntryEcu.get(), commonServiceClient)) {
      logger.warn("Redocumentation for masterEcu is not possible");

    } else {

      IEcuBl entryEcu = optEntryEcu.get();
      ecus.add(entryEcu);
    }
    return ecus;
  }

  private Optional<IEcuBl> getEntryEcu(CommonServiceClient commonServiceClient) {

    try {
      // A null master ECU and a MissingMasterEcuException both give an empty Optional.
      return Optional
          .ofNullable(commonServiceClient.getIbManager().getEcuManager().getMasterEcu());
    } catch (MissingMasterEcuException e) {
      return Optional.empty();
    }
  }

  private boolean isEntryEcuEnabled(IEcuBl entryEcu, CommonServiceClient commonServiceClient) {

    // Enabled means the presence state equals Normal, as read through the common ECU service
    // client for this ECU.
    return commonServiceClient
        .getCommonEcuServiceClientFor(entryEcu)
        .getEcuDataCommon()
        .isPresenceStateEqual(EcuPresenceState.Normal);
  }
}
