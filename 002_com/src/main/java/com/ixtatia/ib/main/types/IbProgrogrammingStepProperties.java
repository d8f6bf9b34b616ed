/*
 * Holds the settings of one programming step as a mutable bean: four boolean flags, a
 * CanMuteParameter, display texts, a download time kept as text, and a list of flash predecessors.
 * Callers fill it through the setters and read it back through the getters, with no checks or
 * derived values.
 */
package com.ixtatia.ib.main.types;

import com.ixtatia.ib.flash.util.can.builder.CanMuteParameter;
import com.google.common.collect.Lists;

import java.util.List;

public class IbProgrogrammingStepProperties {

	/**
	 * Like the other three flags, this is false until its setter is called.
	 */
	private boolean isModular;

	private boolean hasSeparatedFlashBlocks;

	private boolean isFlashWayTelematic;

	private boolean isUseSingleDoip;

	private CanMuteParameter canMuteParameter;

	/**
	 * Stored and returned exactly as given; nothing here parses it as a number.
	 */
	private String totalTimeForDownload;

	private String heading;

	private String titleBar;

	private List<String> flashPredeccessors;

	private String diogenesName;

	public boolean isModular() {
		return isModular;
	}

	public void setModular(boolean isModular) {
		this.isModular = isModular;
	}

	public boolean isHasSeparatedFlashBlocks() {
		return hasSeparatedFlashBlocks;
	}

	public void setHasSeparatedFlashBlocks(boolean hasSeparatedFlashBlocks) {
		this.hasSeparatedFlashBlocks = hasSeparatedFlashBlocks;
	}

	public boolean isFlashWayTelematic() {
		return isFlashWayTelematic;
	}

	public void setFlashWayTelematic(boolean isFlashWayTelematic) {
		this.isFlashWayTelematic = isFlashWayTelematic;
	}

	public boolean isUseSingleDoip() {
		return isUseSingleDoip;
	}

	public void setUseSingleDoip(boolean isUseSingleDoip) {
		this.isUseSingleDoip = isUseSingleDoip;
	}

	public CanMuteParameter getCanMuteParameter() {
		return canMuteParameter;
	}

	public void setCanMuteParameter(CanMuteParameter canMuteParameter) {
		this.canMuteParameter = canMuteParameter;
	}

	public String getTotalTimeForDownload() {
		return totalTimeForDownload;
	}

	public void setTotalTimeForDownload(String totalTimeForDownload) {
		this.totalTimeForDownload = totalTimeForDownload;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getTitleBar() {
		return titleBar;
	}

	public void setTitleBar(String titleBar) {
		this.titleBar = titleBar;
	}

	/**
	 * Keeps its own copy, so later changes to the caller's list do not show here; the argument
	 * must not be null, since Guava's Lists.newArrayList rejects it.
	 */
	public void setFlashPredecessors(List<String> flashPredeccessors) {
		this.flashPredeccessors = Lists.newArrayList(flashPredeccessors);
	}

	/**
	 * Each call returns a fresh copy, so callers cannot change the stored list;
	 * setFlashPredecessors must have run first, because the field starts as null.
	 */
	public List<String> getFlashPredecessors() {
		return Lists.newArrayList(this.flashPredeccessors);
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

}
