/*
 * Declares a usecase's description, its AquaItem logging id, and the request formats XML, JSON or
 * NONE.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public interface IbAsccUsecase {

	String getDescription();

	AquaItem getAquaLoggingId();

	enum RequestType {
		XML, JSON, NONE;
	}
}
