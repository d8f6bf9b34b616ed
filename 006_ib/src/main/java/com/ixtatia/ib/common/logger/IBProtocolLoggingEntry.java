/*
 * Holds one protocol log entry and is filled in builder style. Level, location and text message
 * are fixed at construction; every with-method sets one more field and returns the same instance,
 * so calls can be chained. The HTML message starts equal to the text message and changes only
 * through withSeparateMessageForEventlog, which also sets the HasSeparateHtmlMessage flag.
 */
package com.ixtatia.ib.common.logger;

import java.util.EnumSet;

import org.apache.logging.log4j.Level;

class IBProtocolLoggingEntry {
	private static final String NO_TITLE = null;
	private static final String NO_DIOGENESNAME = null;
	private static final int DEFAULT_TABLEOFFSET = 1;
	private static final Throwable NO_THROWABLE = null;
	/**
	 * A shared empty set that is never handed out; the constructor copies it so that adding a flag
	 * never changes this constant.
	 */
	private static final EnumSet<IBProtocolFlags> NO_FLAGS = EnumSet.noneOf(IBProtocolFlags.class);

	private final IBProtocolLevel level;
	private int tableOffset;
	private String title;
	private final String textMessage;
	private String htmlMessage;
	private final ExtendedLocationInfo location;
	private Throwable throwable;
	private EnumSet<IBProtocolFlags> flags;

	private String diogenesName;

	/**
	 * @param level
	 *            required
	 * @param location
	 *            required
	 * @param message
	 *            required, htmlMessage gets a non-working (non-htmlified)
	 *            default value!
	 */
	IBProtocolLoggingEntry(IBProtocolLevel level, ExtendedLocationInfo location, String message) {
		this.level = level;
		this.location = location;
		this.textMessage = message;
		this.htmlMessage = message;
		this.title = NO_TITLE;
		this.diogenesName = NO_DIOGENESNAME;
		// Entries built without withTableOffset use an offset of 1.
		this.tableOffset = DEFAULT_TABLEOFFSET;
		throwable = NO_THROWABLE;
		// own copy, as flags may be added to it later
		this.flags = EnumSet.copyOf(NO_FLAGS);
	}

	// Non-Mandatories
	IBProtocolLoggingEntry withTableOffset(int tableOffset) {
		this.tableOffset = tableOffset;
		return this;
	}

	IBProtocolLoggingEntry withThrowable(final Throwable throwable) {
		this.throwable = throwable;
		return this;
	}

	/**
	 * Stores the caller's set itself, not a copy, so withSeparateMessageForEventlog then adds its
	 * flag to the caller's set. Calling withFlags after withSeparateMessageForEventlog replaces
	 * the set and drops HasSeparateHtmlMessage, so call order matters.
	 */
	IBProtocolLoggingEntry withFlags(EnumSet<IBProtocolFlags> flags) {
		this.flags = flags;
		return this;
	}

	IBProtocolLoggingEntry withSeparateMessageForEventlog(final String htmlMessage) {
		this.htmlMessage = htmlMessage;
		flags.add(IBProtocolFlags.HasSeparateHtmlMessage);
		return this;
	}

	IBProtocolLoggingEntry withTitle(String title) {
		this.title = title;
		return this;
	}

	IBProtocolLoggingEntry withDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
		return this;
	}

	// Getters
	IBProtocolLevel getLevel() {
		return level;
	}

	Level getLog4jLevel() {
		return level.getLog4jLevel();
	}

	int getTableOffset() {
		return tableOffset;
	}

	String getTitle() {
		return title;
	}

	String getDiogenesName() {
		return diogenesName;
	}

	String getTextMessage() {
		return textMessage;
	}

	ExtendedLocationInfo getLocation() {
		return location;
	}

	Throwable getThrowable() {
		return throwable;
	}

	String getHtmlMessage() {
		return htmlMessage;
	}

	/**
	 * Returns the live set, so changes made by the caller show up in this entry.
	 */
	EnumSet<IBProtocolFlags> getFlags() {
		return flags;
	}

	@Override
	public String toString() {
		return "IBProtocolLoggingEntry [level=" + level + ", tableOffset=" + tableOffset + ", title=" + title
				+ ", diogenesName=" + diogenesName + ", textMessage=" + textMessage + ", htmlMessage=" + htmlMessage
				+ ", location=" + location + ", throwable=" + throwable + ", flags=" + flags + "]";
	}
}
