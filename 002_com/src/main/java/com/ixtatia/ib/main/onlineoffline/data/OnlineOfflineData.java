/*
 * Data model for the online/offline controller, meant for binding. Among its setters only
 * setOnline fires a property change, under ONLINE_PROPERTY, so a bound view sees every other flag
 * only when it reads it again. The parameter list is created on demand, so getParameters never
 * returns null.
 */
package com.ixtatia.ib.main.onlineoffline.data;

import com.ixtatia.ib.common.data.AbstractDataModel;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Holding data of onlineoffline controller, for instance for binding.
 */
public class OnlineOfflineData extends AbstractDataModel {

	/**
	 * Property name passed to firePropertyChange by setOnline; listeners must register under this
	 * exact string.
	 */
	public static final String ONLINE_PROPERTY = "online";

	private boolean online;

	/**
	 * Still read and written through the deprecated isLocked/setLocked pair; no other member uses
	 * it.
	 */
	@Deprecated
	private boolean isLocked;

	private boolean isUnlock;

	private boolean isShowOffline;

	private boolean isRedoc;

	/**
	 * Null until getParameters or setParameters runs, so code inside the class must go through the
	 * getter rather than the field.
	 */
	private List<OnlineOfflineParameterData> parameters;

	private boolean isRedocEnabled;
	private IbBusinessCase businessCase;
	private boolean isRedocVisible;

	private boolean useVedocEdu;
	private boolean showVedocEdu;
	private boolean isMbos;

	public boolean isRedocumentationEnabled() {
		return this.isRedocEnabled;
	}

	public void setRedocumentationEnabled(final boolean isRedocEnabled) {
		this.isRedocEnabled = isRedocEnabled;

	}

	public boolean isRedocumentationVisible() {
		return this.isRedocVisible;
	}

	public void setRedocumentationVisible(final boolean isRedocVisible) {
		this.isRedocVisible = isRedocVisible;
	}

	public IbBusinessCase getBusinessCase() {
		return this.businessCase;
	}

	public void setBusinessCase(final IbBusinessCase businessCase) {
		this.businessCase = businessCase;
	}

	public boolean isOnline() {
		return this.online;
	}

	/**
	 * The old value is captured before the assignment so the event carries both states, for
	 * example false then true when going online.
	 */
	public void setOnline(final boolean online) {
		final boolean oldValue = this.online;
		this.online = online;
		firePropertyChange(ONLINE_PROPERTY, oldValue, this.online);
	}

	@Deprecated
	public boolean isLocked() {
		return this.isLocked;
	}

	@Deprecated
	public void setLocked(final boolean isLocked) {
		this.isLocked = isLocked;
	}

	public boolean isUnlock() {
		return this.isUnlock;
	}

	public void setUnlock(final boolean isUnlock) {
		this.isUnlock = isUnlock;
	}

	public boolean isShowOffline() {
		return this.isShowOffline;
	}

	public void setShowOffline(final boolean isShowOffline) {
		this.isShowOffline = isShowOffline;
	}

	public boolean isRedoc() {
		return this.isRedoc;
	}

	public void setRedoc(final boolean isRedoc) {
		this.isRedoc = isRedoc;
	}

	public List<OnlineOfflineParameterData> getParameters() {
		// Lazy creation means callers may add to the returned list directly, and those additions
		// stay in this model.
		if (this.parameters == null) {
			this.parameters = Lists.newArrayList();
		}
		return this.parameters;
	}

	public void setParameters(final List<OnlineOfflineParameterData> parameters) {
		// A null argument is replaced with a new empty list; a non-null list is kept by reference,
		// so later changes by the caller show up here.
		this.parameters = parameters != null ? parameters : Lists.newArrayList();
	}

	public boolean isUseVedocEdu() {
		return useVedocEdu;
	}

	public void setUseVedocEdu(final boolean useVedocEdu) {
		this.useVedocEdu = useVedocEdu;
	}

	/**
	 * Pairs with isShowVedocEdu and sets showVedocEdu, not useVedocEdu.
	 */
	public void setShowUseVedocEdu(final boolean showVedocEdu) {
		this.showVedocEdu = showVedocEdu;
	}

	public boolean isShowVedocEdu() {
		return showVedocEdu;
	}

	public void setMbos(boolean isMbos) {
		this.isMbos = isMbos;
	}

	public boolean isMbos() {
		return isMbos;
	}

}
