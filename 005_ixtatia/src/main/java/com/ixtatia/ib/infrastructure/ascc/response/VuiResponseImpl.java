/*
 * Holds the values of a version-7 VUI response as immutable fields, read once from the generated
 * VuiV7ResponseBO in the constructor and handed out by getters for the backend's VUI response data
 * interface. The values come in two sets: the current VUI with its signature and version, and the
 * same three after an update. Update size and duration complete the fields.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.VuiV7ResponseBO;
import com.ixtatia.ib.common.primitives.NullSafeClone;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Date;

public class VuiResponseImpl extends Response implements BackendResponseData.IVuiResponseData{

    private final String vui;
    private final String sessionId;
    private final String requestId;
    private final Date responseCreationTime;
	private final String vuiSignature;
	private final String vuiVersion;
	private final String vuiAfterUpdate;
	private final String vuiSignatureAfterUpdate;
	private final String vuiVersionAfterUpdate;
	/**
	 * These are boxed Integers, so a response without update figures leaves them null, and
	 * unboxing them into an int would throw.
	 */
	private final Integer updateSize;
	private final Integer updateDuration;

	/**
	 * Each getter on the response is called exactly once, and a null response throws
	 * NullPointerException on the first of these calls.
	 */
	public VuiResponseImpl(final VuiV7ResponseBO response) {
        this.vui = response.getVui();
        this.sessionId = response.getSessionId();
        this.requestId = response.getRequestId();
        // The Date is the only mutable value read here, so it alone passes through NullSafeClone,
        // both here and again in getResponseCreationTime.
        this.responseCreationTime = NullSafeClone.clone(response.getResponseCreationTime());
		this.vuiSignature = response.getVuiSignature();
		this.vuiVersion = response.getVuiVersion();
		this.vuiAfterUpdate = response.getVuiAfterUpdate();
		this.vuiSignatureAfterUpdate = response.getVuiSignatureAfterUpdate();
		this.vuiVersionAfterUpdate = response.getVuiVersionAfterUpdate();
		this.updateSize = response.getUpdateSize();
		this.updateDuration = response.getUpdateDuration();
	}

    @Override
    public String getVui() {
        return vui;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public Date getResponseCreationTime() {
        return NullSafeClone.clone(responseCreationTime);
    }

    public String getVuiSignature() {
        return vuiSignature;
    }

    public String getVuiVersion() {
        return vuiVersion;
    }

    public String getVuiAfterUpdate() {
        return vuiAfterUpdate;
    }

    public String getVuiSignatureAfterUpdate() {
        return vuiSignatureAfterUpdate;
    }

    public String getVuiVersionAfterUpdate() {
        return vuiVersionAfterUpdate;
    }

    public Integer getUpdateSize() {
        return updateSize;
    }

    public Integer getUpdateDuration() {
        return updateDuration;
    }

    @Override
    public String toString() {
        // Only vui goes through Strings.shorten; every other field is printed as it is, and a null
        // field appears as the text null.
        return "VuiResponseImpl [vui=" + Strings.shorten(vui) + ", sessionId=" + sessionId + ", requestId=" + requestId
                + ", responseCreationTime=" + responseCreationTime + ", vuiSignature=" + vuiSignature + ", vuiVersion="
                + vuiVersion + ", vuiAfterUpdate=" + vuiAfterUpdate + ", vuiSignatureAfterUpdate="
                + vuiSignatureAfterUpdate + ", vuiVersionAfterUpdate=" + vuiVersionAfterUpdate + ", updateSize="
                + updateSize + ", updateDuration=" + updateDuration + "]";
    }

}
