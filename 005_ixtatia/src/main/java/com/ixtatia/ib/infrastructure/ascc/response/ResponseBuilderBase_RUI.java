/*
 * Shared helper for response builders that strips one leading "A" or "a" from a number and leaves
 * null as null.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import org.apache.commons.lang.StringUtils;

abstract class ResponseBuilderBase_RUI {
    protected static final String removeLeadingA(String number){
        return StringUtils.removeStartIgnoreCase(number, "A");
    }
}
