/*
 * A two-valued outcome, Failed or Passed.
 */
package com.ixtatia.ib.main.modules.copyflashfiles;

enum CopyModuleControllerResult {
	Failed,

	Passed
}
