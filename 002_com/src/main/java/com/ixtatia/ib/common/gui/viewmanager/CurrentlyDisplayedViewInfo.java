/*
 * Pairs a view with the meta information it exposes, so the pair can be compared by content.
 * Instances come only from infoFor, which maps a null view to null, so the view field is never
 * null. Equality and hash code use the meta information and the view's name, not the view
 * instance. Two different views with the same name and equal meta information therefore count as
 * equal.
 */
package com.ixtatia.ib.common.gui.viewmanager;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IMetaInformationProvider;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.util.ViewMetaInformation;
import com.ixtatia.ib.ui.views.IView;

import java.util.Optional;

/**
 * This class is not fully stable to comparisons by equals and hashCode. It may get different hashCode-values and
 * be non-equal even if the same instance is passed twice. This is due to no implementation of
 * hashCode and equals in {@linkplain IView}, respectively quality of implementation.
 */
public final class CurrentlyDisplayedViewInfo
{
    private final IView view;
    private final ViewMetaInformation metaInformation;

    private CurrentlyDisplayedViewInfo(final IView view)
    {
        this.view = view;
        if (view instanceof IMetaInformationProvider)
        {
            // Read once at construction. A provider returning null leaves the field null, which
            // hashCode and equals handle.
            this.metaInformation = ((IMetaInformationProvider) view).getMetaInformation();
        }
        else
        {
            // Views that provide no meta information get a fresh ViewMetaInformation, so type
            // lookups still have an object to ask.
            this.metaInformation = new ViewMetaInformation();
        }

    }

    /**
     * Looks up the entry of the requested type in the stored meta information.
     */
    public <T> Optional<T> getMetaInformation(final Class<T> typeOfMetaInformation)
    {
        return metaInformation.getMetaInformation(typeOfMetaInformation);
    }


    static CurrentlyDisplayedViewInfo infoFor(final IView view)
    {
        if (view == null)
        {
            // A null view yields null instead of an info object.
            return null;
        }
        return new CurrentlyDisplayedViewInfo(view);
    }

    public IView getView()
    {
        return view;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((metaInformation == null) ? 0 : metaInformation.hashCode());
        // The view is non-null here because infoFor never builds an instance for null.
        final String viewName = view.getViewName();
        result = prime * result + ((viewName == null) ? 0 : viewName.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final CurrentlyDisplayedViewInfo other = (CurrentlyDisplayedViewInfo) obj;
        if (metaInformation == null)
        {
            if (other.metaInformation != null)
            {
                return false;
            }
        }
        else if (!metaInformation.equals(other.metaInformation))
        {
            return false;
        }
        // View names are compared by value, and null equals only null.
        final String otherViewName = other.getView().getViewName();
        final String viewName = view.getViewName();
        if (viewName == null)
        {
            if (otherViewName != null)
            {
                return false;
            }
        }
        else if (!viewName.equals(otherViewName))
        {
            return false;
        }
        return true;
    }
}
