package com.ixtatia.ib.infrastructure.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Factory to create the concrete implementation of the {@link LoggingStrategy}
 * interface. The concrete instance depends on the availability of necessary logging
 * information.<br/>
 * 
 * The <i>rules</i> to instantiate the concrete types
 * <ul>
 * <li>{@link IbSessionLoggingStrategy}
 * <ul>
 * <li>create this if an IB session is present and the masterEcuDiogenesName is available</li>
 * 
 * <li>throw an exception if the masterEcuDiogenesName is unavailable</li>
 * 
 * <li>exception creation moved to separate static method for 
 * better readability</li>
 * </ul>
 * </li>
 * 
 * <p>
 * <li>{@link IbExternalLoggingStrategy}
 * <ul>
 * <li>create if aquaParam Instance is accessible
 * <li>not dealing with existence of mandatory instance data like sessionId or AquaPraefix</li>
 * <li>accessed using simple singleton pattern</li>
 * </ul>
 * </li>
 * 
 * <p>
 * <li>{@link NoLoggingStrategy}
 * <ul>
 * <li>as fallback if a vehicle context is available, otherwise an exception is thrown.</li>
 * </ul>
 * </li>
 * </ul>
 */
public final class LoggingStrategyFactory {

    private static final IBProtocol logger
            = IBProtocol.getLogger(LoggingStrategyFactory.class);
    
    private LoggingStrategyFactory() {
    }

    /**
     * Create the right instance depending on the available data. If the needed data to
     * log is not complete yet an {@link InsufficientLoggingDataException} is thrown.
     * @return One of the types inheriting from {@link BaseLoggingStrategy}
     * @throws InsufficientLoggingDataException
     */
    public static LoggingStrategy createLoggingStrategy() throws InsufficientLoggingDataException {
        // prepare the logging data
        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
        // Both lookups happen up front. A session takes priority over aqua params, and aqua params
        // over the vehicle-context fallback.
        Optional<IAquaParam> aquaParam = AquaParamHandler.getInstance().getOptionalAquaParam();

        if (sessionInstance.isPresent()) {
            IbSession ibSession = sessionInstance.get();
            // Throws while the master name is unknown, so the caller keeps caching instead of
            // logging with an incomplete key. A missing session id is not checked here.
            checkMasterDiogenesNameAvailabillity(ibSession.getIbManager().getEcuManager());
            return new IbSessionLoggingStrategy(ibSession);
        }
        // Only reached without a session. The param's contents are not checked here; blanks are
        // handled in checkPreconditions.
        if (aquaParam.isPresent()) {
            return new IbExternalLoggingStrategy(aquaParam.get());
        }
        // Throws when there is no vehicle context, so NoLoggingStrategy is only built when one
        // exists. A missing fin is left to its checkPreconditions.
        checkVehicleContext();

        return new NoLoggingStrategy();
    }

    /**
     * Checks the master diogenesName availability. Does not do explicit checks for sessionId.
     * A missing sessionId deactivates logging in the method {@link IbSessionLoggingStrategy#checkPreconditions()}
     * @param ecuManager
     * @throws InsufficientLoggingDataException if no master diogenesName could be found 
     */
    private static void checkMasterDiogenesNameAvailabillity(EcuManager ecuManager) throws InsufficientLoggingDataException {
        // check if the master diogenesName is available
        MasterDiogenesNameResolver ibSessionFacade = new MasterDiogenesNameResolver(ecuManager);
        Optional<String> optionalDiogenesName;
        try {
            optionalDiogenesName = ibSessionFacade.resolve();
        } catch (ControlFlowException e) {
            logger.error("Could not resolve master diogenesName ", e);
            // These are logged and rethrown through Propagater rather than reported as missing
            // data.
            throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
        }
        if (!optionalDiogenesName.isPresent()) {
            throw new InsufficientLoggingDataException("IbSession has no master diogenesName yet.");
        }
    }

    /**
     * Checks the availability of vehicle context from the IntegrationFrameManager.
     * Does not do explicit checks for fin.
     * A missing fin deactivates logging in the method {@link NoLoggingStrategy#checkPreconditions()}
     * @throws InsufficientLoggingDataException if no vehicle context could be found
     */
    private static void checkVehicleContext() throws InsufficientLoggingDataException {
        Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getVehicleContext();
        if (!vehicleContext.isPresent()) {
            throw new InsufficientLoggingDataException("We have no vehicle context yet.");
        }
    }
}
