package com.ixtatia.flashtactic.flash.util;

/**
 * Describes the ending positions of a flash issue.
 * 
 */
public enum FlashModulStep {
    
    /**
     * The single positions. The flash ecu process goes from top(Pre-flashjob) to down (Post-flashjob with the ability of interrupts form JobError) .
     */
    FlashKeyValidation(Position.PreFlashjob),
    PreconditionFlashjobNotNull(Position.PreFlashjob),
    FlashTactic(Position.PreFlashjob),
    GetAsamAccess(Position.PreFlashjob),
    LoadFlashSession(Position.PreFlashjob),
    ReadFlashSessionInformation(Position.PreFlashjob),
    CreateFlashjob(Position.PreFlashjob),
    ProtocolParameterSet(Position.PreFlashjob),
    /**
     * This is the only step placed after the flash job; JobError has its own position for failures
     * during the job.
     */
    ProtocolParameterReset(Position.PostFlashjob),
    SearchFlashFile(Position.PreFlashjob),
    MultipleDebugIniFiles(Position.PreFlashjob),
    JobError(Position.JobError);

    /**
     * The positions.
     *
     */
    public enum Position {
        /**
         * The flash process runs from PreFlashjob to PostFlashjob. JobError stands for an
         * interruption during the job.
         */
        PreFlashjob, PostFlashjob, JobError;
    }
    
    private final Position position;
    
    /**
     * Creates a step at the given position.
     * @param position define the Position
     */
    FlashModulStep(Position position) {
        this.position = position;
    }
    
}
