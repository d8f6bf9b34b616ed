/*
 * Holds the mute, DTC and fail-safe reaction states for the KWP and UDS buses, for a flash
 * sequence job and for an alternative handling path, and turns them into yes/no summaries and a
 * status text. Every status field starts as UNDEFINED and the running mode starts as Default.
 * Setters overwrite the fields without checks. The "any" predicates look at KWP, UDS and the job
 * fields together, while the "completely" predicates look only at KWP, UDS and the UDS fail-safe
 * status. toString picks its layout from the running mode and builds its header from these
 * predicates.
 */
package com.ixtatia.ib.flash.util.can;

import java.util.StringJoiner;

public class CanStatus {

	private CanBusStatus canStatusKwp = CanBusStatus.UNDEFINED; // default
	private CanBusStatus canStatusUds = CanBusStatus.UNDEFINED; // default
	/**
	 * Set by the alternative path; any value other than UNDEFINED lets isMixedMode become true,
	 * and the Alternative layout prints it.
	 */
	private CanBusStatus canBusStatusAlternative = CanBusStatus.UNDEFINED;

	/**
	 * These three states come from a flash sequence job. They count in the "any" predicates but
	 * not in the "completely" ones, and a job bus status other than UNDEFINED switches
	 * appendDefault to its job layout.
	 */
	private CanBusStatus canBusStatusFlashSequenceJob = CanBusStatus.UNDEFINED;
	private CanDtcStatus dtcStatusUdsStatusFlashSequenceJob = CanDtcStatus.UNDEFINED;
	private ControlFailSafeReactionsStatus canControlFailSafeReactionsStatusFlashSequenceJob = ControlFailSafeReactionsStatus.UNDEFINED;

	private CanDtcStatus dtcStatusUds = CanDtcStatus.UNDEFINED;
	private CanDtcStatus dtcStatusKwp = CanDtcStatus.UNDEFINED;
	/**
	 * Selects the toString branch.
	 */
	private CanRunningMode runningMode = CanRunningMode.Default;
	private ControlFailSafeReactionsStatus canControlFailSafeReactionsStatusUds = ControlFailSafeReactionsStatus.UNDEFINED;
	/**
	 * Only stored and returned; no predicate or text in this class reads it.
	 */
	private boolean ignitionBusOffStatus = false;

	public void setCanBusStatusUds(CanBusStatus canStatusUds) {
		this.canStatusUds = canStatusUds;

	}

	public CanBusStatus getCanBusStatusUds() {
		return canStatusUds;
	}

	public void setCanBusStatusKwp(CanBusStatus canStatusKwp) {
		this.canStatusKwp = canStatusKwp;

	}

	public CanBusStatus getCanBusStatusKwp() {
		return canStatusKwp;
	}

	public void setDtcStatusUds(CanDtcStatus dtcStatus) {
		this.dtcStatusUds = dtcStatus;

	}

	public CanDtcStatus getDtcStatusUds() {
		return this.dtcStatusUds;
	}

	public void setDtcStatusKwp(CanDtcStatus dtcStatus) {
		this.dtcStatusKwp = dtcStatus;

	}

	public CanDtcStatus getDtcStatusKwp() {
		return this.dtcStatusKwp;
	}

	/**
	 * Returns true as soon as one bus (KWP, UDS or job) is UNMUTED, one DTC status is DTC_ACTIVE,
	 * or the UDS or job fail-safe status is FailSafeReaction_ACTIVE. The muted and unmuted checks
	 * are independent, so with KWP MUTED and UDS UNMUTED both this method and
	 * isDefaultAnythingMuted return true.
	 */
	public boolean isDefaultAnythingUnmuted() {
		if (isAnyCanBusUnmuted() || isAnyDtcActive() || isAnyFailReasonActive()) {
			return true;
		}
		return false;
	}

	/**
	 * Mirrors isDefaultAnythingUnmuted for MUTED, DTC_INACTIVE and FailSafeReaction_INACTIVE;
	 * UNDEFINED and failure values count for neither side.
	 */
	public boolean isDefaultAnythingMuted() {
		if (isAnyCanBusMuted() || isAnyDtcInactive() || isAnyFailReasonInactive()) {
			return true;
		}
		return false;
	}

	private boolean isAnyCanBusMuted() {
		boolean isKwpBusMuted = this.isCanBusMuted(canStatusKwp);
		boolean isUdsBusMuted = this.isCanBusMuted(canStatusUds);
		boolean isUdsMutedByJob = this.isCanBusMuted(canBusStatusFlashSequenceJob);
		boolean isAnyBusMuted = isKwpBusMuted || isUdsBusMuted || isUdsMutedByJob;
		return isAnyBusMuted;
	}

	private boolean isAnyCanBusUnmuted() {
		boolean isKwpBusUnmuted = this.isCanBusUnmuted(canStatusKwp);
		boolean isUdsBusUnmuted = this.isCanBusUnmuted(canStatusUds);
		boolean isUdsUnmutedByJob = this.isCanBusUnmuted(canBusStatusFlashSequenceJob);
		boolean isAnyBusUnnuted = isKwpBusUnmuted || isUdsBusUnmuted || isUdsUnmutedByJob;
		return isAnyBusUnnuted;
	}

	private boolean isAnyDtcInactive() {

		boolean isKwpDtcOff = CanDtcStatus.DTC_INACTIVE == dtcStatusKwp;
		boolean isUdsDtcOff = CanDtcStatus.DTC_INACTIVE == dtcStatusUds;
		boolean isUdsDtcOffByJob = CanDtcStatus.DTC_INACTIVE == dtcStatusUdsStatusFlashSequenceJob;
		boolean isAnyDtcInactive = isKwpDtcOff || isUdsDtcOff || isUdsDtcOffByJob;
		return isAnyDtcInactive;
	}

	private boolean isAnyDtcActive() {
		boolean isKwpDtcOn = CanDtcStatus.DTC_ACTIVE == dtcStatusKwp;
		boolean isUdsDtcOn = CanDtcStatus.DTC_ACTIVE == dtcStatusUds;
		boolean isUdsDtcOnByJob = CanDtcStatus.DTC_ACTIVE == dtcStatusUdsStatusFlashSequenceJob;
		boolean isAnyDtcActive = isKwpDtcOn || isUdsDtcOn || isUdsDtcOnByJob;
		return isAnyDtcActive;
	}

	private boolean isAnyFailReasonActive() {
		if (isFailReasonActive()
				|| this.canControlFailSafeReactionsStatusFlashSequenceJob == ControlFailSafeReactionsStatus.FailSafeReaction_ACTIVE)
			return true;
		return false;
	}

	private boolean isAnyFailReasonInactive() {
		if (isFailReasonInactive()
				|| this.canControlFailSafeReactionsStatusFlashSequenceJob == ControlFailSafeReactionsStatus.FailSafeReaction_INACTIVE)
			return true;
		return false;
	}

	/**
	 * Needs both buses MUTED, both DTC statuses DTC_INACTIVE and the UDS fail-safe status
	 * FailSafeReaction_INACTIVE; the job fields are ignored, so a job state alone never makes this
	 * true.
	 */
	public boolean isDefaultMutedCompletely() {
		if (isCanBusMutedCompletely() && isDtcCompletelyInactive() && isFailReasonInactive()) {
			return true;
		}
		return false;
	}

	/**
	 * Counterpart of isDefaultMutedCompletely: both buses UNMUTED, both DTC statuses DTC_ACTIVE
	 * and the UDS fail-safe status FailSafeReaction_ACTIVE.
	 */
	public boolean isDefautlUnmutedCompletely() {
		if (isCanBusUnmutedCompletely() && isDtcActive() && isFailReasonActive()) {
			return true;
		}
		return false;
	}

	public boolean isFailReasonActive() {
		if (getCanControlFailSafeReactionsStatusUds() == ControlFailSafeReactionsStatus.FailSafeReaction_ACTIVE) {
			return true;
		}
		return false;
	}

	public boolean isFailReasonInactive() {
		if (getCanControlFailSafeReactionsStatusUds() == ControlFailSafeReactionsStatus.FailSafeReaction_INACTIVE) {
			return true;
		}
		return false;
	}

	/**
	 * Requires both UDS and KWP to be DTC_ACTIVE; one active DTC status alone gives false.
	 */
	public boolean isDtcActive() {
		if (CanDtcStatus.DTC_ACTIVE == dtcStatusUds && CanDtcStatus.DTC_ACTIVE == dtcStatusKwp) {
			return true;
		}
		return false;
	}

	public boolean isDtcCompletelyInactive() {
		if (CanDtcStatus.DTC_INACTIVE == dtcStatusUds && CanDtcStatus.DTC_INACTIVE == dtcStatusKwp) {
			return true;
		}
		return false;
	}

	public boolean isCanBusMutedCompletely() {
		if (isCanBusMuted(canStatusUds) && isCanBusMuted(canStatusKwp)) {
			return true;
		}
		return false;
	}

	public boolean isCanBusUnmutedCompletely() {
		if (isCanBusUnmuted(canStatusUds) && isCanBusUnmuted(canStatusKwp)) {
			return true;
		}
		return false;
	}

	/**
	 * The constant is on the left of ==, so a null status simply compares unequal and yields
	 * false.
	 */
	private boolean isCanBusMuted(CanBusStatus canStatus) {
		if (CanBusStatus.MUTED == canStatus) {
			return true;
		}
		return false;
	}

	private boolean isCanBusUnmuted(CanBusStatus canStatus) {
		if (CanBusStatus.UNMUTED == canStatus) {
			return true;
		}
		return false;
	}

	public CanRunningMode getRunningMode() {
		return runningMode;
	}

	public void setRunningMode(CanRunningMode runningMode) {
		this.runningMode = runningMode;
	}

	public CanBusStatus getBusCanStatusAlternative() {
		return canBusStatusAlternative;
	}

	public void setCanBusStatusAlternative(CanBusStatus canBusStatusAlternative) {
		this.canBusStatusAlternative = canBusStatusAlternative;
	}

	/**
	 * Returns the same field as getBusCanStatusAlternative.
	 */
	public CanBusStatus getCanBusStatusMutedAlternative() {
		return canBusStatusAlternative;
	}

	public boolean isIgnitionBusOffStatus() {
		return ignitionBusOffStatus;
	}

	public void setIgnitionBusOffStatus(boolean ignitionBusOffStatus) {
		this.ignitionBusOffStatus = ignitionBusOffStatus;
	}

	public ControlFailSafeReactionsStatus getCanControlFailSafeReactionsStatusUds() {
		return this.canControlFailSafeReactionsStatusUds;
	}

	public void setControlFailSafeReactionsStatusUds(ControlFailSafeReactionsStatus canControlFailSafeReactionsStatusUds) {
		this.canControlFailSafeReactionsStatusUds = canControlFailSafeReactionsStatusUds;
	}

	public void setCanBusStatusFlashSequenceJob(CanBusStatus canBusStatusFlashSequenceJob) {
		this.canBusStatusFlashSequenceJob = canBusStatusFlashSequenceJob;
	}

	public CanBusStatus getCanBusStatusFlashSequenceJob() {
		return canBusStatusFlashSequenceJob;
	}

	/**
	 * Returns true when the alternative status is set and at least one KWP, UDS or job value is in
	 * an active or inactive state. Example: alternative MUTED with UDS bus UNMUTED gives true,
	 * while alternative MUTED with everything else UNDEFINED gives false.
	 */
	public boolean isMixedMode() {
		boolean mixedMode = (isDefaultAnythingMuted() || isDefaultAnythingUnmuted())
				&& (this.canBusStatusAlternative != CanBusStatus.UNDEFINED);
		return mixedMode;
	}

	public String getStatusInfo() {
		return toString();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[statusinfo: ");
		// Each enum field is printed with name(), so no field may be null when this runs. The
		// Alternative branch adds the default fields only when a KWP/UDS bus, DTC or UDS fail-safe
		// value is defined; otherwise it adds only the mixed-mode note.
		switch (this.runningMode) {
		case Default:
			appendDefault(sb, true);
			break;
		case Alternative:
			sb.append("type=alternative {by india/xentry tree}");
			sb.append(" ,alternative status=" + this.canBusStatusAlternative.name());
			sb.append(" ,status (dtc,failsafe reaction= called by alternative trees undefined");
			if (hasAnyNonUndefinedDefaultStatus()) {
				appendDefault(sb, false);
			} else {
				checkifMixModeShallAppended(sb);
			}

			break;

		default:
			sb.append("[statusinfo: undefined");
			if (hasAnyNonUndefinedDefaultStatus()) {
				appendDefault(sb, false);
			}
		}
		sb.append("]");
		return sb.toString();
	}

	private void appendDefault(StringBuffer sb, boolean isDefaultMode) {
		// A defined job bus status selects the job layout: job fields, then the mixed-mode note,
		// then the KWP/UDS fields only if one of them is defined. Without a job status the KWP/UDS
		// fields are always printed, even when all are UNDEFINED.
		boolean mutedOrUmutedByJob = this.canBusStatusFlashSequenceJob != CanBusStatus.UNDEFINED;
		if (mutedOrUmutedByJob) {
			sb.append("type=default {by ib using diagJob (asam)}");
			appendDefaultHeader(sb, isDefaultMode);
			sb.append(" ,job bus status=" + this.canBusStatusFlashSequenceJob.name());
			sb.append(" ,job dtc status=" + this.dtcStatusUdsStatusFlashSequenceJob.name());
			sb.append(" ,job failsafe reaction status=" + this.canControlFailSafeReactionsStatusFlashSequenceJob.name());
			checkifMixModeShallAppended(sb);

			if (hasAnyNonUndefinedDefaultStatus()) {
				appendDefaultIbStatus(sb);
			}
		} else {
			sb.append("type=default {by ib}");
			appendDefaultHeader(sb, isDefaultMode);
			checkifMixModeShallAppended(sb);
			appendDefaultIbStatus(sb);
		}
	}

	private void checkifMixModeShallAppended(StringBuffer sb) {
		if (isMixedMode())
			sb.append("type=mixedMode {by india/xentry tree && defaultIb may be a problem}");
	}

	private void appendDefaultHeader(StringBuffer sb, boolean isDefaultMode) {
		String commonStatus = this.calculateCommonStatus(isDefaultMode);
		sb.append(commonStatus);
	}

	/**
	 * Adds at most one "deactivated" and one "activated" phrase; the complete check comes first
	 * because a completely muted state also satisfies the partial one. Example: KWP MUTED, UDS
	 * UNMUTED and the rest UNDEFINED gives "deactivated partly, activated partly". If nothing
	 * matches, the joiner stays empty and the text ends with " }".
	 */
	private String calculateCommonStatus(boolean isDefaultMode) {
		StringJoiner status = new StringJoiner(", ");

		if (this.isDefaultMutedCompletely()) {
			status.add("deactivated completely");
		} else if (this.isDefaultAnythingMuted()) {
			status.add("deactivated partly");
		}

		if (this.isDefautlUnmutedCompletely()) {
			status.add("activated completely");
		} else if (this.isDefaultAnythingUnmuted()) {
			status.add("activated partly");
		}

		String header = calculateHeader(isDefaultMode);
		return header + " " + status + "}";
	}

	/**
	 * The plain header is used only from the Default branch; the Alternative and unknown-mode
	 * branches pass false, so the values are labelled as default (ib) ones.
	 */
	private String calculateHeader(boolean isDefaultMode) {
		String header;
		if (isDefaultMode) {
			header = "  ,  {common status can functions:";
		} else {
			header = "  , {default (ib) common status can functions:";
		}
		return header;
	}

	/**
	 * Ignores every job field and the alternative field; only the KWP/UDS bus and DTC fields and
	 * the UDS fail-safe status count.
	 */
	private boolean hasAnyNonUndefinedDefaultStatus() {
		boolean canStatusDefined = this.canStatusUds != CanBusStatus.UNDEFINED
				|| this.canStatusKwp != CanBusStatus.UNDEFINED;
		boolean dtcStatusDefined = this.dtcStatusUds != CanDtcStatus.UNDEFINED
				|| this.dtcStatusKwp != CanDtcStatus.UNDEFINED;
		boolean canControlFailSafeReactionsStatusUdsDefined = this.canControlFailSafeReactionsStatusUds != ControlFailSafeReactionsStatus.UNDEFINED;
		boolean isDefined = canStatusDefined || dtcStatusDefined || canControlFailSafeReactionsStatusUdsDefined;
		return isDefined;
	}

	private void appendDefaultIbStatus(StringBuffer sb) {
		sb.append(" ,uds bus status=" + this.canStatusUds.name());
		sb.append(" ,kwp bus status=" + this.canStatusKwp.name());
		sb.append(" ,uds dtc status=" + this.dtcStatusUds.name());
		sb.append(" ,kwp dtc status=" + this.dtcStatusKwp.name());
		sb.append(" ,failsafe reaction status=" + this.canControlFailSafeReactionsStatusUds.name());
	}

	public CanDtcStatus getDtcStatusUdsStatusFlashSequenceJob() {
		return dtcStatusUdsStatusFlashSequenceJob;
	}

	public void setDtcStatusUdsStatusFlashSequenceJob(CanDtcStatus dtcStatusUdsStatusFlashSequenceJob) {
		this.dtcStatusUdsStatusFlashSequenceJob = dtcStatusUdsStatusFlashSequenceJob;
	}

	public ControlFailSafeReactionsStatus getCanControlFailSafeReactionsStatusFlashSequenceJob() {
		return canControlFailSafeReactionsStatusFlashSequenceJob;
	}

	public void setCanControlFailSafeReactionsStatusFlashSequenceJob(
			ControlFailSafeReactionsStatus canControlFailSafeReactionsStatusFlashSequenceJob) {
		this.canControlFailSafeReactionsStatusFlashSequenceJob = canControlFailSafeReactionsStatusFlashSequenceJob;
	}
}
