package com.ixtatia.ib.common.gui.viewmanager.interfaces;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.util.ViewMetaInformation;

/**
 * Source of the meta-information describing a view.
 */
public interface IMetaInformationProvider
{

	/**
	 * Contains information about the current view, for details see {@link ViewMetaInformation}
	 */
	public ViewMetaInformation getMetaInformation();

}
