/*
 * Shared V2 helper: removes one leading A or a, e.g. A123 gives 123.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import org.apache.commons.lang.StringUtils;

public abstract class ResponseBuilderBase_RUI_V2 {

    protected String removeLeadingA(String softwarePartNumber) {

        return StringUtils.removeStartIgnoreCase(softwarePartNumber, "A");
    }
}
