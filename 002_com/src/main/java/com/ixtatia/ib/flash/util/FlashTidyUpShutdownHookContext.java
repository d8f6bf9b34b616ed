/*
 * Gathers, for the flash tidy-up hook, the data it logs for each ECU in an update session. It
 * holds three service clients: common, flash and update SW calculation. Each per-ECU getter
 * resolves that ECU's client on every call and reads one value, with no caching. Pre- and
 * post-flash contexts come back as Optional: an EcuContextException is logged here and turned into
 * an empty result, so the caller can skip that entry.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsLogbookHandler;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Optional;

/**
 * The TidyUp shut down hook helper that retrieves data needed for the flash related aqua logging of
 * an SW/HW update session.
 *
 */
public class FlashTidyUpShutdownHookContext {

    /**
     * Used only to report failed EcuContext lookups.
     */
    private static final IBProtocol logger =
            IBProtocol.getLogger(FlashTidyUpShutdownHookContext.class);

    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

    /**
     * Package-private. FlashTidyUpShutdownHookContextBuilder creates it with fresh clients.
     */
    FlashTidyUpShutdownHookContext(ICommonServiceClient commonServiceClient,
            IFlashServiceClient flashServiceClient,
            IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
    }

    List<IEcuBl> getEcusToFlash() {
        return flashServiceClient.getEcusToFlash();
    }

    Optional<ErrorStatisticsEntry> extractFirstLogbookError(
            ErrorStatisticsCollectorType errStatisticsCollectorType, String diogenesName) {

        // A new handler is created on every call over the common client's logbook provider, so
        // results are not kept between ECUs.
        ErrorStatisticsLogbookHandler errorStatisticsLogbookHandler =
                new ErrorStatisticsLogbookHandler(commonServiceClient.getLogBookProvider());

        return errorStatisticsLogbookHandler.extractFirstLogbookError(errStatisticsCollectorType,
                diogenesName);
    }

    Multimap<String, String> getParaFlashDomains() {
        return flashServiceClient.getParaFlashDomains();
    }

    List<IEcuBl> getDisabledEcus() {
        return flashServiceClient.getDisabledEcus();
    }

    AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    EcuFlashProcessData getEcuFlashProcessData(IEcuBl ecu) {
        // The per-ECU flash client is looked up again on each call. The same holds for every
        // per-ECU getter below.
        return getFlashEcuServiceClient(ecu).getEcuFlashProcessData();
    }

    String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    FlashWareList getFlashWaresForDownload(IEcuBl ecu) {
        return getFlashDataContainer(ecu).getFlashWaresForDownload();
    }

    Optional<EcuContext> getEcuContextPreFlash(IEcuBl ecu) {
        EcuContext ecuContextPreFlashdataRequest = null;
        try {
            // Only EcuContextException is caught. It is logged and gives an empty Optional, so the
            // hook goes on with the other entries. Other exceptions propagate to the caller.
            ecuContextPreFlashdataRequest = getUpdateSwCalculationEcuServiceClient(ecu).getContextPreFlash();
        } catch (EcuContextException e) {
            String logErrorMessage = getLogText("PreFlashdataRequest");
            logger.error(logErrorMessage, e);
        }
        return Optional.ofNullable(ecuContextPreFlashdataRequest);
    }

    Optional<EcuContext> getEcuContextPostFlash(IEcuBl ecu) {
        EcuContext ecuContextPostFlash = null;
        try {
            // The post-flash context comes from the common ECU data, not from the update
            // calculation client that supplies the pre-flash context.
            ecuContextPostFlash = getEcuDataCommon(ecu).getEcuContextPostFlash();
        } catch (EcuContextException e) {
            String logErrorMessage = getLogText("PostFlash");
            logger.error(logErrorMessage, e);
        }
        return Optional.ofNullable(ecuContextPostFlash);
    }

    private static String getLogText(String text) {
        // Shared error text. The label names which context was missing.
        String logMessage = "No EcuContext [" + text
                + "] found. ecuContext == null will be given to AquaLogging function, which handles this internally.";
        return logMessage;
    }

    //
    // PRIVATE
    //

    private EcuFlashDataContainer getFlashDataContainer(IEcuBl ecu) {
        // The flash data container comes from the update calculation client, not from the flash
        // client.
        return getUpdateSwCalculationEcuServiceClient(ecu).getFlashDataContainer()
                .get();
    }

    private IEcuDataCommon getEcuDataCommon(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getEcuDataCommon();
    }

    private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(
            IEcuBl ecu) {
        return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
    }

    private IFlashEcuServiceClient getFlashEcuServiceClient(IEcuBl ecu) {
        return flashServiceClient.getFlashEcuServiceClientFor(ecu);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
