/*
 * Mutable holder that is filled through public setters and then read by the
 * IbProgrammingActionStep constructor through package-private getters. That constructor reads only
 * the separated-blocks, telematic, single-DoIP, CAN mute, predecessor, name and shared-domain
 * values. The modular flag, heading, title bar and download time stay readable through public
 * getters. Booleans default to false and references default to null until set.
 */
package com.ixtatia.ib.main.types;

import com.ixtatia.ib.flash.util.can.builder.CanMuteParameter;
import com.google.common.collect.Lists;

import java.util.List;

public class IbProgrammingStepProperties {

	private boolean isModular;
	private boolean hasSeparatedFlashBlocks;
	private boolean isFlashWayTelematic;
	private boolean isUseSingleDoip;
	private CanMuteParameter canMuteParameter;
	private String totalTimeForDownload;
	private String heading;
	private String titleBar;
	/**
	 * Stays null until setFlashPredecessors runs. getFlashPredecessors copies the list, which
	 * throws on null, so the setter must run before a step is built from this object.
	 */
	private List<String> flashPredeccessors;
	private String diogenesName;
	private boolean isSharedHardwareDomain;

	public boolean isModular() {
		return isModular;
	}

	public void setModular(final boolean isModular) {
		this.isModular = isModular;
	}

	/**
	 * Package-private, so only classes in this package, such as IbProgrammingActionStep, read
	 * these settings.
	 */
	boolean isHasSeparatedFlashBlocks() {
		return hasSeparatedFlashBlocks;
	}

	public void setHasSeparatedFlashBlocks(final boolean hasSeparatedFlashBlocks) {
		this.hasSeparatedFlashBlocks = hasSeparatedFlashBlocks;
	}

	boolean isFlashWayTelematic() {
		return isFlashWayTelematic;
	}

	public void setFlashWayTelematic(final boolean isFlashWayTelematic) {
		this.isFlashWayTelematic = isFlashWayTelematic;
	}

	boolean isUseSingleDoip() {
		return isUseSingleDoip;
	}

	public void setUseSingleDoip(final boolean isUseSingleDoip) {
		this.isUseSingleDoip = isUseSingleDoip;
	}

	CanMuteParameter getCanMuteParameter() {
		return canMuteParameter;
	}

	public void setCanMuteParameter(final CanMuteParameter canMuteParameter) {
		this.canMuteParameter = canMuteParameter;
	}

	public String getTotalTimeForDownload() {
		return totalTimeForDownload;
	}

	public void setTotalTimeForDownload(final String totalTimeForDownload) {
		this.totalTimeForDownload = totalTimeForDownload;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(final String heading) {
		this.heading = heading;
	}

	public String getTitleBar() {
		return titleBar;
	}

	public void setTitleBar(final String titleBar) {
		this.titleBar = titleBar;
	}

    public void setFlashPredecessors(final List<String> flashPredeccessors) {
		// Stores a copy, so later changes to the caller's list do not reach the step.
		this.flashPredeccessors = Lists.newArrayList(flashPredeccessors);
    }

    List<String> getFlashPredecessors() {
    	// Returns a fresh copy on each call, so the step cannot change this object's list.
    	return Lists.newArrayList(flashPredeccessors);
    }

    String getDiogenesName() {
		return diogenesName;
	}

	public void setDiogenesName(final String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public boolean isSharedHardwareDomain() {
		return isSharedHardwareDomain;
	}

	public void setSharedHardwareDomain(final boolean isSharedHardwareDomain) {
		this.isSharedHardwareDomain = isSharedHardwareDomain;
	}
}
