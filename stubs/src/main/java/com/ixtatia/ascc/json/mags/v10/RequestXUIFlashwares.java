/* Replacement for the ASCC client library (served by no registry): JSON data class RequestXUIFlashwares, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class RequestXUIFlashwares {
}
