/*
 * Lists the flash-phase steps whose outcomes are recorded as task results, and tells the result
 * manager, step by step, whether those results must be stored per ECU. Constants built without
 * arguments take the default true and so must be recorded with an ECU. Those built with false are
 * recorded without one. Every constant reports Type.FLASH, and getId puts the enum's simple name
 * before the constant name, so ids differ from same-named constants in the other task enums.
 */
package com.ixtatia.ib.common.manager.task;

public enum FlashTask implements IIbTaskDefinition {
    SetupFlashModule,
    PreFlashSaveCodingModule,
    
    PreFlashSaveCodingParallelModule(false),
    PreFlashSaveCodingDisableModule,
    
    PreFlashSignatureModule,
    
    PreFlashSignatureParallelModule(false),
    
    ReadEcuSerialnumberForCentralProcess,
    
    READ_SERIALNUMBER,
    PreFlashEcuPreparationModule,
    
    PreFlashEcuPreparationModuleForParallel(false),
    PreFlashEcuPreparationDisableModule,
    
    PreFlashZKBSchedulerLoggingModule(false),
    PreFlashZKBSchedulerProgrammingModule,
    
    /**
     * The same constant name exists in MainTask and ScnTask, but those are separate enum values,
     * so results stored under one are never found under the others.
     */
    CheckPreconditionModuleWithRetry,
    
    CheckPreconditionFlashParallelModule(false),
    CheckPreconditionDisableModule,
    
    SuppressIgnitionDetectionOnModule,
    
    SuppressIgnitionDetectionOnModuleForParallel(false),
    
    PreFlashSingleCanDtcDeactivationModule,
    
    PreFlashParallelCanDtcDeactivationModule(false),
    PreFlashCanDtcDeactivationDisableModule,
    
    PreFlashZKBAuthorCallbackModule,
    
    PreFlashZKBAuthorCallbackModuleForParallel(false),
    PreFlashZKBCBFlashDisableModule,
    
    PreFlashDoipEthernetActivationModule,
    
    PreFlashDoipEthernetActivationModuleForParallel(false),
    
    PreFlashDoipEthernetActivationDisableModule,
    
    PreFlashDownloadSingleEcuAuthorCallbackModule,
    
    PreFlashDownloadSingleCallbackModuleForParallel(false),
    
    PreFlashDownloadSingleCallbackDisableModule,
    
    FlashDownloadModule,
    
    FlashDownloadModuleForParallel(false),
    
    FlashSingleEcuDisableModule,
    
    PostFlashDownloadSingleEcuAuthorCallbackModule,
    PostFlashDownloadSingleEcuAuthorCallbackModuleForParallel(false),
    
    PostFlashDownloadSingleEcuAuthorCallbackDisableModule,
    
    PostFlashDoipEthernetDeactivationModule,
    
    PostFlashParallelDoipEthernetDeactivationModule(false),
    PostFlashDoipEthernetDeactivationModuleForParallel,
    
    PostFlashSingleCanDtcActivationModule,
    PostFlashParallelCanDtcActivationModule(false),
    
    PostFlashSingleCanDtcActivationDisableModule,
    
    SuppressIgnitionDetectionOffModule,
    
    SuppressIgnitionDetectionOffModuleForParallel(false),
    
    PostFlashCbBootzeitModuleForSequential,
    
    PostFlashCbBootzeitModuleForParallel(false),
    PostFlashCbBootzeitDisableModule,
    StopStartEcuCommunicationModule,
    
    StopStartEcuCommunicationModuleForParallel(false),
    
    StopStartEcuCommunicationDisableModule,
    
    PostFlashSingleResetEcuModuleForSequential,
    
    PostFlashSingleResetEcuModuleForParallel(false),
    PostFlashSingleResetEcuDisableModule,
    
    PostFlashSingleReadEcuContextModule,
    PostFlashSingleReadEcuContextModuleForParallel(false),
    PostFlashSingleReadEcuContextDisableModule,
    PostFlashCheckDownloadAndSingleResetEcuErrorModuleForSequential,
    PostFlashCheckDownloadAndSingleResetEcuErrorModuleForParallel(false),
    PostFlashCheckDownloadAndSingleResetEcuErrorDisableModule,
    PostFlashCbResetAfterCompleteProgModule,
    
    PostFlashProcessResetAfterAllFlashModulesModuleForParallel(false),
    PostFlashProcessResetAfterAllFlashModulesDisableModule,
    
    PostFlashRunPingModule(false),
    PostFlashReadEcuContextAfterAllModule,
    PostFlashReadEcuContextAfterAllModuleForParallel(false),
    PostFlashReadEcuContextAfterAllDisableModule,
    PostFlashCheckFlashingAllFwModulesModule,
    PostFlashCheckAllFwModulesModuleForParallel(false),
    PostFlashCheckAllFwModulesDisableModule,
    PostFlashProcessCbModule,
    PostFlashCbEcuModuleForParallel(false),
    PostFlashCbEcuDisableModule,
    PostFlashCheckRetryFlashingAllFwModulesModule,
    PostFlashCheckRetryFlashingAllFwModulesModuleForParallel(false),
    PostFlashCheckRetryFlashingAllFwModulesDisableModule,
    FlashTidyUpModule(false),
    FlashSequenceRunner,
    
    ;
    
    /**
     * Used by the no-argument constructor, so every constant listed without an argument is
     * ECU-related.
     */
    private final static boolean DEFAULT_IS_ECU_RELATED = true;
    
    /**
     * Per-constant flag that overrides the interface default, which would read Type.FLASH's flag
     * and give true for every constant.
     */
    private final boolean isEcuRelated;
    
    FlashTask() {
        this(DEFAULT_IS_ECU_RELATED);
    }
    
    FlashTask(boolean isEcuRelated) {
        this.isEcuRelated = isEcuRelated;
    }
    
    @Override
    public boolean isEcuRelated () {
        return isEcuRelated;
    }
    
    @Override
    public String getId () {
        return FlashTask.class.getSimpleName() + "." + name();
    }
    
    @Override
    public Type getType () {
        return Type.FLASH;
    }
}
