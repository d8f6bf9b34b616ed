/*
 * Decides whether an atom, or the base it inherits from, redefines a child of its context's base
 * container. Inherited atoms are followed through getBase until a non-inherited one is reached.
 * That atom counts as overridden when it is local, has a non-empty identifier, and the base of its
 * bean context has a child with that identifier. One variant returns false early for atoms whose
 * nearest .xml or .gmf component is a known template.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.collection.Collections;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.List;

import org.apache.logging.log4j.util.Strings;

/**
 * Offers methods that check if atoms are overridden.
 */
final class AsyncGrAtomOverrideUtil {

    /**
     * File names are compared exactly, case included, against the URL component found by
     * isTemplate.
     */
    private static final List<String> KNOWN_TEMPLATES = Collections.asArrayList(
            "Inbetriebnahme01.xml",
            "Inbetriebnahme01.gmf",
            "Inbetriebnahme02.xml",
            "Inbetriebnahme02.gmf",
            "SG01.xml",
            "SG01.gmf",
            "SG02.xml",
            "SG02.gmf",
            "VAN_SG_Template.xml",
            "VAN_SG_Template.gmf",
            "InbetriebnahmeCaesar.xml",
            "InbetriebnahmeCaesar.gmf",
            "InbetriebnahmeODX.xml",
            "InbetriebnahmeODX.gmf",
            "InbetriebnahmeBasis.xml",
            "InbetriebnahmeBasis.gmf",
            "XentryToInitialStartup_Interface.xml",
            "XentryToInitialStartup_Interface.gmf");

    /**
     * Climbs the owners until it finds a component ending in .xml or .gmf; an atom owned by
     * "SG01.xml" yields true.
     */
    private boolean isTemplate(final GrAtom atom) {

        String urlComponent = atom.getUrlComponent();
        // An atom without a URL component is never a template.
        if (Strings.isEmpty(urlComponent)) {
            return false;
        }
        GrAtom parent = atom.getOwner();

        while (parent != null && !urlComponent.endsWith(".xml") && !urlComponent.endsWith(".gmf")) {
            urlComponent = parent.getUrlComponent();
            parent = parent.getOwner();
            // Stops once the root owner has been read, so the root's component is still compared
            // below.
            if (null == parent) {
                break;
            }
        }

        // If no .xml or .gmf component was found, the topmost component read is still compared
        // against the list.
        if (Strings.isNotEmpty(urlComponent) && KNOWN_TEMPLATES.contains(urlComponent)) {
            return true;
        }
        return false;
    }

    boolean checkRecursivelyAtomIsOverriddenNotIncludingTemplates(GrAtom atom) {
        // If the atom comes from a template, it is not overridden
        if (isTemplate(atom)) {
            return false;
        }

        boolean isInherited = atom.isInherited();
        if (isInherited) {
            // The recursion ends only at a non-inherited atom.
            GrAtom atomBase = (GrAtom) atom.getBase();
            return checkRecursivelyAtomIsOverriddenNotIncludingTemplates(atomBase);
        } else { // !isInherited
            return isOverride(atom);
        }
    }

    /**
     * Same walk, without the template exclusion.
     */
    boolean checkRecursivelyAtomIsOverridden(GrAtom atom) {
        boolean isInherited = atom.isInherited();
        if (isInherited) {
            GrAtom atomBase = (GrAtom) atom.getBase();
            return checkRecursivelyAtomIsOverridden(atomBase);
        } else { // !isInherited
            return isOverride(atom);
        }
    }

    private static boolean isOverride(GrAtom atom) {
        if (getOverridden(atom) != null) {
            return true;
        }
        return false;
    }

    private static Object getOverridden(GrAtom atom) {
        ContainerAtom context = (ContainerAtom) atom.getBeanContext();
        // Atoms without a context, unnamed atoms and non-local atoms never count as overrides.
        if (context != null && isNamed(atom) && atom.isLocal()) {
            ContainerAtom pb = (ContainerAtom) context.getBase();
            if (pb != null) {
                String identifier = atom.getIdentifier();
                // A non-null result means the context's base already has a child with the same
                // identifier, which this atom overrides.
                return pb.findChild(identifier);
            }
        }

        return null;
    }

    private static boolean isNamed(GrAtom atom) {
        String identifier = atom.getIdentifier();
        if (identifier.length() > 0) {
            return true;
        }
        return false;
    }

}
