/*
 * Adapts a generated GetCatalogWithFilter200Response to CatalogueInfo, with each getter delegating
 * to the wrapped response. Only getLastchange guards against nulls: it converts the OffsetDateTime
 * to epoch milliseconds and returns -1 when the response or its timestamp is missing.
 */
package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.generated.xus2.model.GetCatalogWithFilter200Response;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;

public class ResponseCatalogueInfo implements CatalogueInfo {

	private static final IBProtocol logger = IBProtocol.getLogger(ResponseCatalogueInfo.class);

	private final GetCatalogWithFilter200Response response;

	public ResponseCatalogueInfo(GetCatalogWithFilter200Response response) {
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
	 * Example: a timestamp one second after the epoch gives 1000. toInstant removes the offset, so
	 * the same moment written with different offsets gives the same value.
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
