/*
 * Gives VpEcuSectionResultBuilder everything it needs about one ECU by forwarding to the common
 * and VP service clients it holds. It keeps only the three references passed to the constructor,
 * so each query, such as the ECU name, the authored module count or the seamless-mode setting, is
 * read again from the service clients on every call.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainerContext;
import com.ixtatia.ib.flash.datacontainer.flashware.UpdateSwCalculationFlashware;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * The builder depends on this context instead of calling the service clients directly, so all
 * external lookups for one ECU go through this one object.
 */
class VpEcuSectionResultContext {
    private final static IBProtocol logger = IBProtocol.getLogger(VpEcuSectionResultContext.class);
    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final IEcuBl ecu;

    VpEcuSectionResultContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IVpServiceClient vpServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.vpServiceClient = vpServiceClient;
    }

    /**
     * Reads the FIN.log data from the VP service client's provider and gets the section for this
     * ECU's name through FinLogUtil, then logs the section key. The builder calls this once, in
     * its constructor.
     */
    IFinLogEcuSection getFinLogEcuSection() {
        String diogenesName = getDiogenesName();
        IFinLogEcuSection finLogEcuSection = FinLogUtil.getOrCreateEcuSectionForDiogenesName(getFinLogData(), diogenesName);
        logger.info(getClass().getSimpleName(), "Read Fin.log: EcuSection -> " + finLogEcuSection.getSectionKey() + " " + diogenesName);
        return finLogEcuSection;
    }

    EcuFlashDataContainer createFlashContainer() {
        return new EcuFlashDataContainer(new EcuFlashDataContainerContext(ecu, commonServiceClient));
    }

    /**
     * Suppression needs three conditions together: the startup property is present, the property
     * is true, and the current IB modes support UpdateSeamless. A missing property counts as
     * false.
     */
    boolean shallSuppressVpErrors() {
        Optional<Boolean> optDoIgnoreVpErrorsForSeamless = commonServiceClient.getInitialStartupProperties().doIgnoreVpErrorsForSeamless();
        if (optDoIgnoreVpErrorsForSeamless.isPresent() && optDoIgnoreVpErrorsForSeamless.get() && commonServiceClient.getIbModes().supports(IbMode.UpdateSeamless)) {
            return true;
        }
        return false;
    }

    IbError buildIbErrorFor(IIbErrorDefinition ibErrorDefinition) {
        return IbErrorBuilder.withDefinition(ibErrorDefinition).build();
    }

    /**
     * Each fitting flashware object is tagged with this ECU's name as well as its part number.
     */
    UpdateSwCalculationFlashware createUpdateSwCalculationFlashware(SoftwarePartnumber fittingFlashWareId) {
        return new UpdateSwCalculationFlashware(getDiogenesName(), fittingFlashWareId, null);
    }

    /**
     * The builder skips the module-count check when this value is zero or less.
     */
    int getAuthoredNumberOfModules() throws ControlFlowException {
        return getIbIndiaDataFromBlService(ecu).getNumberOfModules();
    }

    /**
     * True as soon as the VP service client's ETNE run counter is above zero.
     */
    boolean hasEtneLoops() {
        if (vpServiceClient.getEtneRunCounter() >0) {
            return true;
        }
        return false;
    }

    /**
     * True when this ECU's name appears in the TR/EA combination entries of the VP
     * special-handling properties.
     */
    boolean isTr_ea_combination() {
        return vpServiceClient.getVpSpecialHandlingProperties().getTr_ea_combination().contains(getDiogenesName());
    }

    String getDiogenesName() {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    /**
     * Decides in the builder whether the FIN.log fitting and new flashware are evaluated at all;
     * when false the result is NO_NEW_FW, unless a downgrade or TR-invalid check overrides it.
     */
    public boolean isAuthoredProgrammingRelevant() {
        return getCommonEcuServiceClient(ecu).getEcuDataCommon().isAuthoredProgrammingRelevant();
    }

    private IFinLogData getFinLogData() {
        return vpServiceClient.getFinLogProvider().getFinLogData();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IbIndiaData getIbIndiaDataFromBlService(IEcuBl ecu) {
        return  getCommonEcuServiceClient(ecu).getIbIndiaData();
    }
}
