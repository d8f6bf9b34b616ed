/*
 * Maps two centrally provided functions to their tree nodes, and lets callers find one by
 * identifier or by a URL that contains it. Neither function has callbacks, and the author-callback
 * and optional-execution flags come from the interface defaults, so both read false.
 */
package com.ixtatia.ib.common.types.subfunctions;

import com.ixtatia.ib.india.access.node.IndiaTreeNode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public enum IsCentralFunctions implements IControlTreeFunction {

    VERIFY_IGNITION_ON(IndiaTreeNode.TREE_03_CHECKIGNITION, "Check ignition"),
    ENABLE_VEHICLE_ACCESS(IndiaTreeNode.TREE_08_ENABLEVEHICLEACCESS, "Enable vehicle access");

    private final IndiaTreeNode indiaNode;
    private final String        description;

    private IsCentralFunctions(IndiaTreeNode indiaNode, String description) {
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
        // Returns a new empty list on each call, so a caller can add to it without changing shared
        // state.
        return new ArrayList<>();
    }

    /**
     * Decodes the URL as UTF-8 first, so percent-escapes and plus signs become plain text. Then
     * returns the first constant, in declaration order, whose identifier occurs as a
     * case-sensitive substring, or null when none does.
     */
    public static IsCentralFunctions getByUrl(final String url) {
        IsCentralFunctions cb = null;
        String modifiedUrl = URLDecoder.decode(url, StandardCharsets.UTF_8);
        for (IsCentralFunctions callback : IsCentralFunctions.values()) {
            String cbId = callback.getTreeIdent();
            if (modifiedUrl.contains(cbId)) {
                cb = callback;
                break;
            }
        }
        return cb;
    }

    /**
     * Matches the whole identifier, ignoring letter case; a null or unknown identifier yields
     * null.
     */
    public static IsCentralFunctions getValueByIdentifier(final String identifier) {
        for (IsCentralFunctions function : IsCentralFunctions.values()) {
            if (function.getTreeIdent().equalsIgnoreCase(identifier)) {
                return function;
            }
        }
        return null;
    }

    @Override
    public String getDescription() {
        return description;
    }

}
