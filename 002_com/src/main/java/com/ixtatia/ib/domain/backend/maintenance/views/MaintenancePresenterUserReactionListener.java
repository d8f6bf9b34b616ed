/*
 * Callback that receives a MaintenancePresenterUserReaction, NEXT or BACK, when one is performed.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

public interface MaintenancePresenterUserReactionListener {
	public void userReactionPerformed(MaintenancePresenterUserReaction maintenancePresenterUserReaction);
}
