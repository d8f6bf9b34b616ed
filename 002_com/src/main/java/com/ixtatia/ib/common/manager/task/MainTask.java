/*
 * Lists the steps of the overall process that record results in the result manager. Constants
 * default to not ECU-related, so their results go into the store without an ECU. READ_SERIALNUMBER
 * and AdditionalScnCodingDemandCheckExecuted are built with true and must be recorded per ECU.
 * Every constant reports Type.MAIN and an id of the form "MainTask.<name>".
 */
package com.ixtatia.ib.common.manager.task;

public enum MainTask implements IIbTaskDefinition {
    
    OnlineOfflineModule,
    SaveAndLogUserDataModule,
    OnlineOfflineGetFdokModule,
    InitModule,
    CbBeforeEntireProcessMasterEcuModule,
    CbInitMasterEcuResetVariablesModule,
    PreExchangeGateModule,
    PreExchangeReadMasterEcuContextModule,
    PreExchangeSaveCodingMasterEcuModule,
    DoExchangeModule,
    CheckIgnitionOnModule,
    PostExchangePingModule,
    CheckExchangedEcusModule,
    EnableVehicleAccessAfterExchangeModule,
    DoCebasMethodsIfRequiredTargetModule,
    
    InitializeRelevantEcus,
    DoCebasMethodsIfRequiredModule,
    GatePreFlashModule,
    TsStartupModule,
    VpStartupModule,
    InitCodingRelevantStaticDepandantEcusModule,
    AdditionalScnCodingDemandCheckModule,
    AdditionalScnCodingDemandCheckExecuted(true),
    
    ScnCodingMismatchCheckModule,
    

    CreateSequenceModule,
    DtlUpdateModule,
    ExecuteSequenceModule,
    SpecialEcuHandlingModule,
    
    CompareTargetStateWithCurrentStateModule,
    
    CacheMbosReleaseModule,

    SetCacheModule,
    MultiCallDoRedocModule,
    CommonDoRedocAsyncModule,
    ClearDtcsPrepModule,
    ClearDtcsModule,
    PreJobDocumentationModule,
    FinalPingModule,
    
    JobDocuModule,
    CbAfterEntireProcessModule,
    
    TidyUpModule,
    
    /**
     * Distinct key from FlashTask.READ_SERIALNUMBER, though both are ECU-related. The neighbouring
     * ReadEcuSerialnumberForCentralProcess here is not ECU-related, unlike its FlashTask namesake.
     */
    READ_SERIALNUMBER(true),
    ReadEcuSerialnumberForCentralProcess,

    COPY_FLASHFILES,
    PRE_ACTION_STEPS_CHECK_PRECONDITIONS,
  
    CheckPreconditionModuleWithRetry,
    
    ;
    
    private final static boolean DEFAULT_IS_ECU_RELATED = false;
    
    private final boolean isEcuRelated;
    
    MainTask() {
        this(DEFAULT_IS_ECU_RELATED);
    }
    
    MainTask(boolean isEcuRelated) {
        this.isEcuRelated = isEcuRelated;
    }
    
    @Override
    public boolean isEcuRelated () {
        return isEcuRelated;
    }
    
    @Override
    public String getId () {
        return MainTask.class.getSimpleName() + "." + name();
    }
    
    @Override
    public Type getType () {
        return Type.MAIN;
    }
}
