/*
 * Holds everything a mute run needs: callback context, initial CAN status, error-check executor,
 * running order, logbook provider, fail-save adapter, ping adapter and mute parameters. Every
 * setter except setCanMuteParameter is package-private. Only classes in this builder package, such
 * as CanDataBuilder, can fill the other fields.
 */
package com.ixtatia.ib.flash.util.can.builder;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.flash.util.can.CanDtcFailSaveAdapter;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.ixtatia.ib.flash.util.can.PingAdapter;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;

/**
 * Every field stays null until its setter is called. Getters return the stored references, so a
 * caller that changes the returned CanStatus changes the one held here.
 */
public class CanMuteData {
    private GlobalCallBackContext globalCallBackContext;
    /**
     * Read from the flash service client at build time; the mute handlers may update this same
     * object and return it.
     */
    private CanStatus initialCanStatus;
    private IPubCommErrorCheckExecutorSync pubCommErrorCheckExecutorSync;
    private CanRunningOrder canOrder;
    private LogBookProvider logBookProvider;
    private CanDtcFailSaveAdapter canDtcFailSaveAdapter;
    private PingAdapter pingAdapter;
    private CanMuteParameter canMuteParameter;
    
    public CanMuteData() {
        // empty
    }
    
    public GlobalCallBackContext getGlobalCallBackContext() {
        return globalCallBackContext;
    }
    
    void setGlobalCallBackContext(GlobalCallBackContext globalCallBackContext) {
        this.globalCallBackContext = globalCallBackContext;
    }
    
    public CanStatus getInitialCanStatus() {
        return initialCanStatus;
    }
    
    void setInitialCanStatus(CanStatus initialCanStatus) {
        this.initialCanStatus = initialCanStatus;
    }
    
    /**
     * Returns the value stored through setPubCommErrorCheckExecutorSync, despite the different
     * name.
     */
    public IPubCommErrorCheckExecutorSync getGlobalPubCommErrorCheckExecutorSync() {
        return pubCommErrorCheckExecutorSync;
    }
    
    void setPubCommErrorCheckExecutorSync(IPubCommErrorCheckExecutorSync pubCommErrorCheckExecutorSync) {
        this.pubCommErrorCheckExecutorSync = pubCommErrorCheckExecutorSync;
    }
    
    void setLogBookProvider(LogBookProvider logBookProvider) {
        this.logBookProvider = logBookProvider;
    }
    
    public LogBookProvider getLogBookProvider() {
        return logBookProvider;
    }
    
    void setCanDtcFailSaveAdapter(CanDtcFailSaveAdapter canDtcFailSaveAdapter) {
        this.canDtcFailSaveAdapter = canDtcFailSaveAdapter;
    }
    
    public CanDtcFailSaveAdapter getCanDtcFailSaveAdapter() {
        return canDtcFailSaveAdapter;
    }
    
    public PingAdapter getPingAdapter() {
        return pingAdapter;
    }
    
    public CanRunningOrder getCanOrder() {
        return canOrder;
    }
    
    void setCanOrder(CanRunningOrder canOrder) {
        this.canOrder = canOrder;
    }
    
    void setPingAdapter(PingAdapter pingAdapter) {
        this.pingAdapter = pingAdapter;
    }
    
    public CanMuteParameter getCanMuteParameter() {
        return canMuteParameter;
    }
    
    /**
     * Public, unlike the other setters, so the parameters can be replaced from outside this
     * package.
     */
    public void setCanMuteParameter(CanMuteParameter canMuteParameter) {
        this.canMuteParameter = canMuteParameter;
    }
    
}
