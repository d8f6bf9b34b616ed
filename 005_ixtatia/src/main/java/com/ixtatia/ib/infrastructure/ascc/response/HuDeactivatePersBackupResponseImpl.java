/*
 * Response for HuDeactivatePersBackup that carries no data beyond what Response provides.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class HuDeactivatePersBackupResponseImpl extends Response implements BackendResponseData.HuDeactivatePersBackupResponse {

}
