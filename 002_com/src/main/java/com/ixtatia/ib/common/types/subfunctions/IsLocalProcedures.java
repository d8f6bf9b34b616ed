/*
 * Maps four procedure trees to their nodes, each with a text description and no callbacks.
 * isTreeAProcedure tells callers whether a tree identifier belongs to one of them, and
 * getIdentifier and toString both return the tree identifier. The author-callback and
 * optional-execution flags keep the interface defaults of false.
 */
package com.ixtatia.ib.common.types.subfunctions;

import com.ixtatia.ib.india.access.node.IndiaTreeNode;
import com.google.common.collect.Lists;

import java.util.List;

public enum IsLocalProcedures implements IControlTreeFunction {
    PROCEDURE_CODING_ENTRY_MANUAL_CODING(IndiaTreeNode.TREE_ENTRYMANUALCODING, "Authoring 'callback' for manual coding"), 
    PROCEDURE_DBL_ASCC_SETCACHECVNSCN(IndiaTreeNode.TREE_CACHECVNSCN, "Tree for DBL - Autor SetCache CVN SCN"), 
    PROCEDURE_DBL_ASCC_SETCACHESERIALNUMBER(IndiaTreeNode.TREE_CACHESERIALNR, "Tree for DBL Autor SetCacheSerialNumber"), 
    PROCEDURE_DBL_ASCC_SETCACHEFBS3(IndiaTreeNode.TREE_CACHEFBS3, "Tree for DBL Autor SetCache FBS3");

    private final IndiaTreeNode indiaNode;
    private final String        description;

    private IsLocalProcedures(IndiaTreeNode indiaNode, String description) {
        this.indiaNode = indiaNode;
        this.description = description;
    }

    public String getIdentifier() {
        return getTreeIdent();
    }

    @Override
    public String toString() {
        return getTreeIdent();
    }

    @Override
    public String getTreeIdent() {
        return this.indiaNode.getId();
    }

    @Override
    public IndiaTreeNode getIndiaElement() {
        return this.indiaNode;
    }
    
    @Override
    public String getDescription() {
        return this.description;
    }
    
    @Override
    public List<IsLocalCallbacks> getCallbacks() {
        // Returns a new empty Guava list on each call, so callers share no state.
        return Lists.newArrayList();
    }

    /**
     * Scans all four entries, ignoring letter case; a null or unknown identifier yields false.
     */
    public static boolean isTreeAProcedure(final String treeIdentifier) {
        for (final IsLocalProcedures procedureTree : IsLocalProcedures.values()) {
            if (procedureTree.getTreeIdent().equalsIgnoreCase(treeIdentifier)) {
                return true;
            }
        }
        return false;
    }

}
