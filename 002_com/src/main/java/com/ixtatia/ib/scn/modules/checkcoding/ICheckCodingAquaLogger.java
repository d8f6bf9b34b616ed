/*
 * Receives one aqua log call per check outcome, each given the ECU's diogenes name.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

public interface ICheckCodingAquaLogger {
	void aquaLogCsCheckNOK(String diogenesName);
	void aquaLogCsCheckNOK_Accepted(String diogenesName);
	void aquaLogUsedMaskFilter(String diogenesName);
	void aquaLogCsCheckOk(String diogenesName);
}
