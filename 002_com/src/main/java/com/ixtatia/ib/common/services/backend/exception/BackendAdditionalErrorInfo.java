/*
 * An immutable holder for one extra detail attached to a backend error: a name, a kind and a text,
 * all set once in the constructor and printed together by toString.
 */
package com.ixtatia.ib.common.services.backend.exception;

import com.ixtatia.ib.common.primitives.Strings;

public class BackendAdditionalErrorInfo {
    private final String diogenesname;
    private final BackendAdditionalErrorInfoType type;
    private final String info;

    public BackendAdditionalErrorInfo(String diogenesname, BackendAdditionalErrorInfoType type, String info) {
        this.diogenesname = Strings.nullToEmpty(diogenesname);
        // The type is stored without a null check, so getType can return null, while name and info
        // first go through Strings.nullToEmpty.
        this.type = type;
        this.info = Strings.nullToEmpty(info);
    }

    public String getDiogenesname() {
        return diogenesname;
    }

    public BackendAdditionalErrorInfoType getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "BackendAdditionalErrorInfo [diogenesname=" + diogenesname + ", type=" + type + ", info=" + info + "]";
    }
}
