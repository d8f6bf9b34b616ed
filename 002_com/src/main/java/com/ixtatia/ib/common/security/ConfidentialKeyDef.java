/*
 * Lists the request keys treated as confidential; its only entry takes its id from the
 * redocumentation PIN key.
 */
package com.ixtatia.ib.common.security;

import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.google.common.base.Strings;

public enum ConfidentialKeyDef {
    PIN(RedocumentationRequestKey.PIN.getId());

    private final String id;

    ConfidentialKeyDef(String id) {
        this.id = id;
    }

    /**
     * Matches each id ignoring case; a null key is compared as an empty string, so it matches only
     * an empty id.
     */
    public static boolean isConfidentialKey(String key) {
        for (ConfidentialKeyDef keyDef : values()) {
            if (keyDef.id.equalsIgnoreCase(Strings.nullToEmpty(key))) {
                return true;
            }
        }
        return false;
    }
}
