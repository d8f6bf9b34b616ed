/*
 * Adds after-coding entries to the check-coding logger: a delta check outcome and three segment
 * postfix entries, each keyed by name.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.scn.modules.checkcoding.ICheckCodingAquaLogger;

interface ICheckAfterCodingAquaLogger extends ICheckCodingAquaLogger {
	/**
	 * Takes two separate outcomes: whether a local difference was found and whether a CS error
	 * applies.
	 */
	void aquaLogDeltaCheckResult(String digenesName, boolean locallyDiff, boolean csError);
	void aquaLogCsCheckSegPostfixVcdname(String digenesName, int segmentNumber, String segPostfix);
	void aquaLogCsCheckSegPostfixTbe(String digenesName, int segmentNumber, String segPostfix);
	void aquaLogCsCheckSegPostfixEcu(String digenesName, int segmentNumber, String segPostfix);
}
