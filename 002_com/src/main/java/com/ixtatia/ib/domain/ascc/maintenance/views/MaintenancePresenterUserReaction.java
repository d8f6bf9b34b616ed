/*
 * Lists the two user reactions, NEXT and BACK, that close a maintenance view.
 */
package com.ixtatia.ib.domain.ascc.maintenance.views;

public enum MaintenancePresenterUserReaction {
	NEXT,
	BACK
}
