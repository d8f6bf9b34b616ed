/*
 * Serializable contract for a common service client that exposes one isSofting flag.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase;

import java.io.Serializable;

public interface ICommonServiceClient extends Serializable{


    public boolean isSofting();

}
