/*
 * Lists the two user reactions, NEXT and BACK, passed to MaintenancePresenterUserReactionListener.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

public enum MaintenancePresenterUserReaction {
    NEXT,
    BACK;
}
