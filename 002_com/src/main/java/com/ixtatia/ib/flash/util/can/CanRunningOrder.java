package com.ixtatia.ib.flash.util.can;

/**
 * This class encapsulates which CAN-Control modules shall be run.
 * 
 *
 */
public class CanRunningOrder {

    /**
     * Both flags are fixed at construction. The accessors are package-private, so only classes in
     * this package can read them.
     */
    private final boolean runFailSaveOnOffModule;
    private final boolean runDtcOnOffModule;

    public CanRunningOrder(boolean runFailSaveOnOff, boolean runDtcOnOff) {
        this.runFailSaveOnOffModule = runFailSaveOnOff;
        this.runDtcOnOffModule = runDtcOnOff;
    }

    /**
     * 
     * Defines whether fail safe CAN control can be executed.
     *
     * @return true - if fail safe can be executed
     */
    boolean shallRunFailSaveModule() {
        return runFailSaveOnOffModule;
    }

    /**
     * 
     * Defines whether DTC handling de-/activation can be executed.
     * 
     * @return true - if DTC handling de-/activation can be executed
     */
    boolean shallRunDtcModule() {
        return runDtcOnOffModule;
    }

}
