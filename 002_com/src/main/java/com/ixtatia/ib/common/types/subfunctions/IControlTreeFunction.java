/*
 * Adds an ordered list of callbacks to the tree identity contract, and defaults the
 * author-callback and optional-execution flags to false for function enums.
 */
package com.ixtatia.ib.common.types.subfunctions;

import java.util.List;

interface IControlTreeFunction extends ITreeIdent {

    List<IsLocalCallbacks> getCallbacks();
    
    default boolean isAuthorCallback() {
        return false;
    }
    
    default boolean isExecutionOptional() {
        return false;
    }
}
