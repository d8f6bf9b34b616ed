package com.ixtatia.ib.india.controltree.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsCentralFunctions;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.common.types.subfunctions.IsLocalProcedures;

/**
 * Static helpers only. The private constructor prevents instances.
 */
public final class IbAuthoringCallbackUtil {
    private static final IBProtocol logger = IBProtocol.getLogger(IbAuthoringCallbackUtil.class);

    private IbAuthoringCallbackUtil() {
    }

    /**
     * calculate the log title for the passed tree.
     * 
     * @param tree
     *            - tree identifier
     * @return title for author callbacks, callback callers or internal trees
     */
    public static String calculateTreeTitle(ITreeIdent tree) {
        String treeTitle;
        // The author-callback check wins over the caller check. Every title ends with a single
        // space.
        if (tree.isAuthorCallback()) {
            treeTitle = Title.CONTROL_TREE_AUTHOR_CALLBACK.getText() + " ";
        } else {
            // doLog is false here, so unknown identifiers are never logged on this path.
            if (isACallbackCaller(tree.getTreeIdent(), false)) {
                treeTitle = Title.CONTROL_TREE_FUNCTION.getText() + " ";
            } else {
                treeTitle = Title.CONTROL_TREE_INTERNAL.getText() + " ";
            }
        }
        return treeTitle;
    }

    /**
     * 
     * @param treeIdentifier technical name of the tree
     * @param doLog log unknown tree identifiers
     * @return true if this func has callbacks
     */
    private static boolean isACallbackCaller(String treeIdentifier, boolean doLog) {
        IsLocalFunctions ecuFunction = IsLocalFunctions.getValueByIdentifier(treeIdentifier);
        if (ecuFunction != null) {
            return isACallbackCaller(ecuFunction);
        }
        IsCentralFunctions centralFunction = IsCentralFunctions.getValueByIdentifier(treeIdentifier);
        boolean procedure = IsLocalProcedures.isTreeAProcedure(treeIdentifier);

        boolean isAUnkownTree = (centralFunction == null) && !procedure;
        if (isAUnkownTree && doLog) {
            logger.warn("Callback execution check could not be done, unknown function/tree identifier: " + treeIdentifier);
        }

        return false;
    }

    /**
     * 
     * @param tree
     * @return true if this func has callbacks
     */
    private static boolean isACallbackCaller(IsLocalFunctions tree) {
        // A local function counts as a caller when its callback list is non-empty.
        return !tree.getCallbacks().isEmpty();
    }

}
