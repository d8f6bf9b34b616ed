package com.ixtatia.ib.india.util;

import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.component.Component;

import java.util.List;

final class EcuBaseComponentReader {

    /**
     * Path of the local ECU tool inside its component. getUrlFor removes it wherever it occurs in
     * the component URL.
     */
    private static final String URL_IBECUTOOL = "#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Local%20Controller/Local%20ECU%20Tool";
    /**
     * Limit for climbing up the ancestor components.
     */
    private static final int MAX_RECURSION_DEPTH = 5;

    /**
     * Collects the URLs of the inheritance bases of the ECU tool's outermost component.
     *
     * @return at most maxDepth - 1 base urls, nearest base first
     */
    public static List<String> getAllBaseUrls(final GrAtom ecuTool, final int maxDepth) {
        final List<String> retList = Lists.newArrayList();
        Component ecuComponent = getParentComponent(ecuTool);
        int index = 0;
        GrAtom sgCompAtomBase = getGrAtomBase(ecuComponent);
        // index is incremented before the limit check, so at most maxDepth - 1 URLs are collected.
        // For example, maxDepth 3 gives up to 2 URLs, and maxDepth 1 or less gives none.
        while (sgCompAtomBase != null && ++index < maxDepth) {
            final String urlString = sgCompAtomBase.getUrlString();
            retList.add(urlString);
            sgCompAtomBase = getGrAtomBase(sgCompAtomBase);
        }
        return retList;
    }

    /**
     * Returns the url of the ECU tool's outermost component with the local ECU tool path removed.
     */
    public static String getUrlFor(final GrAtom ecuTool) {
        final Component ecuComponent = getParentComponent(ecuTool);
        final String ibEcuToolUrl = ecuComponent.getUrlString();
        return ibEcuToolUrl.replace(URL_IBECUTOOL, "");
    }

    /**
     * @param atom non-null atom
     * @return the outermost component ancestor of the atom, climbing at most a limited number of levels
     * (see {@link #MAX_RECURSION_DEPTH}).
     */
    private static Component getParentComponent(final GrAtom atom) {
        final Class<Component> requiredClass = Component.class;

        int depth = 0;
        Component parentAtom = (Component) atom.getAncestor(requiredClass);
        IndiaUtil.logUrl(parentAtom);
        // depth runs from 0 to 5, so there are at most 6 climbs after the first ancestor: the
        // result is at most 7 component levels above the atom. A null first ancestor is returned
        // as null.
        while (parentAtom != null && depth++ <= MAX_RECURSION_DEPTH) {
            Component ancestor = (Component) parentAtom.getAncestor(requiredClass);
            if (ancestor == null) {
                break;
            }
            parentAtom = ancestor;
            IndiaUtil.logUrl(parentAtom);
        }
        return parentAtom;
    }

    /**
     * @param atom non-null selection
     * @return the base (inheritence base) of the passed component or
     * <code>null</code> if atom has no base.
     */
    private static GrAtom getGrAtomBase(final GrAtom atom) {
        // A base that is not a GrAtom counts as no base and ends the chain in getAllBaseUrls.
        final Object sgBaseObj = atom.getBase();
        if (sgBaseObj instanceof GrAtom) {
            return (GrAtom) sgBaseObj;
        } else {
            return null;
        }
    }

    private EcuBaseComponentReader() {
    }
}
