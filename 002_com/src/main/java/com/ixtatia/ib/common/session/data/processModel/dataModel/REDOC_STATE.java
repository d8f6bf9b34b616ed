/*
 * Three values a REDOC_STATE can take; UserSettings starts at UNKNOWN.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel;

public enum REDOC_STATE {
	ACTIVATED,
	DEACTIVATED,
	UNKNOWN;

}
