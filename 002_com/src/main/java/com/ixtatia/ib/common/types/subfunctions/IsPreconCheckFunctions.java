/*
 * Maps the single precondition check, the multiplexer connection type check, to its tree node and
 * description. Like the other function enums, it has no callbacks and keeps the false flag
 * defaults.
 */
package com.ixtatia.ib.common.types.subfunctions;

import com.ixtatia.ib.india.access.node.IndiaTreeNode;

import java.util.ArrayList;
import java.util.List;

public enum IsPreconCheckFunctions implements IControlTreeFunction {
	
	CONNECTION_TYPE_CHECK(IndiaTreeNode.CP_PRECONCHECKS_EXTCONNECTIONTYPECHECK, "Check multiplexer connection type"); 

    private final IndiaTreeNode        indiaNode;
    private final String        	   description;

    private IsPreconCheckFunctions(IndiaTreeNode indiaNode, String description) {
        this.indiaNode = indiaNode;
        this.description = description;
    }

    public String getTreeIdent() {
        return this.indiaNode.getId();
    }

    @Override
    public IndiaTreeNode getIndiaElement() {
        return this.indiaNode;
    }

    @Override
    public List<IsLocalCallbacks> getCallbacks() {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }

	@Override
	public String getDescription() {
		return description;
	}

}
