/*
 * Marker subtype of the yes/no presenter, with no members of its own.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

public interface IRedocumentationWarnPresenter extends IRedocWarnPresenter {
}
