/*
 * Derives a CanMuteParameter for one ECU from three sources: the session's IbMode, the author
 * parameters in that ECU's IbIndiaData, and the initial startup properties. build first decides
 * FullDoip mode and reads the author's mute flag, then fills the flags along one of two paths. On
 * both paths the alternative mute and unmute flags are also confirmed against the shared
 * GlobalCallBackContext. A failed check switches its flag off and is logged. A
 * ControlFlowException from reading author data propagates to the caller.
 */
package com.ixtatia.ib.flash.util.can.builder;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CanMuteParameterBuilder implements IBuilder<CanMuteParameter> {
    
    private static final IBProtocol logger = IBProtocol.getLogger(CanMuteParameterBuilder.class);
    /**
     * Simple class name, passed as the title of every log entry written here.
     */
    private final String title = getClass().getSimpleName();
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final GlobalCallBackContext globalCallBackContext;
    
    public CanMuteParameterBuilder(IEcuBl ecu, ICommonServiceClient commonServiceClient, GlobalCallBackContext globalCallBackContext) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.globalCallBackContext = globalCallBackContext;
        
    }
    
    @Override
    public CanMuteParameter build() throws ControlFlowException {
        
        final CanMuteParameter p = new CanMuteParameter();
        
        final boolean isFullDoipMode = isFullDoipMode();
        p.setFullDoipMode(isFullDoipMode);
        // Read before branching so the author's mute setting is logged in both modes, though in
        // FullDoip mode it only gates the DTC handling.
        final boolean authorUsingMuteCanBusFunction = isAuthorUsingMuteCanBusFunction();
        
        // In FullDoip mode the standard mute, DTC and fail-safe V2 handling are off whatever the
        // author set. Alternative mute and unmute are requested unconditionally, so their final
        // values depend only on the callback context checks.
        if (isFullDoipMode) {
            p.setUseMuteCanBusHandling(false);
            p.setUseDTCHandling(false);
            p.setUseControlFailSafeV2(false);
            
            final boolean isEnabledFullDoipDtcHandlingWithinIsp = getUseEnabledFullDoipDtcHandlingFromIsp();
            
            // Example: startup property true and author mute true give true; if either is false,
            // the result is false.
            final boolean isEnabledFullDoipDtcHandling = isEnabledFullDoipDtcHandlingWithinIsp && authorUsingMuteCanBusFunction;
            p.setEnabledFullDoipDtcHandling(isEnabledFullDoipDtcHandling);
            
            setUseAlternativeMuteCanBusHandling(p, true);
            setUseAlternativeUnMuteCanBusHandling(p, true);
        } else {
            // Outside FullDoip, the author's alternative mute choice drives both the mute and the
            // unmute alternative flags, and FullDoip DTC handling is always off.
            final boolean isAuthorUsingAlternativeMuteHandlingFunction = isAuthorUsingAlternativeMuteHandlingFunction();
            p.setEnabledFullDoipDtcHandling(false);
            p.setUseMuteCanBusHandling(authorUsingMuteCanBusFunction);
            p.setUseDTCHandling(isAuthorUsingDisableDTCFunction());
            setUseAlternativeMuteCanBusHandling(p, isAuthorUsingAlternativeMuteHandlingFunction);
            setUseAlternativeUnMuteCanBusHandling(p, isAuthorUsingAlternativeMuteHandlingFunction);
            p.setUseControlFailSafeV2(getUseControlFailSafeV2());
        }
        
        return p;
    }
    
    /**
     * Because && short-circuits, the usability check runs only when value is true; with false the
     * flag is set false without asking the context. An IbCoreException from the check is caught
     * here and turns the flag off, so build still completes.
     */
    private void setUseAlternativeMuteCanBusHandling(CanMuteParameter canMuteParameter, boolean value) throws ControlFlowException {
        try {
            canMuteParameter.setUseAlternativeMuteCanBusHandling(value && globalCallBackContext.verifyAlternativeMuteHandlingIsUsable());
        } catch (IbCoreException e) {
            canMuteParameter.setUseAlternativeMuteCanBusHandling(false);
            logger.warn("failed to verify 'Use alternative mute handling' ", e);
        }
    }
    
    /**
     * Same rule as for muting, using the unmute usability check.
     */
    private void setUseAlternativeUnMuteCanBusHandling(CanMuteParameter canMuteParameter, boolean value) throws ControlFlowException {
        try {
            canMuteParameter.setUseAlternativeUnMuteCanBusHandling(value && globalCallBackContext.verifyAlternativeUnmuteHandlingIsUsable());
        } catch (IbCoreException e) {
            canMuteParameter.setUseAlternativeUnMuteCanBusHandling(false);
            logger.warn("failed to verify 'Use alternative unmute handling' ", e);
        }
    }
    
    private boolean isAuthorUsingDisableDTCFunction() throws ControlFlowException {
        final boolean authorDisableDTC = getIndiaData().isDisableDtc();
        logger.info(title,  String.format("Programming Author-Parameter [Disable FC memory before flashing=%s]", authorDisableDTC));
        return authorDisableDTC;
    }
    
    private boolean isAuthorUsingMuteCanBusFunction() throws ControlFlowException {
        final boolean authorEnabledMuteCanBus = getIndiaData().isDisableNmt();
        logger.info(title,  String.format("Programming Author-Parameter [Mute CAN before flashing=%s]", authorEnabledMuteCanBus));
        return authorEnabledMuteCanBus;
    }
    
    private boolean isAuthorUsingAlternativeMuteHandlingFunction() throws ControlFlowException {
        final boolean alternativeMuteHandling = getIndiaData().isAlternativeMuteHandling();
        logger.info(title, String.format("Programming Author-Parameter [Alternative Mute Handling=%s]", alternativeMuteHandling));
        return alternativeMuteHandling;
    }
    
    private boolean getUseControlFailSafeV2() {
        
        final CommaSeparatedValuesData nonControlFailSafe2Br = ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class)
                                                                                       .getProperties()
                                                                                       .getNonControlfailsafeV2Br();
        final boolean useControlFailSafeV2 = calculateUseControlFailSafeV2(nonControlFailSafe2Br);
        logger.info(title, String.format("Authored InitialStartupProperties Parameter [useControlFailSafeV2=%s]", useControlFailSafeV2));
        return useControlFailSafeV2;
    }
    
    /**
     * Fail-safe V2 is used unless the vehicle's model range appears in the startup property's
     * exclusion list. Example: a model range the list contains gives false, and one it does not
     * contain gives true. If either the model range or the list is null, the result is false.
     */
    private boolean calculateUseControlFailSafeV2(CommaSeparatedValuesData nonControlFailSafe2Br) {
        final String model = getModel();
        final boolean nonControlFailSafe2;
        if (model != null && nonControlFailSafe2Br != null) {
            nonControlFailSafe2 = nonControlFailSafe2Br.contains(model);
            return !nonControlFailSafe2;
        }
        return false;
    }
    
    private boolean getUseEnabledFullDoipDtcHandlingFromIsp() {
        
        final boolean enabledFullDoipDtcHandling = ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class)
                                                                           .getProperties()
                                                                           .isEnabledFullDoipDtcHandling();
        logger.info(title, String.format("Authored InitialStartupProperties Parameter [enabledFullDoipDtcHandling=%s]", enabledFullDoipDtcHandling));
        return enabledFullDoipDtcHandling;
    }
    
    /**
     * The mode comes solely from whether the session's IbModes support IbMode.FullDoip.
     */
    private boolean isFullDoipMode() {
        return getIbSession().getIbModes().supports(IbMode.FullDoip);
    }
    
    private String getModel() {
        return getIbSession().getDataModel().getVehicleData().getModelRange();
    }
    
    private IbSession getIbSession() {
        return commonServiceClient.getIbSession();
    }
    
    /**
     * Author parameters are looked up through the service client for the ECU given to this
     * builder, so different ECUs can yield different settings.
     */
    private IbIndiaData getIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }
    
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
    
}
