package com.ixtatia.ib.main.modules.createsequenceandrun;

/**
 * The module results that this module can produce
 */
public enum CreateSequenceAndRunModuleResultType {
    /** No error */
    Passed,
    /** If no action steps could be created */
    MissingActions,
    /** If there was a fatal runner error */
    FatalRunnerError,
    /** If there was an error while creating the action steps */
    IbActionStepsCreatorError
}
