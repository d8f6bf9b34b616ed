/*
 * Coding string hash and coding bundle id reported as one ECU's coding redoc data.
 */
package com.ixtatia.ib.common.services.backend.response;

public interface ICodingInstructionResponseRedocData {

    String getCodingstringHash();

    String getCodingBundleID();

}
