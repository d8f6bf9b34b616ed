package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.PlaceholderAtom;
import com.teradyne.ds.gradex.base.Base;

import org.apache.commons.lang.IllegalClassException;

/**
 * Utility class to check whether a {@link GrAtom} is a placeholder.
 *
 */
public final class IndiaPlaceholderCheck {

    /**
     * Check <code>atom</code> to be an instance of the given <code>type</code>.
     *
     * @param atom
     * @param url
     * @param type
     * @return A null-object if the given <code>atom</code> is <code>null</code> or an optional placeholder. Else return the <code>atom</code>
     *         with the given <code>type</code>.
     * @throws IndiaAccessException if <code>atom</code> is a placeholder which is not optional.
     * @throws IllegalClassException if <code>atom</code> is not an instance of the given <code>type</code> and is not a placeholder, too.
     */
    public static <T> T check(GrAtom atom, String url, Class<T> type) throws IndiaAccessException {
        // Null comes back both for a null atom and for an optional placeholder, so callers cannot
        // tell the two apart. Only a non-optional placeholder or a type mismatch raises an
        // exception.
        T ret = null;
        // A null atom skips both the placeholder test and the type test and yields null without an
        // exception.
        if (atom == null) {
            // omit placeholder check for given 'null' atom
        } else if (isPlaceholder(atom)) {
            //return a null-object if the atom is a placeholder.
            ret = null;
        } else {
            // A null result here counts as a type mismatch and is reported with the URL and the
            // expected class name.
            ret = Base.getInstanceOf(atom, type);
            if (ret == null) {
                throw new IllegalClassException(String.format("The GrAtom for URL %s is not of type %s.", url, type.getName()));
            }
        }

        return ret;
    }

    /**
     * Determines whether the given <code>GrAtom</code> is a <code>PlaceholderAtom</code> and if it is optional.
     *
     * @return <code>true</code> if the given <code>GrAtom</code> is a <code>PlaceholderAtom</code> and is optional.<br>
     *         <code>false</code> if it is no <code>PlaceholderAtom</code>.
     * @throws IndiaAccessException if the given <code>GrAtom</code> is a <code>PlaceholderAtom</code> which is not optional.
     */
    private static boolean isPlaceholder(GrAtom atom) throws IndiaAccessException {
        // This returns normally only for an optional placeholder or for a non-placeholder. A
        // non-optional placeholder always throws.
        if (atom instanceof PlaceholderAtom) {
            if (!((PlaceholderAtom) atom).isOptional()) {
                throw new IndiaAccessException("Found unreplaced placeholder on URL: " + Base.getUrl(atom));
            } else {
                return true;
            }
        }
        return false;
    }

    private IndiaPlaceholderCheck() {
    }
}
