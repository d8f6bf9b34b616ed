/*
 * Lists the two sources, RDS and XUS_KANAL_2, that a download can come from.
 */
package com.ixtatia.ib.vp.modules.copy;

public enum DownloadSource {
    RDS,
    XUS_KANAL_2,
}
