/*
 * Derives the IbPingOptions for one ping from its PingExecutionPurpose, two configuration flags
 * and the vehicle state. build runs three calculations in turn: whether SecOc is checked, whether
 * the ignition check may be disabled, and which DTC option applies; it then copies the
 * extended-options flag into both read flags. The SecOc and ignition steps query the business
 * layer service from the global ServiceRegistry, and for an initial ping the SecOc step also loads
 * VSM data. No field changes after construction, so every build call recomputes everything from
 * scratch.
 */
package com.ixtatia.ib.ping;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmDataLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmDataLoaderContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmDataLoaderContextBuilder;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.sessioninit.initcebasvsmtask.VsmCebasRelevanceChecker;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Calculates the {@link IbPingOptions}
 *
 */
class IbPingOptionsBuilder {
    private static final IBProtocol logger = IBProtocol.getLogger(IbPingOptionsBuilder.class);
    private final String title = getClass().getSimpleName();
    private final PingExecutionPurpose pingExecutionPurpose;
    private final IbManager ibManager;
    /**
     * When false, calculateShallUseExternalPingClearNewDtcs returns NORMAL for every purpose.
     */
    private final boolean isConfiguredUseExternalPingClearNewDtcs;
    private final boolean isUseExtendedPingOptions;

    IbPingOptionsBuilder(PingExecutionPurpose pingExecutionPurpose, IbManager ibManager, boolean isConfiguredUseExternalPingClearNewDtcs,
                         boolean isUseExtendedPingOptions) {
        this.pingExecutionPurpose = pingExecutionPurpose;
        this.ibManager = ibManager;
        this.isConfiguredUseExternalPingClearNewDtcs = isConfiguredUseExternalPingClearNewDtcs;
        this.isUseExtendedPingOptions = isUseExtendedPingOptions;
    }

    /**
     * Creates a new IbPingOptions on each call; a ControlFlowException from the SecOc or ignition
     * step ends the build with no options, and a purpose outside the switch cases ends it with
     * IllegalStateException.
     */
    IbPingOptions build() throws ControlFlowException {
        logger.info("external.ping.clear.new.dtcs" + isConfiguredUseExternalPingClearNewDtcs);
        boolean shallSecOcCheckEnabled = calculateShallUseExternalPingSecOcForPing();
        boolean disableIgnitionCheck = calculateDisableIgnitionCheck();
        IbDtcOption dtcOption = calculateShallUseExternalPingClearNewDtcs();
        // Both read flags take the same value, so extended options turn ECU ident and ETM reading
        // on or off together.
        boolean isReadEcuIdent = isUseExtendedPingOptions;
        boolean isReadETM = isUseExtendedPingOptions;
        IbPingOptions ibPingOptions = new IbPingOptions(shallSecOcCheckEnabled, dtcOption, disableIgnitionCheck, isReadEcuIdent, isReadETM);
        return ibPingOptions;
    }

    /**
     * Returns true only when the purpose allows an optional ignition check and every enabled IB
     * scope ECU permits it. With three ECUs where the second answers false, the loop stops there
     * and the third is never queried; an empty ECU list yields true.
     */
    private boolean calculateDisableIgnitionCheck() throws ControlFlowException {
        boolean isIgnitionCheckOptional = pingExecutionPurpose.isIgnitionCheckOptional();
        if (!isIgnitionCheckOptional) {
            logger.debug(this.title, "Ignition check not optional for upcoming Ping.");
            return false;
        }

        List<IEcuBl> allIbScopeEnabledEcus = getBlService().getEnabledIbScopeEcus();
        for (IEcuBl ecu : allIbScopeEnabledEcus) {
            if (!allowsDisabledIgnitionCheck(ecu)) {
                logger.debug(this.title, "Ignition check not optional for upcoming Ping. Prevented by ECU: " + getBlService().getDiogenesName(ecu));
                return false;
            }
        }
        logger.debug("Ignition check optional for upcoming Ping.");
        return true;
    }

    /**
     * Reads one ECU's authoring flag. A DataAccessException is logged and counted as a refusal, so
     * a single unreadable ECU keeps the ignition check on for the whole ping.
     */
    private boolean allowsDisabledIgnitionCheck(IEcuBl ecu) throws ControlFlowException {
        try {
            return getBlService().getIndiaBlService().getAuthoringAccess(ecu).isDisableIgnitionCheck();
        } catch (DataAccessException e) {
            logger.warn(this.title, "Failed to read atom 'disableIgnitionCheck' for ECU: " + getBlService().getDiogenesName(ecu), e);
            return false;
        }
    }

    /**
     * Looks the service up again on each call instead of caching it, so every calculation depends
     * on the registry supplying a BusinessLayerService at that moment.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    /**
     * Only the initial ping inspects VSM data; the five later purposes check SecOc exactly when
     * ibManager.getCebasManager() reports present. Any other purpose throws IllegalStateException,
     * so a new PingExecutionPurpose constant needs a case here.
     */
    private boolean calculateShallUseExternalPingSecOcForPing() throws ControlFlowException {
        boolean shallCheckSecOc;
        switch (pingExecutionPurpose) {
            case INIT_VEHICLE_PING:
                shallCheckSecOc = calculateShallUseExternalPingSecOcForInitPing();
                break;
            case POST_EXCHANGE_VEHICLE_PING:
            case POST_FLASH:
            case POST_FBS4_VEHICLE_PING:
            case POST_GATEWAY:
            case FINAL_VEHICLE_PING:
                shallCheckSecOc = ibManager.getCebasManager().isPresent();
                break;
            default:
                throw new IllegalStateException("unkown purpose=" + pingExecutionPurpose);
        }
        logger.debug(this.title, "calculateShallUseExternalPingSecOcForPing() result=" + shallCheckSecOc);
        return shallCheckSecOc;
    }

    /**
     * Starts from NORMAL and changes it only when clearing new DTCs is configured: initial and
     * post-exchange pings read DTCs, the final ping clears new ones, and post-flash, post-FBS4 and
     * gateway pings stay NORMAL. When the option is off the switch is skipped, so even an unlisted
     * purpose returns NORMAL instead of throwing.
     */
    private IbDtcOption calculateShallUseExternalPingClearNewDtcs() {
        IbDtcOption option = IbDtcOption.NORMAL;
        if (isConfiguredUseExternalPingClearNewDtcs) {
            switch (pingExecutionPurpose) {
                case INIT_VEHICLE_PING:
                case POST_EXCHANGE_VEHICLE_PING:
                    option = IbDtcOption.READ_DTCS;
                    break;
                case POST_FLASH:
                case POST_FBS4_VEHICLE_PING:
                case POST_GATEWAY:
                    option = IbDtcOption.NORMAL;
                    break;
                case FINAL_VEHICLE_PING:
                    option = IbDtcOption.CLEAR_NEW_DTCS;
                    break;
                default:
                    throw new IllegalStateException("unkown purpose=" + pingExecutionPurpose);
            }
        }
        return option;
    }

    /**
     * Builds a default loader context, loads VSM data and asks VsmCebasRelevanceChecker for the
     * answer. Missing data and an EcuUtilityException, which is only logged at info level, both
     * give false, so a failed check turns the SecOc check off instead of ending the build.
     */
    private boolean calculateShallUseExternalPingSecOcForInitPing() throws ControlFlowException {
        VsmDataLoaderContext vsmDataLoaderContext = new VsmDataLoaderContextBuilder().build();
        Optional<VsmData> vsmData = new VsmDataLoader(vsmDataLoaderContext).load();
        if (vsmData.isPresent()) {
            VsmCebasRelevanceChecker vsmChecker = new VsmCebasRelevanceChecker(vsmData.get());
            try {
                return vsmChecker.isCebasRelevant();
            } catch (EcuUtilityException e) {
                // ignore exception
                logger.info(e.getMessage(), e);
            }
        }
        return false;
    }
}
