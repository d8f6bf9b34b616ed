/*
 * Holds the two control tree identifiers used by coding: the merge coding function tree and the
 * manual coding procedure tree. Both are fixed constants exposed through instance getters, and the
 * coding module context reads them through an instance of this class.
 */
package com.ixtatia.ib.scn.modules.coding;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.common.types.subfunctions.IsLocalProcedures;

public class CodingContextTreeData {
    private static final ITreeIdent TREEIDENT = IsLocalFunctions.MERGE_CODING;
    private static final ITreeIdent MANUALCODINGTREEIDENT
            = IsLocalProcedures.PROCEDURE_CODING_ENTRY_MANUAL_CODING;

    public ITreeIdent getTREEIDENT() {
        return TREEIDENT;
    }

    public ITreeIdent getMANUALCODINGTREEIDENT() {
        return MANUALCODINGTREEIDENT;
    }
}
