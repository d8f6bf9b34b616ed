/*
 * Per-ECU access point for the flash-ware linking step. It binds one ECU to the shared service
 * clients and exposes the link settings, the ECU's ASAM access and loader, its flash wares for
 * download, and name-based feature flags. Each ECU-specific getter looks up the per-ECU service
 * client again on every call instead of caching it. The MD5, delta-mode and author-split flags are
 * fixed at construction.
 */
package com.ixtatia.ib.flash.util.linker;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IFlashWareLoader;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.util.flashJob.FlashJobCreator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;

public class FlashWareLinkContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final FlashWareLinkInfoCreator flashWareLinkInfoCreator;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    /**
     * Handed out unchanged through isDoMd5Check; this class does not perform the check itself.
     */
    private final boolean doMd5Check;
    private final boolean isDisabledFlashDataKug904SplitByAuthor;
    private final boolean useDeltaFlashingModeForEcu;

    public FlashWareLinkContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
            IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            FlashWareLinkInfoCreator flashWareLinkInfoCreator,
            boolean doMd5Check, boolean useDeltaFlashingModeForEcu, boolean isDisabledFlashDataKug904SplitByAuthor) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.flashWareLinkInfoCreator = flashWareLinkInfoCreator;
        this.doMd5Check = doMd5Check;
        this.useDeltaFlashingModeForEcu = useDeltaFlashingModeForEcu;
        this.isDisabledFlashDataKug904SplitByAuthor = isDisabledFlashDataKug904SplitByAuthor;
    }

    public FlashWareLinkInfoCreator getFlashWareLinkInfoCreator() {
        return flashWareLinkInfoCreator;
    }

    public boolean isDoMd5Check() {
        return doMd5Check;
    }

    public boolean isDisabledFlashDataKug904SplitByAuthorForEcu() {
        return isDisabledFlashDataKug904SplitByAuthor;
    }

    public boolean useDeltaFlashingModeForEcu() {
        return useDeltaFlashingModeForEcu;
    }

    /**
     * The name comes from the per-ECU common client; isKugSplitEnabledForEcu matches this same
     * name against the startup list.
     */
    public String getDiogenesNameForEcu() throws ControlFlowException {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    public boolean isSoftingForEcu()
            throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        return getCommonEcuServiceClient().isSofting();
    }

    /**
     * A loader is requested from the factory on each call, using the ECU's current ASAM access.
     */
    public IFlashWareLoader getFlashWareLoaderForEcu()
            throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        return IFlashWareLoader.Factory.getLoader(getAsamAccess());
    }

    public void checkAndDoEcuStartCommunicationForEcu()
            throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        getAsamAccess().checkAndDoEcuStartCommunication();
    }

    public FlashWareList getSortedFlashWaresToLinkForEcu() {
        // Reads the container held by the per-ECU update client and casts it to
        // FlashDataContainer; the result is that container's list of flash wares for download.
        FlashDataContainer ecuFlashDataContainer = (FlashDataContainer) getupdateSwCalculationEcuServiceClient()
                .getFlashDataContainer().get();
        FlashWareList flashWaresToLinkForEcu = ecuFlashDataContainer.getFlashWaresForDownload();
        return flashWaresToLinkForEcu;
    }

    public FlashDataType getServerFlashDataTypeForEcu() throws EcuBlServiceException {
        return getAsamAccess().getServerFlashDataType();
    }

    public List<String> getFilteredFlashwareListAsStringListForEcu() {
        return getupdateSwCalculationEcuServiceClient().getFilteredFlashwareListAsStringList();
    }

    /**
     * Uses the two-argument FlashJobCreator constructor, which differs from the five-argument one
     * that FlashJobAdapterBuilder uses, and passes the ECU's ASAM access and name.
     */
    public FlashJobCreator getFlashJobCreatorForEcu() throws ControlFlowException, EcuBlServiceException {
        return new FlashJobCreator(getAsamAccess(), getDiogenesNameForEcu());
    }

    /**
     * Builds an error from the given definition alone, with nothing else set on the builder.
     */
    public IbError buildIbError(IIbErrorDefinition ibErrorCode) {
        return IbErrorBuilder.withDefinition(ibErrorCode).build();
    }

    /**
     * Each method that needs the ECU's ASAM access goes through here, so they all declare
     * EcuBlServiceException.
     */
    private IAsamAccess getAsamAccess() throws EcuBlServiceException {
        return getCommonEcuServiceClient().getAsamAccess();
    }

    /**
     * Looks up the per-ECU update client for the bound ECU on every call.
     */
    private IUpdateSwCalculationEcuServiceClient getupdateSwCalculationEcuServiceClient() {
        return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    /**
     * Enabled only when the ECU's name is contained in the startup list of split-enabled ECUs; the
     * list is read again on each call, not cached.
     */
    public boolean isKugSplitEnabledForEcu() throws ControlFlowException {
        Collection<String> enabledKugSplitEcus = commonServiceClient.getInitialStartupEcuDataProperties().getEnabledKugSplitEcus();
        boolean kugSplitEnabled = enabledKugSplitEcus.contains(getDiogenesNameForEcu());
        return kugSplitEnabled;
    }
}
