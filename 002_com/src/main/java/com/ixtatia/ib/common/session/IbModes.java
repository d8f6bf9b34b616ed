/*
 * Keeps a session's enabled modes in insertion order, and supports is a linear lookup. addMode
 * here appends duplicates, so IbSession.addMode checks supports before calling it.
 */
package com.ixtatia.ib.common.session;

import com.google.common.collect.Lists;

import java.util.List;

public class IbModes {

	private final List<IbMode> modeList = Lists.newArrayList();

	public void addMode(final IbMode mode) {
		modeList.add(mode);
	}

	public boolean supports(final IbMode mode) {
		return modeList.contains(mode);
	}

	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		buf.append("supported ib modes:");
		for (final IbMode value : modeList) {
			buf.append(value + "|");
		}
		return buf.toString();
	}
}
