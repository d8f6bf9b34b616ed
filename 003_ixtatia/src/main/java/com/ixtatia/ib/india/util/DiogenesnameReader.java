/*
 * Locates a name node's atom, first as an enabled Selector and then as a StringValue. It then
 * follows shortcuts from that atom and wraps the result in a DiogenesNameAdapter.
 */
package com.ixtatia.ib.india.util;

import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.AccessOptionsBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithAbsolutePath;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.DiogenesNameAdapter;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.value.StringValue;

final class DiogenesnameReader {

    public static DiogenesNameAdapter read(final IndiaFilepathProvider indiaFilepathProvider, final IndiaString node)
            throws IndiaAccessException {

        AccessOptions accessOptions = new AccessOptionsBuilder().requireEnabled().allowNullAtom();
        GrAtom atomBase = (GrAtom) IndiaAccessWithAbsolutePath.getAtom(indiaFilepathProvider, node, Selector.class,
                accessOptions);
        if (atomBase == null) {
            // Try as StringValue:
            accessOptions = new AccessOptionsBuilder().allowNullAtom();
            // The fallback options drop requireEnabled, so this second lookup runs with
            // allowNullAtom only.
            atomBase = (GrAtom) IndiaAccessWithAbsolutePath.getAtom(indiaFilepathProvider, node, StringValue.class,
                    accessOptions);
        }
        if (atomBase == null) {
            // Reached only when both lookups return null; the message names the node and the file
            // path.
            throw new IndiaAccessException("Failed to read " + node + " from "
                    + indiaFilepathProvider.getFilepath() + " (tried as Selector and StringValue).");
        }
        // The adapter wraps what the resolver returns for the found atom, not the found atom
        // itself.
        GrAtom atom = new ShortCutResolver().resolveRecursively(atomBase, GrAtom.class, -1);

        return new DiogenesNameAdapter(atom);
    }

    private DiogenesnameReader() {
    }
}
