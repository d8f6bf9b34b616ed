/*
 * Read-only view of a catalogue's metadata and file items, implemented by ResponseCatalogueInfo
 * over a filtered catalogue response.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.generated.xus2.model.MetaDataGet;

import java.util.List;

public interface CatalogueInfo {

	public String getDdt();

	public String getDescription();

	public int getVersion();

	public long getLastchange();

	public String getFilterstring();

	public long getCount();

	public List<MetaDataGet> getFileitems();

}
