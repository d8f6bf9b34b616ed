package com.ixtatia.ib.india.util;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.primitives.Check;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.List;

import org.apache.logging.log4j.util.Strings;

final class AtomOverrideStateChecker {

    public AtomOverrideStateChecker() {
    }

    /**
     * File names are matched exactly and case-sensitively. An atom inside one of these files is
     * never reported as overridden.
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
     * @param atom not allowed to be null!
     * @return true if the file the atom belongs to is one of the known templates
     */
    private static boolean isTemplate(final GrAtom atom) {
        String urlComponent = atom.getUrlComponent();
        if (Strings.isEmpty(urlComponent)) {
            return false;
        }

        GrAtom parent = atom.getOwner();
        // Climbs the owners until a component ends in .xml or .gmf, which is the file the atom
        // belongs to. At the root the loop stops, and the last component read is compared as it
        // is.
        while (!(urlComponent.endsWith(".xml") || urlComponent.endsWith(".gmf"))) {
            urlComponent = parent.getUrlComponent();
            parent = parent.getOwner();
            if (parent == null) {
                break;
            }
        }

        if (Strings.isNotEmpty(urlComponent) && KNOWN_TEMPLATES.contains(urlComponent)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param atom non-null atom.
     * @return false for template atoms; for inherited atoms the result for their base; otherwise true if the atom
     * overrides a child of its context's base.
     */
    public boolean isAtomOverriddenNotIncludingTemplates(final GrAtom atom) {
        if (isTemplate(atom)) {
            return false;
        }

        // An inherited atom is judged by its base. The base chain is followed until a template or
        // a non-inherited atom is reached.
        boolean isInherited = atom.isInherited();
        if (isInherited) {
            GrAtom atomBase = (GrAtom) atom.getBase();
            return isAtomOverriddenNotIncludingTemplates(atomBase);
        } else {
            return isOverride(atom);
        }
    }

    /**
     * @param atom non-null
     * @return true if the atom overrides a child of its context's base, else false
     */
    private static boolean isOverride(final GrAtom atom) {
        if (getOverridden(atom) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up the child with the same identifier in the base of the atom's context.
     *
     * @param atom non-null element.
     * @return the overridden child or null
     */
    private static Object getOverridden(final GrAtom atom) {
        final ContainerAtom context = (ContainerAtom) atom.getBeanContext();
        // Only a named, local atom with a context can count as an override. It does when the
        // context's base has a child with the same identifier; for example, a local "X" over a
        // base child "X".
        if (context != null && isNamed(atom) && atom.isLocal()) {
            final ContainerAtom base = (ContainerAtom) context.getBase();
            if (base != null) {
                final String identifier = atom.getIdentifier();
                return base.findChild(identifier);
            }
        }
        return null;
    }

    /**
     * @param atom non-null Atom.
     * @return true if the identifier is not empty, else false.
     */
    private static boolean isNamed(final GrAtom atom) {
        final String identifier = atom.getIdentifier();
        return Check.isNotEmpty(identifier);
    }
}
