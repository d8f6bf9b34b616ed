/*
 * Chooses the logging strategy from whatever context is available, in priority order: a live
 * IbSession, then an externally set IAquaParam, then a plain vehicle context. When the chosen
 * source is not ready it throws InsufficientLoggingDataException, which AquaLoggerFactory answers
 * by falling back to caching.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.infrastructure.aqualogger.LoggingStrategy;

import java.util.Optional;

public final class LoggingStrategyFactory {

    private LoggingStrategyFactory() {
        // hide constructor
    }

    public static LoggingStrategy createLoggingStrategy()
            throws InsufficientLoggingDataException {

        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
        
        if (sessionInstance.isPresent()) {
            
            IbSession ibSession = sessionInstance.get();
            // A session alone is not enough: without a master diogenes name the factory throws, so
            // entries stay cached until a name can be resolved.
            checkMasterDiogenesNameAvailabillity(ibSession.getIbManager().getEcuManager());
            
            return new IbSessionLoggingStrategy(ibSession);
        
        } else if(AquaParamHandler.getOptionalAquaParam().isPresent()) {

            IAquaParam aquaParam = AquaParamHandler.getOptionalAquaParam().get();
            return new IbExternalLoggingStrategy(aquaParam);
        
        } else {
            
            // Reached with neither a session nor a parameter. A missing vehicle context throws;
            // otherwise the FIN-based NoLoggingStrategy is returned.
            checkVehicleContext();
            return new NoLoggingStrategy();
        }
    }
    
    /**
     * Tries the current master ECU, then the initial one, through MasterDiogenesNameResolver
     * before treating the name as missing.
     */
    private static void checkMasterDiogenesNameAvailabillity(EcuManager ecuManager) throws InsufficientLoggingDataException {
        
        MasterDiogenesNameResolver ibSessionFacade = new MasterDiogenesNameResolver(ecuManager);
        
        Optional<String> optionalDiogenesName = ibSessionFacade.resolve();
        
        if (!optionalDiogenesName.isPresent()) {
            throw new InsufficientLoggingDataException("IbSession has no master diogenesName yet.");
        }
    }

    private static void checkVehicleContext() throws InsufficientLoggingDataException {

        Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getVehicleContext();

        if (!vehicleContext.isPresent()) {
            throw new InsufficientLoggingDataException("We have no vehicle context yet.");
        }
    }
}
