/*
 * Collects the identifiers of enabled callback trees from the callback folder that override
 * something outside the known templates. The LinkedHashSet keeps the order of the folder listing
 * and stores a duplicate identifier only once.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.diagTree.Tree;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class AsyncCallbackProvider {

    private final AsyncGrAtomOverrideUtil asyncGrAtomOverrideUtil = new AsyncGrAtomOverrideUtil();

    Set<String> calculateTreeIds(IndiaFilepathProvider ecuFilepathProvider) throws DataAccessException {

        Set<String> treeIds = new LinkedHashSet<>();

        List<Tree> callbacks = IndiaAccessDirect.readEnabledItemsInFolder(ecuFilepathProvider,
                IndiaFolder.AS_CALLBACKS,
                Tree.class);

        for (Tree tree : callbacks) {

            String treeId = tree.getIdentifier();
            // Inherited trees are followed to their base, and trees from a known template count as
            // not overridden.
            boolean isOverridden = asyncGrAtomOverrideUtil.checkRecursivelyAtomIsOverriddenNotIncludingTemplates(tree);
            if (isOverridden) {
                treeIds.add(treeId);
            }
        }
        return treeIds;
    }

}
