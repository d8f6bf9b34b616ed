/*
 * Starts an IB session in three stages: it plans a fixed sequence of initialization tasks on the
 * executor taken from the SessionInitContext, runs them all with executeAllPlanned, then writes
 * Aqua entries and resets the static Stopwatch. The Aqua entries are the XUS mode, the XUS
 * version, the device system id and the operation model. The context supplies the session, result
 * collector, central tool and India access, Aqua logger and the XUS and operation-model values.
 * One CommonServiceClient and one result collector are shared by many task objects. If execution
 * throws, the Aqua entries and the stopwatch reset are skipped.
 */
package com.ixtatia.ib.main.sessioninit;

import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContextBuilder;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.sessioninit.context.InitConfigIniTaskContext;
import com.ixtatia.ib.main.sessioninit.context.InitMasterEcuTaskContext;
import com.ixtatia.ib.main.sessioninit.context.InitMbosModeTaskContext;
import com.ixtatia.ib.main.sessioninit.context.InitSupportToolTaskContext;
import com.ixtatia.ib.main.sessioninit.context.InitSwUpdateModeTaskContext;
import com.ixtatia.ib.main.sessioninit.initcebasvsmtask.InitVehicleMasterEcuTaskContext;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Class for starting the session when the session starts
 *
 */
class IbSessionInit {

    private static final IBProtocol logger = IBProtocol.getLogger(IbSessionInit.class);
    /**
     * Supplies every collaborator the init uses: the executor, the IbSession, central tool and
     * India access, the Aqua logger, and the XUS mode, XUS version and operation-model values read
     * after the run.
     */
    private final SessionInitContext sessionInitContext;
    private final InitResultCollector initResultCollector;

    /**
     * Class for initialization of an IB session
     */
    public IbSessionInit(SessionInitContext sessionInitContext) {
        this.sessionInitContext = sessionInitContext;
        // Cached once from the context, so the tasks planned below and callers of
        // getInitResultCollector all share this one collector instance; a different collector
        // returned by the context later would not be picked up.
        initResultCollector = sessionInitContext.getInitResultCollector();
    }

    /**
     * Accessor to the results collected
     *
     * @return {@link InitResultCollector}
     */
    public InitResultCollector getInitResultCollector() {
        return initResultCollector;
    }

    /**
     * Initialization of the IB Session
     */
    public void initializeIbSession() throws ControlFlowException, InitException {

        // Planning and execution act on this same executor object; the plan step only hands tasks
        // over, and executeAllPlanned is the call that runs them.
        SessionInitExecutor executor = sessionInitContext.getExecutor();

        planIbSessionInitializationSteps(executor, sessionInitContext.getIbSession());
        // An InitException or ControlFlowException from a task propagates from here, so the Aqua
        // logging and stopwatch reset below do not happen for a failed init.
        executor.executeAllPlanned();
        logXusInfoToAqua();
        logOperationModelToAqua();
        resetCommsenStopwatch();
    }

    private void resetCommsenStopwatch() {
        // Stopwatch.reset is a static call, so it acts on process-wide state held by the Stopwatch
        // library rather than on anything owned by this object.
        Stopwatch.reset();
    }

    /**
     * Builds one task object per step and passes each to the executor in the written order; apart
     * from the fresh CommonServiceClient, the executor's plan is the only state this method
     * changes.
     */
    private void planIbSessionInitializationSteps(SessionInitExecutor executor, IbSession ibSession) {
        // This single client is passed to the InitPingInstanceTaskContext,
        // InitMbosModeTaskContext, InitProcessModelTaskContextBuilder, InitIbProtocolContext,
        // InitSwUpdateModeTaskContext and InitFullDoipTaskContext, rather than each building its
        // own.
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        // The same access object goes to InitVehicleDataTask, InitBusinesscaseTask,
        // InitGlobalPubCommErrorCheckExecutorTask, InitIsSoftingTask, InitDebugIniTask,
        // InitMasterEcuTaskContext, InitFullDoipTask and LogStartOfUseCaseTask.
        IIbCentralToolAccess centralToolDataAccess = sessionInitContext.getCentralToolDataAccess();

        // The first two tasks receive only the result collector, with no session or data model.
        executor.planForExecution(new InitErrorCodeDefTask(initResultCollector));
        executor.planForExecution(new InitInitialStartupPropertiesTask(initResultCollector));

        // save vehicledata retrieved from IbCentralTool
        executor.planForExecution(
                new InitVehicleDataTask(initResultCollector, ibSession.getDataModel(), centralToolDataAccess)
        );
        
        InitSessionIdTaskContext initSessIdTaskContext = new InitSessionIdTaskContext(initResultCollector);
        executor.planForExecution(new InitSessionIdTask(initSessIdTaskContext));

        // to get business case - refers to class IbBusinessCase
        executor.planForExecution(
                new InitBusinesscaseTask(initResultCollector, ibSession.getProcessModel(), centralToolDataAccess)
        );

        // initialize LocalMachineData
        executor.planForExecution(
                new InitLocalMachineDataTask(initResultCollector, ibSession)
        );

        // init supporttool - refers to class InitSupportToolTask
        executor.planForExecution(
                new InitSupportToolTask(new InitSupportToolTaskContext())
        );

        executor.planForExecution(
                new InitPduSimModeTask(ibSession.getDataModel())
        );

        executor.planForExecution(
                new CheckUserinformationAvailabilityTask(initResultCollector)
        );

        executor.planForExecution(
                new InitShowJobDocuTask(initResultCollector, ibSession)
        );

        // init globalPubCommErrorCheckExecutor
        IndiaAccessSession indiaAccess = sessionInitContext.getIndiaAccessSession();
        // The India access is fetched from the context only for this task; no other task planned
        // here receives it.
        executor.planForExecution(
                new InitGlobalPubCommErrorCheckExecutorTask(ibSession, indiaAccess, centralToolDataAccess)
        );

        // Planned ahead of InitEcuDataPropertiesTask, which reads ibSession.isSofting() to choose
        // its properties path.
        executor.planForExecution(
                new InitIsSoftingTask(initResultCollector, ibSession, centralToolDataAccess)
        );
        
        // Loads ecu data properties - initialstartupEcuData*.properties
        executor.planForExecution(
                new InitEcuDataPropertiesTask(initResultCollector, ibSession)
        );
        
        // Init EcuUtilityWorkingData
        executor.planForExecution(
                new InitEcuUtilityWorkingDataTask(initResultCollector, ibSession)
        );
        
        // The ping instance context and the ping execution context wrap the same ibSession, and
        // InitPingInstanceTask is planned before PingExecutionTask.
        InitPingInstanceTaskContext initPingInstanceTaskContext =
                new InitPingInstanceTaskContext(commonServiceClient, ibSession);
        executor.planForExecution(
                new InitPingInstanceTask(initResultCollector, initPingInstanceTaskContext)
        );
        
        PingExecutionTaskContext pingExecutionTaskContext =
                new PingExecutionTaskContext(ibSession);
        executor.planForExecution(
                new PingExecutionTask(initResultCollector, pingExecutionTaskContext)
        );
        
        executor.planForExecution(
                new InitSuppressFlashScnTask(ibSession)
        );
        
        // Laden der DebugIni - refers to class DebugIni in Business Layer
        executor.planForExecution(
                new InitDebugIniTask(initResultCollector, ibSession, centralToolDataAccess)
        );

        // Laden der configIni
        InitConfigIniTaskContext initConfigIniTaskContext = new InitConfigIniTaskContext(ibSession);
        // InitConfigIniTask turns a FileNotFoundException during loading into an InitException, so
        // a missing config file surfaces as an InitException from this step.
        executor.planForExecution(
                new InitConfigIniTask(initResultCollector, initConfigIniTaskContext)
        );

        // Laden des MbosModus
        InitMbosModeTaskContext mbosModeTaskContext = new InitMbosModeTaskContext(commonServiceClient);
        executor.planForExecution(
                new InitMbosModeTask(initResultCollector, mbosModeTaskContext)
        );
        
        // Vehicle MasterEcu anlegen
        InitVehicleMasterEcuTaskContext initVehicleMasterEcuTaskContext =
                new InitVehicleMasterEcuTaskContext(new EcuUtilityContextBuilder(), sessionInitContext);
        // This context gets the whole sessionInitContext and a new EcuUtilityContextBuilder,
        // unlike InitMasterEcuTask below, whose context is built only from the collector, session
        // and central tool access.
        executor.planForExecution(
                new InitVehicleMasterEcuTask(initResultCollector, initVehicleMasterEcuTaskContext)
        );

        executor.planForExecution(
                new InitMasterEcuTask(new InitMasterEcuTaskContext(initResultCollector, ibSession, centralToolDataAccess))
        );

        // Laden ProcessModel
        InitProcessModelTaskContext initProcessModelTaskContext =
                new InitProcessModelTaskContextBuilder(commonServiceClient, ibSession).build();
        // The process model context is produced by InitProcessModelTaskContextBuilder from the
        // shared client and the session, not by a constructor call.
        executor.planForExecution(
                new InitProcessModelTask(initProcessModelTaskContext)
        );

        InitIbProtocolContext initIbProtocolContext = new InitIbProtocolContext(commonServiceClient);
        executor.planForExecution(
                new InitIbProtocol(initResultCollector, initIbProtocolContext)
        );

        InitSwUpdateModeTaskContext swUpdateModeTaskContext = new InitSwUpdateModeTaskContext(commonServiceClient);
        executor.planForExecution(
                new InitSwUpdateModeTask(initResultCollector, swUpdateModeTaskContext)
        );

        InitFullDoipTaskContext initFullDoipTaskContext = new InitFullDoipTaskContext(commonServiceClient);
        executor.planForExecution(
                new InitFullDoipTask(initFullDoipTaskContext, ibSession, centralToolDataAccess)
        );

        executor.planForExecution(new InitVehicleBusTypeTask(ibSession));

        executor.planForExecution(
                new LogStartOfUseCaseTask(ibSession, centralToolDataAccess)
        );
        executor.planForExecution(
                new InitSwCombinationBlacklistPropertiesTask(initResultCollector, ibSession)
        );

        executor.planForExecution(
                new VpSpecialHandlingTask(initResultCollector, ibSession)
        );

        executor.planForExecution(
                new InitVpPaths(initResultCollector, ibSession)
        );

        executor.planForExecution(
                new InitViewManagerScreenshots(ibSession)
        );

        executor.planForExecution(
                new CheckRedocDisabled(initResultCollector, ibSession)
        );

        executor.planForExecution(
                new LogProjectManifestVersion(ibSession)
        );

        executor.planForExecution(new InitVersionCheckTask(initResultCollector));

        executor.planForExecution(
                new SetTabChangeAllowed(ibSession)
        );

        // This context is created by sessionInitContext rather than here, so SessionInitContext
        // decides what system and vehicle data it carries.
        LogSystemAndVehicleDataContext logSystemAndVehicleDataContext = sessionInitContext.createLogSystemAndVehicleDataContext();
        executor.planForExecution(
                new LogSystemAndVehicleData(logSystemAndVehicleDataContext, ibSession)
        );

        executor.planForExecution(
                new LogfileArchiveInitTask()
        );

        // Planned after every other task and given the shared collector into which many of the
        // earlier tasks record their results.
        executor.planForExecution(
                new LogInitResults(initResultCollector)
        );
    }

    /**
     * All three entries use the FLASH function and the COPYMODUL step; a version lookup failure is
     * caught inside logRdsXusVersion, so the system number is still logged.
     */
    private void logXusInfoToAqua() {
        AquaLoggerInterface aquaLogger = sessionInitContext.getAquaLogger();
        logXusMode(aquaLogger);
        logRdsXusVersion(aquaLogger);
        logSystemNumber(aquaLogger);
    }

    private void logXusMode(AquaLoggerInterface aquaLogger) {
        String xusMode = sessionInitContext.getXusMode();
        aquaLogger.log(
                AquaDiagFunction.FLASH,
                AquaProcessStep.COPYMODUL,
                AquaItems.RDS_XUS_MODE,
                xusMode);
    }

    /**
     * getXusVersion yields an Optional, so an empty value writes no entry; XusWebServiceException
     * is logged as an error instead of propagating, and initializeIbSession carries on.
     */
    private void logRdsXusVersion(AquaLoggerInterface aquaLogger) {
        try {
            sessionInitContext
                    .getXusVersion()
                    .ifPresent(rdsXusVersion -> aquaLogger.log(
                            AquaDiagFunction.FLASH,
                            AquaProcessStep.COPYMODUL,
                            AquaItems.RDS_XUS_VERSION,
                            rdsXusVersion));
        } catch (XusWebServiceException e) {
            logger.error("Could not write XusVersion to AQUA.", e);
        }
    }

    private void logSystemNumber(AquaLoggerInterface aquaLogger) {
        // The system id comes from the DiagnosisPlatformApi registered in ServiceRegistry, not
        // from the session context.
        DiagnosisPlatformApi service = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
        String systemIdOfThisDevice = service.getSystemId();
        // A null or empty id writes no Aqua entry at all.
        if (systemIdOfThisDevice == null || systemIdOfThisDevice.isEmpty()) {
            return;
        }
        aquaLogger.log(
                AquaDiagFunction.FLASH,
                AquaProcessStep.COPYMODUL,
                AquaItems.SYSTEM_NUMBER,
                systemIdOfThisDevice);
    }

    /**
     * Unlike the XUS entries, this one is logged under START_BUSINESSCASE and START_IS. Only a
     * DataAccessException from getOperationModel is absorbed; a ControlFlowException propagates
     * after the tasks ran and the XUS entries were written, skipping the stopwatch reset.
     */
    private void logOperationModelToAqua() throws ControlFlowException {
        AquaLoggerInterface aquaLogger = sessionInitContext.getAquaLogger();
        try {
            String operationModel = sessionInitContext.getOperationModel();
            aquaLogger.log(AquaDiagFunction.START_BUSINESSCASE,
                    AquaProcessStep.START_IS,
                    AquaItems.INITIALSTARTUP_OPERATION_MODEL,
                    operationModel);
        } catch (DataAccessException e) {
            logger.error("Could not write InitialStartupOperationModel to AQUA.", e);
        }
    }
}
