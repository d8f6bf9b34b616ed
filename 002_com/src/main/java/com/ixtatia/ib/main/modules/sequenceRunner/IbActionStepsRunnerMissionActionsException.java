/*
 * Thrown when there are no planned action steps to run; it carries only a message.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

public class IbActionStepsRunnerMissionActionsException extends Exception {

    private static final long serialVersionUID = 1L;

    public IbActionStepsRunnerMissionActionsException(String exceptionMessage){
        super(exceptionMessage);
    }
}
