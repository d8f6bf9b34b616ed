/*
 * Package-private, so only classes in copymodule can refer to it. Each constant carries a fixed
 * int, read through getCode.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

/**
 * Response codes of the copy CFF request, in the way of {@code CleanFbvResult}: zero and positive
 * codes mean success, negative codes failure.
 */
enum ResponseCodes {
    OK_COPIED(1), OK_NOTHING_COPIED(0), NOK(-1);

    private final int code;

    ResponseCodes(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
