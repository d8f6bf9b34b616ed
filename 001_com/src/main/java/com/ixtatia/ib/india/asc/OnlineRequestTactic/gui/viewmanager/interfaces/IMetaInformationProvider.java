/*
 * Lets a view supply the ViewMetaInformation the view manager shows for it.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.util.ViewMetaInformation;

public interface IMetaInformationProvider {
	
	public ViewMetaInformation getMetaInformation();

}
