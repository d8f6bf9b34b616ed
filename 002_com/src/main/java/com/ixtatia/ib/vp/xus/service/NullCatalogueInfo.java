/*
 * Placeholder CatalogueInfo that returns fixed literal strings, zero for every number and an empty
 * file list. Its getLastchange gives 0, not the -1 that ResponseCatalogueInfo returns for missing
 * data, so callers cannot use -1 to detect this placeholder.
 */
package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;

import java.util.List;

public class NullCatalogueInfo implements CatalogueInfo {

	public NullCatalogueInfo() {
	}

	@Override
	public String getDdt() {
		return "ddt";
	}

	@Override
	public String getDescription() {
		return "description";
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public long getLastchange() {
		return 0;
	}

	@Override
	public String getFilterstring() {
		return "filterstring";
	}

	@Override
	public long getCount() {
		return 0;
	}

	@Override
	public List<MetaDataGet> getFileitems() {
		// The library's emptyList helper keeps callers iterating without null checks.
		return Collections.emptyList();
	}

	@Override
	public String toString() {
		return "NullCatalogueInfo [getDdt()=" + getDdt() + ", getDescription()=" + getDescription() + ", getVersion()="
				+ getVersion() + ", getLastchange()=" + getLastchange() + ", getFilterstring()=" + getFilterstring()
				+ ", getCount()=" + getCount() + ", getFileitems()=" + getFileitems() + "]";
	}

}
