/*
 * Outcomes of the gate. The module treats the Continue values as success.
 */
package com.ixtatia.ib.main.modules.gatePreFlash;

public enum GatePreFlashModuleResult {
	Error_GATE_PRE_FLASH_MISMATCH, Error_FLASH_NO_PRGRAMMABLE_ECU, ContinueToSwUpdateCalculation, ContinueScnCodingMismatchCheck, ContinueToJobDocumentation
}
