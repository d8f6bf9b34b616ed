/*
 * Lists the lifecycle states of a flashware. Both failure states count as failed, and every state
 * except NotToBeFlashed and Success still needs execution, including running and failed ones.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

public enum FlashingStatus {

    NotToBeFlashed, Planned, FlashjobRunning, Failed, FailedOnPostFlashComparison, Success;


    public boolean isFailed() {
        return (this == Failed || this == FailedOnPostFlashComparison);
    }

    public boolean isFlashRelevant() {
        return (this != NotToBeFlashed);
    }

    public boolean shallStillBeExecuted() {
        return isFlashRelevant() && !isSuccess();
    }

    public boolean isSuccess() {

        return this == Success;
    }

}
