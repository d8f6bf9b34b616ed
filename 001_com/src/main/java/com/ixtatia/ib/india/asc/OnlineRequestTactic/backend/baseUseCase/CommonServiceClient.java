/*
 * Common service client whose isSofting check returns true; the fixed serialVersionUID exists
 * because the interface makes it Serializable.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase;

/**
 * Implementation for Common Services
 */
public class CommonServiceClient implements ICommonServiceClient {

    private static final long serialVersionUID = 1L;

    public CommonServiceClient() {
    }

    @Override
    public boolean isSofting() {
        return true;
    }

}
