package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse;

import java.util.Optional;

/**
 * Wrapper that may contain a getMScnResponse.
 * No answer at all is a possibility
 */
public class GetScnResponseWrapper {

    private final GetMScnResponse getMScnResponse;

    /**
     * Null is allowed and means no answer; the getter then returns an empty Optional.
     */
    GetScnResponseWrapper(GetMScnResponse getMScnResponse) {
        this.getMScnResponse = getMScnResponse;
    }

    public Optional<GetMScnResponse> getMScnResponse() {
        return Optional.ofNullable(getMScnResponse);
    }

}
