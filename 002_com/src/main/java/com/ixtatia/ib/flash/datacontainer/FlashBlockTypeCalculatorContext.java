/*
 * Answers the two per-ECU questions the block type calculator asks about a bootloader part number.
 * The first is whether the ECU's Diogenes name is in the configured list of KUG-split ECUs; the
 * second is whether the author disabled the 904 split in the ECU's IbIndiaData. The calculator
 * returns FlashBlockI when the first is true or the second is false, so a bootloader goes to block
 * II only when both fail.
 */
package com.ixtatia.ib.flash.datacontainer;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

class FlashBlockTypeCalculatorContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;

    FlashBlockTypeCalculatorContext(IEcuBl ecu, ICommonServiceClient commonServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
    }

    boolean isDisabledFlashDataKug904SplitByAuthorForEcu() throws ControlFlowException {
        return getIbIndiaData().disableFlashDataKug904Split();
    }

    /**
     * Uses exact string containment, so an ECU whose name is not in the collection counts as not
     * enabled.
     */
    boolean isKugSplitEnabledForEcu() {
        Collection<String> enabledKugSplitEcus = commonServiceClient.getInitialStartupEcuDataProperties().getEnabledKugSplitEcus();
        String diogenesName = commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
        return enabledKugSplitEcus.contains(diogenesName);
    }

    private IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient(ecu).getIbIndiaData();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
