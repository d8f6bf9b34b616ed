/*
 * Carries the flags and collaborators for one CAN mute/DTC run: switches for mute handling, DTC
 * handling and fail-safe V2, the shared CanStatus, the running order, a log book provider, and the
 * fail-safe and ping adapters. Fields start as false or null and are filled only by the setters,
 * with no checks, so callers must set each collaborator before reading it.
 */
package com.ixtatia.ib.flash.util.can;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;

class FlashCanDtcProviderData {

	private boolean useMuteCanBusHandling;

	private boolean useDTCHandling;

	/**
	 * The getter returns the reference that was set, so changes made through it are seen by every
	 * holder of this object.
	 */
	private CanStatus canStatus;

	private boolean useControlFailSafeV2;

	private CanRunningOrder canOrder;

	private LogBookProvider logBookProvider;

	private CanDtcFailSaveAdapter canDtcFailSaveAdapter;

	private PingAdapter pingAdapter;

	public boolean useMuteCanBusHandling() {
		return useMuteCanBusHandling;
	}

	public void setUseMuteCanBusHandling(boolean value) {
		this.useMuteCanBusHandling = value;
	}

	public boolean useDTCHandling() {
		return useDTCHandling;
	}

	public void setUseDTCHandling(boolean value) {
		this.useDTCHandling = value;
	}

	public CanStatus getCanStatus() {
		return canStatus;
	}

	public void setCanStatus(CanStatus canStatus) {
		this.canStatus = canStatus;
	}

	public boolean isUseControlFailSafeV2() {
		return useControlFailSafeV2;
	}

	public void setUseControlFailSafeV2(boolean useControlFailSafeV2) {
		this.useControlFailSafeV2 = useControlFailSafeV2;
	}

	public CanRunningOrder getCanOrder() {
		return canOrder;
	}

	public void setCanOrder(CanRunningOrder canOrder) {
		this.canOrder = canOrder;
	}

	public void setLogBookProvider(LogBookProvider logBookProvdider) {
		this.logBookProvider = logBookProvdider;
	}

	public LogBookProvider getLogBookProvider() {
		return logBookProvider;
	}

	public void setCanDtcFailSaveAdapter(CanDtcFailSaveAdapter canDtcFailSaveAdapter) {
		this.canDtcFailSaveAdapter = canDtcFailSaveAdapter;
	}

	public CanDtcFailSaveAdapter getCanDtcFailSaveAdapter() {
		return canDtcFailSaveAdapter;
	}

	public PingAdapter getPingAdapter() {
		return pingAdapter;
	}

	public void setPingAdapter(PingAdapter pingAdapter) {
		this.pingAdapter = pingAdapter;
	}

}
