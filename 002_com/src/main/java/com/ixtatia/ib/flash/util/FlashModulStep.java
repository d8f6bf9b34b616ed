package com.ixtatia.ib.flash.util;

/**
 * Description of the flash steps. The steps are collected in 3 parts :
 * 
 * PreFlashjob, Flashjob, PostFlashjob. This sequence reflects the flash job
 * sequence.
 *
 */
public enum FlashModulStep {

    /**
     * Declaration order follows the sequence PreFlashjob, Flashjob, PostFlashjob, so ordinal() and
     * compareTo() follow it too; new constants must be inserted in sequence.
     */
    PreconditionFlashjobNotNull(Position.PreFlashjob),
    CreateFlashjob(Position.PreFlashjob),
    ProtocolParameterSet(Position.PreFlashjob),
    PreFlashjob(Position.PreFlashjob),

    Flashjob(Position.Flashjob),

    ProtocolParameterReset(Position.PostFlashjob);

    public enum Position {
        PreFlashjob, Flashjob, PostFlashjob
    }

    private final Position position;

    private FlashModulStep(Position position) {
        this.position = position;
    }

    public Position getPosition() {
        return position;
    }
}
