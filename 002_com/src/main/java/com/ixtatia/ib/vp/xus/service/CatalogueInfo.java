/*
 * Read-only view of one catalogue: identifiers, version, last change, filter, item count and its
 * MetaDataGet file items.
 */
package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.ib.generated.xus2.model.MetaDataGet;

import java.util.List;

public interface CatalogueInfo {

	String getDdt();

	String getDescription();

	int getVersion();

	long getLastchange();

	String getFilterstring();

	long getCount();

	List<MetaDataGet> getFileitems();

}
