/*
 * Callback that receives the NEXT or BACK reaction after a maintenance view is hidden.
 */
package com.ixtatia.ib.domain.ascc.maintenance.views;

public interface MaintenancePresenterUserReactionListener {

	void userReactionPerformed(MaintenancePresenterUserReaction reaction);
}
