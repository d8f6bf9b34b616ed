/*
 * Builds the redocumentation context for data collection by choosing which flash-data processors
 * run for an ECU. createRedocProcessors asks isMbos once to choose the list shape, and
 * createFlashDataRedoc asks again to choose the context type. So on MBOS both processors use MBOS
 * contexts, and on legacy the single processor uses a legacy context. Each context is created from
 * the base class's common service client, its ECU redoc context, the negated send-to-Vedoc flag
 * and the update software calculation client.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.redoc.AbstractRedocumentationContextBuilder;
import com.ixtatia.ib.common.redoc.RedocCommonDataProcessor;
import com.ixtatia.ib.common.redoc.RedocDataProcessor;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.flash.modules.redoc.DataCollectorFlashDataRedoc;
import com.ixtatia.ib.flash.modules.redoc.DataCollectorFlashDataRedocContext;
import com.ixtatia.ib.flash.modules.redoc.DataCollectorFlashDataRedocContextLegacy;
import com.ixtatia.ib.flash.modules.redoc.DataCollectorFlashDataRedocContextMbos;
import com.ixtatia.ib.flash.modules.redoc.DataCollectorMBOSFlashDataRedoc;
import com.ixtatia.ib.flash.modules.redoc.FlashDataRedoc;
import com.ixtatia.ib.flash.modules.redoc.MBOSFlashDataRedoc;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Context builder class to create the redoc data collector context, which collects the flash redoc data
 * of ECUs.
 */
class DocumentationDataCollectionContextBuilder extends AbstractRedocumentationContextBuilder {

  DocumentationDataCollectionContextBuilder(ICommonServiceClient commonServiceClient,
                                            IMainServiceClient mainServiceClient,
                                            IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
                                            IScnServiceClient scnServiceClient) {
    // The Aqua item tags this context as documentation data collection; the two false flags are
    // passed to the base class unchanged.
    super(commonServiceClient, mainServiceClient, updateSwCalculationServiceClient, scnServiceClient, AquaItems.DOCUMENTATION_DATA_COLLECTION, false, false);

  }

  @Override
  protected List<RedocDataProcessor> createRedocProcessors() {

    List<RedocDataProcessor> redocDataProcessors;

    // Example on MBOS: the list holds a DataCollectorFlashDataRedoc and then a
    // DataCollectorMBOSFlashDataRedoc. On legacy it holds only the DataCollectorFlashDataRedoc.
    if (isMbos()) {
      redocDataProcessors = createRedocProcessorsMbos();
    } else {
      redocDataProcessors = createRedocProcessorsLegacy();
    }

    return redocDataProcessors;
  }

  private List<RedocDataProcessor> createRedocProcessorsLegacy() {

    List<RedocDataProcessor> redocDataProcessors = Lists.newArrayList();

    redocDataProcessors.add(createFlashDataRedoc());

    return redocDataProcessors;
  }

  private List<RedocDataProcessor> createRedocProcessorsMbos() {

    List<RedocDataProcessor> redocDataProcessors = Lists.newArrayList();

    redocDataProcessors.add(createFlashDataRedoc());
    redocDataProcessors.add(createMBOSFlashDataRedoc());

    return redocDataProcessors;
  }

  private FlashDataRedoc createFlashDataRedoc() {
    if (isMbos()) {
      // This repeats the isMbos check, so the flash processor's context matches the list chosen in
      // createRedocProcessors as long as isMbos returns the same value on both calls.
      return new DataCollectorFlashDataRedoc(createDataCollectorFlashDataRedocContextMbos());
    } else {
      return new DataCollectorFlashDataRedoc(createDataCollectorFlashDataRedocContextLegacy());
    }
  }

  private DataCollectorFlashDataRedocContext createDataCollectorFlashDataRedocContextMbos() {
    // The flag passed is the negation of isShallSendDataToVedoc. Each call builds a new context,
    // so on MBOS the two processors get separate instances.
    return new DataCollectorFlashDataRedocContextMbos(getCommonServiceClient(),
        getEcuRedocContext(), !isShallSendDataToVedoc(), getupdateSwCalculationServiceClient());
  }

  private DataCollectorFlashDataRedocContextLegacy createDataCollectorFlashDataRedocContextLegacy() {
      return new DataCollectorFlashDataRedocContextLegacy(getCommonServiceClient(),
          getEcuRedocContext(), !isShallSendDataToVedoc(), getupdateSwCalculationServiceClient());
  }

  private MBOSFlashDataRedoc createMBOSFlashDataRedoc() {

    // The MBOS processor gets its own ECU redoc context from MBOSEcuRedocContextBuilder in
    // addition to a flash-data context.
    MBOSEcuRedocContextBuilder builder = new MBOSEcuRedocContextBuilder(getEcuRedocContext());
    DataCollectorMBOSFlashDataRedoc mbosFlashDataRedoc = new DataCollectorMBOSFlashDataRedoc(builder.build(),
        createDataCollectorFlashDataRedocContextMbos());
    return mbosFlashDataRedoc;
  }

  @Override
  protected List<RedocCommonDataProcessor> createCommonRedocProcessors() {
    // No common processors run for data collection, and a new empty list is returned on each call.
    return Lists.newArrayList();
  }

}
