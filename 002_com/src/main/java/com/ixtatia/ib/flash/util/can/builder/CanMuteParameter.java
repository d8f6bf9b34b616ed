/*
 * Carries the boolean switches that decide which mute, unmute, DTC and fail-safe handling runs.
 * All flags start false, and CanMuteParameterBuilder sets them. Every setter is package-private
 * except setUseAlternativeUnMuteCanBusHandling, which is public.
 */
package com.ixtatia.ib.flash.util.can.builder;

/**
 * collect the parameter to mute CanBus
 */
public class CanMuteParameter {
    
    private boolean useMuteCanBusHandling;
    private boolean useDTCHandling;
    /**
     * Set true by the builder only when alternative handling was requested and the callback
     * context confirmed it is usable. PreFlashJobMuteHandling uses it to choose the alternative
     * path.
     */
    private boolean useAlternativeMuteCanBusHandling;
    private boolean useAlternativeUnMuteCanBusHandling;
    private boolean useControlFailSafeV2;
    /**
     * When true, the builder forces the standard mute, DTC and fail-safe V2 flags to false.
     */
    private boolean fullDoipMode;
    /**
     * Can be true only in FullDoip mode, and then only when both the startup property and the
     * author's mute setting are true.
     */
    private boolean isEnabledFullDoipDtcHandling;
    
    /**
     * Shall the standard CanBus mute handling be executed?
     * 
     * @return true if the standard mute handling shall be used
     */
    public boolean useMuteCanBusHandling() {
        return useMuteCanBusHandling;
    }
    
    void setUseMuteCanBusHandling(boolean shallMuteCanBus) {
        useMuteCanBusHandling = shallMuteCanBus;
    }
    
    public boolean useDTCHandling() {
        return useDTCHandling;
    }
    
    void setUseDTCHandling(boolean value) {
        useDTCHandling = value;
    }
    
    public boolean isUseAlternativeMuteCanBusHandling() {
        return useAlternativeMuteCanBusHandling;
    }
    
    void setUseAlternativeMuteCanBusHandling(boolean value) {
        this.useAlternativeMuteCanBusHandling = value;
    }
    
    public boolean isUseAlternativeUnMuteCanBusHandling() {
        return useAlternativeUnMuteCanBusHandling;
    }
    
    public void setUseAlternativeUnMuteCanBusHandling(boolean useAlternativeUnMuteCanBusHandling) {
        this.useAlternativeUnMuteCanBusHandling = useAlternativeUnMuteCanBusHandling;
    }
    
    public boolean isUseControlFailSafeV2() {
        return useControlFailSafeV2;
    }
    
    void setUseControlFailSafeV2(boolean useControlFailSafeV2) {
        this.useControlFailSafeV2 = useControlFailSafeV2;
    }
    
    public boolean isFullDoipMode() {
        return fullDoipMode;
    }
    
    void setFullDoipMode(boolean fullDoipMode) {
        this.fullDoipMode = fullDoipMode;
    }
    
    public boolean isEnabledFullDoipDtcHandling() {
        return isEnabledFullDoipDtcHandling;
    }
    
    void setEnabledFullDoipDtcHandling(boolean isEnabledFullDoipDtcHandling) {
        this.isEnabledFullDoipDtcHandling = isEnabledFullDoipDtcHandling;
    }
    
}
