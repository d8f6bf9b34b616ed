/*
 * Assembles a CanMuteData for one ECU from the common and flash service clients. buildCanData
 * fills in the given running order, a new global callback context and the current CAN status from
 * the flash client. It adds the session's error-check executor, the logbook provider and a
 * fail-save adapter over the ASAM service and central tool access. A ping adapter comes next and
 * the mute parameters last. buildCanDataForCanAgentEcu first picks the ECU: the CAN agent if the
 * flash client reports one, otherwise the first ECU to flash.
 */
package com.ixtatia.ib.flash.util.can.builder;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.AsamAccessService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.can.CanDtcFailSaveAdapter;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.ixtatia.ib.flash.util.can.PingAdapter;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * build the data needed to mute CanBus
 */
public class CanDataBuilder {
    
    private static final IBProtocol logger = IBProtocol.getLogger(CanDataBuilder.class);
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    /**
     * Copied unchanged into every CanMuteData this builder produces.
     */
    private final CanRunningOrder canRunningOrder;
    
    public CanDataBuilder(ICommonServiceClient commonServiceClient,
                          IFlashServiceClient flashServiceClient,
                          CanRunningOrder canRunningOrder) {
        
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.canRunningOrder = canRunningOrder;
        
    }
    
    public CanMuteData buildCanDataForCanAgentEcu() throws ControlFlowException {
        return buildCanData(calculateCanEcuAgent());
    }
    
    /**
     * Each call creates a fresh CanMuteData, callback context and set of adapters; nothing is
     * cached between calls.
     */
    public CanMuteData buildCanData(IEcuBl ecuBl) throws ControlFlowException {
        
        final CanMuteData canMuteData = new CanMuteData();
        canMuteData.setCanOrder(canRunningOrder);
        
        // The same context instance is stored in the data and also passed to the parameter
        // builder. The usability checks made while building the parameters and the later callback
        // execution therefore work with one context.
        final GlobalCallBackContext globalCallBackContext = getGlobalCallBackContext();
        
        canMuteData.setGlobalCallBackContext(globalCallBackContext);
        canMuteData.setInitialCanStatus(getCanStatus());
        
        canMuteData.setPubCommErrorCheckExecutorSync(getPubCommErrorCheckExecutorSync());
        canMuteData.setLogBookProvider(commonServiceClient.getLogBookProvider());
        
        canMuteData.setCanDtcFailSaveAdapter(getCanDtcFailSaveAdapter());
        canMuteData.setPingAdapter(new PingAdapter(getPingProvider()));
        
        // Built last, after all other fields are set. It reads author and startup settings for the
        // given ECU, and a ControlFlowException from that abandons the whole build.
        final CanMuteParameter canMuteParameter = new CanMuteParameterBuilder(ecuBl, commonServiceClient, globalCallBackContext).build();
        canMuteData.setCanMuteParameter(canMuteParameter);
        
        return canMuteData;
    }
    
    private CanDtcFailSaveAdapter getCanDtcFailSaveAdapter() {
        
        AsamAccessService asamService = ServiceRegistry.INSTANCE.getService(AsamAccessService.class);
        IIbCentralToolAccess centralTool = getCentralToolAccess();
        final CanDtcFailSaveAdapter canDtcAdapter = new CanDtcFailSaveAdapter(asamService, centralTool);
        return canDtcAdapter;
    }
    
    private IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync() {
        return commonServiceClient.getIbSession().getGlobalPubCommErrorCheckExecutorSync();
    }
    
    private IPingManager getPingProvider() {
        return commonServiceClient.getIbManager().getPingManager();
    }
    
    private GlobalCallBackContext getGlobalCallBackContext() {
        final GlobalCallBackContextBuilder globalCallBackContextBuilder = new GlobalCallBackContextBuilder(commonServiceClient);
        return globalCallBackContextBuilder.build();
    }
    
    private IIbCentralToolAccess getCentralToolAccess() {
        return commonServiceClient.getCentralToolAccess();
    }
    
    private CanStatus getCanStatus() {
        return flashServiceClient.getCanStatus();
    }
    
    /**
     * With no agent present, the error is logged and the first entry of the ECUs to flash is used
     * instead, so muting is still tried through that ECU.
     */
    private IEcuBl calculateCanEcuAgent() throws ControlFlowException {
        final Optional<IEcuBl> canEcuAgent = getCanEcuAgent();
        if (canEcuAgent.isPresent()) {
            return canEcuAgent.get();
        }
        logger.error("No can ecu agent found (ecu is not Connected)- Fallback - use the defect ecu");
        return flashServiceClient.getEcusToFlash().get(0);
        
    }
    
    private Optional<IEcuBl> getCanEcuAgent() throws ControlFlowException {
        
        return flashServiceClient.getCanEcuAgent();
    }
    
}
