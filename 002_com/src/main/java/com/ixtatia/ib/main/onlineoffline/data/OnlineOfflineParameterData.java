/*
 * Holds one online/offline parameter. The key and text are fixed at construction, and the online
 * flag is the only value that can change afterwards, through setOnline.
 */
package com.ixtatia.ib.main.onlineoffline.data;

/**
 * One online/offline parameter of the tactic: its key (the identifier of its atom), its display
 * text and whether it is set to online.
 */
public class OnlineOfflineParameterData {

	private final String key;
	private final String text;
	private boolean online;

	public OnlineOfflineParameterData(final String key, final String text, final boolean online) {
		this.key = key;
		this.text = text;
		this.online = online;
	}

	public String getKey() {
		return key;
	}

	public String getText() {
		return text;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(final boolean online) {
		this.online = online;
	}

	@Override
	public String toString() {
		// Renders as key=flag and leaves the text out. For example, a key A that is set online
		// gives A=true.
		return key + "=" + online;
	}
}
