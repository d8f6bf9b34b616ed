package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.gradex.atom.ContainerAtomTransformer;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.base.BaseAuthoring;

import java.util.Collection;

/**
 * A transformer for container atoms linking to a
 * {@link DBLResponseFolder}. Returns a tactic {@link DBLResponseFolderIteratorTactic} that
 * will iterate over objects of the DBLResponseFolder
 *
 */
public class DBLResponseFolderIteratorTacticTransformer extends ContainerAtomTransformer {

    /**
     * Get a collection of tactics that will iterate over the specified
     * DBLResponseFolder.
     *
     * @param sourceTransformation The transformation which the user initiated in
     *     the GUI.  It contains information about the atom the user clicked on
     *     (source), the left most atom (selectAtom), and all other contextual
     *     information Transformation inherits.
     *
     * @return The collection of the TransformationPath's.
     *
     * @exception Exception If cannot be transformed
     */
    @Override
    public Collection<TransformationPath> getTransformations(Transformation sourceTransformation)
        throws Exception {
        // The inherited transformations are kept. The iterator tactic is only appended to them.
        Collection<TransformationPath> t = super.getTransformations(sourceTransformation);
        /*
         * Check if source is DBLResponseFolder. If it is, create a
         * DBLResponseFolderIteratorTactic.
         */
        if (sourceTransformation.isLinkTo(DBLResponseFolder.class)) {
            // Only reached when the source links to a DBLResponseFolder. Otherwise the inherited
            // list is returned unchanged.
            DBLResponseFolderIteratorTactic tactic = (DBLResponseFolderIteratorTactic)
                BaseAuthoring.instantiateRegistered(DBLResponseFolderIteratorTactic.class,
                                                    sourceTransformation.getEditContext());
            // The clicked source atom becomes the folder the tactic iterates over.
            tactic.setResponseFolder(sourceTransformation.getSource());
            t.add(new TransformationPath(tactic));
        }
        return t;
    }

}
