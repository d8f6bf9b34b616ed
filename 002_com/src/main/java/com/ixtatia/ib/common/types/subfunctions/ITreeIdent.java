/*
 * Common contract for enum entries that stand for a tree element: an identifier, the element
 * itself, a description and two behaviour flags.
 */
package com.ixtatia.ib.common.types.subfunctions;

import com.ixtatia.ib.india.access.IndiaElement;

public interface ITreeIdent {

    String getTreeIdent();
    
    IndiaElement.IndiaTree getIndiaElement();
    
    String getDescription();
    
    boolean isAuthorCallback();
    
    boolean isExecutionOptional();
}
