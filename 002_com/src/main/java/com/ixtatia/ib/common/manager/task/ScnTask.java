/*
 * Lists coding-phase steps whose results are recorded in the result manager, each with id
 * "ScnTask.<name>" and Type.SCN. The enum keeps no flag of its own, so isEcuRelated comes from the
 * interface default, which reads Type.SCN's true, and every constant must therefore be recorded
 * with an ECU.
 */
package com.ixtatia.ib.common.manager.task;

public enum ScnTask implements IIbTaskDefinition {
    
    CreateScnShutdownhook,
    
    EcuMarkedForScnCoding,
    EcuMarkedForManualCoding,
    
    State05ScnCanMonitoringModule,
    
    ScnGetEcuIdModule,
    GateScnCodingModule,
    
    EcuMarkedAsNoLongerScnCodeable,
    
    GetByServiceModuleMbSnr,
    GetByServiceModuleVin,
    GetByServiceModuleScn,
    GetByServiceModuleCs,
    CheckDblCacheModule,
    ScnPreparationModule,
    
    GateOnlineOfflineModule,
    OnlineModule,
    OfflineModule,
    ScnDiffPreCodingModule,
    CheckPreCodingModule,
    
    /**
     * Separate from the same-named constants in FlashTask and MainTask; unlike MainTask's, this
     * one requires an ECU.
     */
    CheckPreconditionModuleWithRetry,
    PreScnCodingProcessZKBModule,
    
    GateWriteToolServiceModule,
    WriteCbSpecialScnServiceModule,
    CbPreWriteCsModule,
    WriteCsModule,
    CbPostWriteCsModule,
    
    PreScnWriteCallbackModule,
    WriteScnNumberModule,
    WriteFinModule,
    ResetModule,
    
    GetCvnForRedocModule,
    CbPreScnDiffModule,
    CheckAfterCodingModuleExecuter,
    CodingModule,
    
    TidyUpModule,
    
    READ_CVN,
    READ_RFC,
    READ_SCNNUMBER,
    
    CodingStartupModule,
    
    ECU_WITH_MISSING_CVN,
    
    ;
    
    @Override
    public String getId () {
        return ScnTask.class.getSimpleName() + "." + name();
    }
    
    @Override
    public Type getType () {
        return Type.SCN;
    }
}
