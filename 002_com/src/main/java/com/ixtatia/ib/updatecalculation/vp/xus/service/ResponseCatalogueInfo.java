/*
 * Adapts a generated GetCatalogWithFilter200Response to CatalogueInfo by delegating each getter to
 * the wrapped response. Only the last-change time is converted, from an OffsetDateTime to epoch
 * milliseconds.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.generated.xus2.model.GetCatalogWithFilter200Response;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;

class ResponseCatalogueInfo implements CatalogueInfo {

	private static final IBProtocol logger = IBProtocol.getLogger(ResponseCatalogueInfo.class);

	private final GetCatalogWithFilter200Response response;

	ResponseCatalogueInfo(GetCatalogWithFilter200Response response) {
		this.response = response;
	}

	@Override
	public String getDdt() {
		return response.getDdt();
	}

	@Override
	public String getDescription() {
		return response.getDescription();
	}

	@Override
	public int getVersion() {
		return response.getVersion();
	}

	/**
	 * Returns -1 and logs an error when the response or its lastchange is null; otherwise, for
	 * example, a time one second after the epoch gives 1000.
	 */
	@Override
	public long getLastchange() {
		if (response == null) {
			logger.error("response was null.");
			return -1;
		}
		OffsetDateTime lastchange = response.getLastchange();

		if (lastchange == null) {
			logger.error("lastchange was null.");
			return -1;
		}
		Instant instant = lastchange.toInstant();
		if (instant == null) {
			logger.error("instant was null.");
			return -1;
		}
		// The conversion keeps the absolute instant, so the zone offset of the original timestamp
		// does not change the result.
		long epochMilli = instant.toEpochMilli();
		return epochMilli;
	}

	@Override
	public String getFilterstring() {
		return response.getFilterstring();
	}

	@Override
	public long getCount() {
		return response.getCount();
	}

	@Override
	public List<MetaDataGet> getFileitems() {
		return response.getFileitems();
	}

	@Override
	public String toString() {
		return "ResponseCatalogueInfo [response=" + response + "]";
	}

}
