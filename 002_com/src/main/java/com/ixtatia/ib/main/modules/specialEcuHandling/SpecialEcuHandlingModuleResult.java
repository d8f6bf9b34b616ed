/*
 * Holds the immutable outcome of the special ECU handling module. A PASS result carries only its
 * type. A TREE_RESULT also carries the ECU's diogenes name, the called tree id and the control
 * tree result.
 */
package com.ixtatia.ib.main.modules.specialEcuHandling;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

/**
 * <p>
 * contains the different result types for the {@link SpecialEcuHandlingModule}.
 * </p>
 */
public class SpecialEcuHandlingModuleResult {

    /**
     * PASS covers both the no-MPM case and a tree whose result is a default success.
     */
    public static enum ResultType {
        PASS /** everything was fine */
        , TREE_RESULT /** a {@link ControlTreeResult} is present */
        ;
    }

    private final ResultType type;
    private final String diogenesName;
    private final ITreeIdent treeIdent;
    private final ControlTreeResult treeResult;

    /**
     * PASS shorthand: the getters for name, tree id and tree result then return null.
     */
    SpecialEcuHandlingModuleResult(ResultType type) {
        this(type, null, null, null);
    }

    /**
     * The module uses this form only for TREE_RESULT, passing the MPM's diogenes name and
     * CB_SPECIAL_HANDLING as the tree id.
     */
    SpecialEcuHandlingModuleResult(ResultType type, String diogenesName, ITreeIdent treeIdent,
            ControlTreeResult ctResult) {
        this.type = type;
        this.diogenesName = diogenesName;
        this.treeIdent = treeIdent;
        this.treeResult = ctResult;
    }

    public ResultType getType() {
        return type;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public ITreeIdent getTreeId() {
        return treeIdent;
    }

    public ControlTreeResult getCtResult() {
        return treeResult;
    }
}
