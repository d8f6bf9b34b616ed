/* Stand-in for the diagnosis host runtime (not available here): the CRC-32 checksum of a text, as eight hex digits. */
package com.teradyne.ds.gradex.dcCRC32;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class DcCrc32 {

	public String getValue(String text) {
		CRC32 crc = new CRC32();
		crc.update(text.getBytes(StandardCharsets.ISO_8859_1));
		return String.format("%08x", crc.getValue());
	}
}
