/*
 * Pairs a view with meta information taken once at construction: views implementing
 * IMetaInformationProvider supply their own, and other views get a newly built
 * ViewMetaInformation. Instances come only from infoFor, which maps a null view to null. Equality
 * and hashing use the meta information and the view's current name, not the view object itself.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IMetaInformationProvider;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IView;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.util.ViewMetaInformation;

import java.util.Optional;

/**
 * Immutable class that represents what is currently being displayed on an AbstractViewManager
 *
 * @see IView
 * @see ViewMetaInformation
 */
public class CurrentlyDisplayedViewInfo {
	private final IView view;
	private final ViewMetaInformation metaInformation;
	
	private CurrentlyDisplayedViewInfo(IView view) {
		this.view = view;
		if (view instanceof IMetaInformationProvider) {
			this.metaInformation = ((IMetaInformationProvider)view).getMetaInformation();
		} else {
			// Fallback for views that are not providers, so getMetaInformation still has an object
			// to delegate to.
			this.metaInformation = new ViewMetaInformation();
		}
	}
	
	/**
	 * @see ViewMetaInformation#getMetaInformation(Class)
	 */
	public <T> Optional<T> getMetaInformation(Class<T> typeOfMetaInformation) {
		return metaInformation.getMetaInformation(typeOfMetaInformation);
	}

	/**
	 * Creates a CurrentlyDisplayedViewInfo instance for a given view.
	 * 
	 * @return the constructed CurrentlyDisplayedViewInfo or &lt;null&gt; if the given view was &lt;null&gt;
	 */
	public static CurrentlyDisplayedViewInfo infoFor(IView view) {
		if (view == null) {
			return null;
		}
		return new CurrentlyDisplayedViewInfo(view);
	}
	
	public IView getView() {
		return view;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((metaInformation == null) ? 0 : metaInformation.hashCode());
		
		// The name is read on each call, so the hash follows later renames; view is non-null
		// because infoFor never builds from null.
		String viewName = this.view.getViewName();
		result = prime * result + ((viewName == null) ? 0 : viewName.hashCode());
		
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CurrentlyDisplayedViewInfo other = (CurrentlyDisplayedViewInfo) obj;
		if (metaInformation == null) {
			if (other.metaInformation != null)
				return false;
		} else if (!metaInformation.equals(other.metaInformation))
			return false;
		
		// Infos for two distinct view objects with equal names and equal meta information compare
		// equal.
		String otherViewName = other.getView().getViewName();
		String viewName = this.view.getViewName();
		if (viewName == null) {
			if (otherViewName != null)
				return false;
		} else if (!viewName.equals(otherViewName))
			return false;
		
		return true;
	}
}
