/*
 * Chooses which ECUs count as to-copy and how copying need is decided.
 */
package com.ixtatia.ib.main.modules.copyflashfiles;

public enum DownloadUseCase {
	DOWNLOAD_ALL_FW_TO_FBV, DOWNLOAD_ALL_FAILED_VUM_FW_TO_FBV, DOWNLOAD_IB_FW_TO_FBV_VUM_FW_TO_RDS;

}
