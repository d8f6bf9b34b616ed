/*
 * Three per-file download stages: waiting, processing and processed.
 */
package com.ixtatia.ib.vp.xus;

enum DownloadStatus {
	WAITING,
	PROCESSING,
	PROCESSED
}
