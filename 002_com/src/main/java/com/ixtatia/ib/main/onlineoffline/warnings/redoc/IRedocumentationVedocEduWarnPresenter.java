/*
 * Marker subtype of the yes/no warning presenter; adds no methods.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

public interface IRedocumentationVedocEduWarnPresenter extends IRedocWarnPresenter {
}
