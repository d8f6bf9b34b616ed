package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.linker.FlashWareLinkInfoCreator;
import com.ixtatia.ib.flash.util.linker.FlashWareLinker;
import com.ixtatia.ib.flash.util.linker.FlashWareLinkerContext;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Gives FlashInitializerForEcus per-ECU access to the service clients. Each method looks up the
 * client for the given ECU on every call, and this class keeps no per-ECU state.
 */
public class FlashInitializerForEcusContext {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashInitializerForEcusContext.class);

    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

    private final FlashWareLinkInfoCreator flashWareLinkInfoCreator;

    /**
     * Instantiates a new flash initializer for ecus context.
     *
     * @param commonServiceClient the common service client
     * @param flashServiceClient the flash service client
     * @param updateSwCalculationServiceClient the update sw calculation service client
     * @param flashWareLinkInfoCreator the flash ware link info creator
     */

    public FlashInitializerForEcusContext(ICommonServiceClient commonServiceClient,
                    IFlashServiceClient flashServiceClient,
                    IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
                    FlashWareLinkInfoCreator flashWareLinkInfoCreator) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.flashWareLinkInfoCreator = flashWareLinkInfoCreator;
    }


    /**
     * Inits the flash session byte size for.
     *
     * @param ecu the ecu
     * @param sumFlashSessionByteSize the sum flash session byte size
     */
    void initFlashSessionByteSizeFor(IEcuBl ecu, long sumFlashSessionByteSize) {
        // The size is set on the container held by the update sw calculation client for this ECU.
        getFlashDataContainer(ecu).setFlashSessionByteSize(sumFlashSessionByteSize);
    }

    /**
     * Inits the flash data container for.
     *
     * @param ecu the ecu
     */
    void initFlashDataContainerFor(IEcuBl ecu) {
        // Attaches that same container, whose session byte size was set earlier, to the ECU's
        // flash process data.
        final EcuFlashDataContainer ecuFlashDataContainer = getFlashDataContainer(ecu);
        final EcuFlashProcessData ecuFlashProcessData =
                getFlashEcuServiceClient(ecu).getEcuFlashProcessData();
        ecuFlashProcessData.setFlashDataContainer(ecuFlashDataContainer);
    }

    /**
     * Log flash blocks for.
     *
     * @param ecu the ecu
     */
    void logFlashBlocksFor(IEcuBl ecu) {
        getFlashDataContainer(ecu).logFlashBlocks();
    }

    boolean isVpUseDeltaFlashModeFor(IEcuBl ecu) {
        final EcuFlashDataContainer ecuFlashDataContainer = getFlashDataContainer(ecu);
        // This is only the flag from the container. The delta decision also requires isWorkingFor.
        final boolean vpUseDeltaFlashMode = ecuFlashDataContainer.isUseDeltaFlashMode();
        return vpUseDeltaFlashMode;
    }

    /**
     * Working means not in unfinished state. An EcuContextException is logged and rethrown as an
     * unchecked IllegalStateException, so callers never see it as a declared exception.
     */
    boolean isWorkingFor(IEcuBl ecu) throws ControlFlowException {
        try {
            return !getCommonEcuServiceClient(ecu).isInUnfinishedState();
        } catch (EcuContextException e) {
            logger.warn(e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * The given value is stored as the loop counter in the ECU's IbIndiaData.
     */
    void initFlashLoopCounterFor(IEcuBl ecu, int i) throws ControlFlowException {
        getIbIndiaData(ecu).setFlashLoopCounter(i);
    }

    /**
     * Link flash ware for ecu.
     *
     * @param ecuBl the ecu bl
     * @param useDeltaFlashingModeForEcu the use delta flashing mode for ecu
     * @return the long
     * @throws AsamAccessException the asam access exception
     * @throws ControlFlowException the control flow exception
     * @throws FlashModulException the flash modul exception
     * @throws EcuBlServiceException the ecu bl service exception
     */
    long linkFlashWareForEcu(IEcuBl ecuBl, boolean useDeltaFlashingModeForEcu)
                    throws AsamAccessException, ControlFlowException, FlashModulException,
                    EcuBlServiceException {
        // Builds a new linker for every call. The caller stores the returned value as the flash
        // session byte size.
        FlashWareLinker flashWareLinkerForEcu =
                createFlashwareLinker(ecuBl, useDeltaFlashingModeForEcu);
        return flashWareLinkerForEcu.linkFlashWareForEcu();
    }

    /**
     * Builds the ib error.
     *
     * @param errorDefinition the error definition
     * @param diogenesName the diogenes name
     * @return the ib error
     */
    public IbError buildIbError(IIbErrorDefinition errorDefinition, String diogenesName) {
        // Uses the name passed in and does not look it up from an ECU.
        return IbErrorBuilder.withDefinition(errorDefinition).withDiogenesName(diogenesName)
                        .build();
    }

    /**
     * Gets the diogenes name.
     *
     * @param ecu the ecu
     * @return the diogenes name
     */
    String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    /**
     * The delta flag is fixed in the linker context when it is built and cannot change for this
     * linker.
     */
    private FlashWareLinker createFlashwareLinker(IEcuBl ecuBl, boolean useDeltaFlashingModeForEcu) {
        final FlashWareLinkerContext FlashWareLinkerContextForEcu;
        FlashWareLinkerContextForEcu = new FlashWareLinkerContext(ecuBl, commonServiceClient,
                        flashServiceClient, updateSwCalculationServiceClient,
                        flashWareLinkInfoCreator, useDeltaFlashingModeForEcu);
        FlashWareLinker flashWareLinkerForEcu =
                new FlashWareLinker(FlashWareLinkerContextForEcu);
        return flashWareLinkerForEcu;
    }

    private IbIndiaData getIbIndiaData(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getIbIndiaData();
    }

    private EcuFlashDataContainer getFlashDataContainer(IEcuBl ecu) {
        return getupdateSwCalculationEcuServiceClient(ecu)
                        .getFlashDataContainer().get();
    }

    private IUpdateSwCalculationEcuServiceClient<?> getupdateSwCalculationEcuServiceClient(
                    IEcuBl ecu) {
        return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IFlashEcuServiceClient getFlashEcuServiceClient(IEcuBl ecu) {
        return flashServiceClient.getFlashEcuServiceClientFor(ecu);
    }
}
