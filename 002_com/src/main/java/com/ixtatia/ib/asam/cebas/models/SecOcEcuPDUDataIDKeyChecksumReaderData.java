package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class for security configuration checksum.
 */
class SecOcEcuPDUDataIDKeyChecksumReaderData {
}
