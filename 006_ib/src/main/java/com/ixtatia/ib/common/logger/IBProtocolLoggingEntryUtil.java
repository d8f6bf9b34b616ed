/*
 * Builds the plain-text form "[diogenesName] title: message" and leaves out each part that is
 * missing. The name is tested with Check.isNotEmpty, the title and message with Check.isNotNull.
 * With name A, no title and message m, the result is "[A] m".
 */
package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.primitives.Check;

final class IBProtocolLoggingEntryUtil {
	static String toString(IBProtocolLoggingEntry e) {
		final String diogenesName = e.getDiogenesName();
		final String title = e.getTitle();
		final String message = e.getTextMessage();
		final StringBuilder sb = new StringBuilder();
		if (Check.isNotEmpty(diogenesName)) {
			sb.append("[" + diogenesName + "] ");
		}
		if (Check.isNotNull(title)) {
			sb.append(title);
			sb.append(": ");
		}
		if (Check.isNotNull(message)) {
			sb.append(message);
		}
		return sb.toString();
	}

	private IBProtocolLoggingEntryUtil() {
	}

}
