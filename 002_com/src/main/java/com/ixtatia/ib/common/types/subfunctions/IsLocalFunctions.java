/*
 * Maps locally run functions to tree nodes; some of them carry an ordered list of callbacks that
 * wrap the function. The constructors fill each list once when the enum is created, getCallbacks
 * hands out that same list, and logCallBacks walks it in order.
 */
package com.ixtatia.ib.common.types.subfunctions;

import com.ixtatia.ib.india.access.node.IndiaTreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum IsLocalFunctions implements IControlTreeFunction {
	
	MISC_INIT(IndiaTreeNode.TREE_01_INIT, "Init ECU. Reset variables"),
	MISC_FBS4(IndiaTreeNode.TREE_11_FBS4, "FBS4"),
	MISC_IMMOBILIZER(IndiaTreeNode.TREE_13_IMMOBILIZER, "Immobilizer"),		
	
	// coding functions
	AIS_SAVE_ECU_DATA(IndiaTreeNode.TREE_01_SAVEDATA, "Save ECU data pre exchange",
			IsLocalCallbacks.CB_CODING_PRE_SAVE_BEFORE_EXCHANGE,
			IsLocalCallbacks.CB_CODING_POST_SAVE_BEFORE_EXCHANGE),  
	AIS_CHANGE_ECU(IndiaTreeNode.TREE_02_ECUEXCHANGE, "Change ECU"),
	PROG_PREFLASH_SAVE_CODING(IndiaTreeNode.TREE_01_PREFLASH_SAVECODING, "Programming: Pre Flash save coding"),
	MERGE_CODING(IndiaTreeNode.TREE_MERGE_CODING, "Merge saved coding - manual or auto merge", 
			IsLocalCallbacks.CB_CODING_PRE_MERGE_CODING, 
			IsLocalCallbacks.CB_CODING_POST_MERGE_CODING);
	
    private final IndiaTreeNode             indiaNode;
    /**
     * Mutable list owned by the constant and shared for the life of the JVM; anything a caller
     * adds or removes through getCallbacks stays for every later caller.
     */
    private final List<IsLocalCallbacks>    callbacks;
    private final String                    description;

    private IsLocalFunctions(IndiaTreeNode indiaNode, String description) {
        this.indiaNode = indiaNode;
        this.description = description;
        this.callbacks = new ArrayList<>();
    }
    
    /**
     * Gets the empty list from the two-argument constructor, then appends the varargs in order, so
     * AIS_SAVE_ECU_DATA holds the pre-save callback first and the post-save callback second.
     */
    private IsLocalFunctions(IndiaTreeNode indiaNode, String description, IsLocalCallbacks... callbacks) {
        this(indiaNode, description);
        Collections.addAll(this.callbacks, callbacks);
    }

    public String getTreeIdent() {
        return this.indiaNode.getId();
    }

    @Override
    public IndiaTreeNode getIndiaElement() {
        return this.indiaNode;
    }

    public List<IsLocalCallbacks> getCallbacks() {
        return this.callbacks;
    }

    /**
     * Lookup that ignores letter case; a null or unmatched identifier returns null.
     */
    public static IsLocalFunctions getValueByIdentifier(final String identifier) {
        for (IsLocalFunctions function : IsLocalFunctions.values()) {
            if (function.getTreeIdent().equalsIgnoreCase(identifier)) {
                return function;
            }
        }
        return null;
    }
    
    /**
     * Logs nothing for entries built without callbacks, such as MISC_INIT.
     */
    public void logCallBacks() {
        for (IsLocalCallbacks cb : getCallbacks()) {
            cb.log();
        }
    }

	@Override
	public String getDescription() {
		return this.description;
	}

}
