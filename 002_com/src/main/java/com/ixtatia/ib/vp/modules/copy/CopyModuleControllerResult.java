/*
 * The three outcomes a copy module controller can report.
 */
package com.ixtatia.ib.vp.modules.copy;

public enum CopyModuleControllerResult {
	Failed,
	Md5_Mismatch_Copy_Flash_Files,
	Passed
}
