/*
 * Tells whether the job documentation view was shown.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

public enum JobDocuViewModuleResult {

	JOBDOCU_SHOWN,
	JOBDOCU_NOT_SHOWN;
}
