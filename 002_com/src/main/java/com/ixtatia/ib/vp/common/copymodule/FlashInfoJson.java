/*
 * Builds the flash-info JSON describing files downloaded to a Xus host. createXusJsonFrom resolves
 * the host once through RdsHostService. It then builds one entry per ID holding a download URL, an
 * empty md5 and the file size. flashInfoToJsonString wraps the entries under a "flash-info" key,
 * serializes them with Gson and logs the result. The nested ID class is the value object for one
 * downloaded file.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.vp.xus.service.XusWS;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Objects;

public class FlashInfoJson {

    final static IBProtocol logger = IBProtocol.getLogger(FlashInfoJson.class);

    public String createXusJsonFrom(Collection<ID> downloadedToXus, XusWS xus) throws XusWebServiceException {
        JsonObject flashInfo = new JsonObject();

        // A null collection yields {"flash-info":{}} without contacting the host service. An empty
        // collection still resolves the host and yields the same JSON.
        if (downloadedToXus == null) {
            logger.debug("[JSON] no 'downloadedToXus' data.");
            return flashInfoToJsonString(flashInfo);
        }

        RdsHostService rdsHostService = new RdsHostService();
        String host = rdsHostService.getHost(xus);
        // No separator is added between host and path, so each path supplies its own leading slash
        // where one is needed.
        final String hostWithProtocol = String.format("http://%s", host);

        for (ID id : downloadedToXus) {
            JsonObject fileInfoXFromY = new JsonObject();
            fileInfoXFromY.addProperty("url", hostWithProtocol + id.getPath());
            // The md5 member is always written as an empty string.
            fileInfoXFromY.addProperty("md5", "");
            fileInfoXFromY.addProperty("totalSize", id.getFilesize());
            // Entries are keyed by file name with extension. In Gson's JsonObject, a later ID with
            // the same name replaces the earlier entry.
            flashInfo.add(id.getNameWithExtension(), fileInfoXFromY);
        }

        return flashInfoToJsonString(flashInfo);
    }

    private String flashInfoToJsonString(JsonObject flashInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("flash-info", flashInfo);
        final String jsonString = new Gson().toJson(jsonObject);
        // Line breaks are removed only for the log message; the returned string is unchanged.
        logger.info("Generated FlashInfo JSON String: " + StringUtils.removeLineBreaks(jsonString));
        return jsonString;
    }

    /**
     * Value object for one downloaded file. The path, name and size feed the JSON, while
     * diogenesName is carried along but not read by createXusJsonFrom.
     */
    public static class ID {

        private final String path;
        private final String nameWithExtension;
        private final Long filesize;
	private final String diogenesName;

	public ID(Long filesize, String path, String nameWithExtension, String diogenesName) {
            this.path = path;
            this.nameWithExtension = nameWithExtension;
            this.filesize = filesize;
	    this.diogenesName = diogenesName;
        }

        public String getPath() {
            return path;
        }

        public String getNameWithExtension() {
            return nameWithExtension;
        }

        public Long getFilesize() {
            return filesize;
        }

	public String getDiogenesName() {
	    return this.diogenesName;
	}

	@Override
	public int hashCode() {
	    // Equality and hash cover all four fields, including diogenesName, so two IDs for the same
	    // file that differ only in that name are not equal.
	    return Objects.hash(diogenesName, filesize, nameWithExtension, path);
	}

	@Override
	public boolean equals(Object obj) {
	    if (this == obj)
		return true;
	    if (obj == null) {
		return false;
	    }
	    if (getClass() != obj.getClass()) {
		return false;
	    }
	    ID other = (ID) obj;
	    // @formatter:off
	    if (Objects.equals(diogenesName, other.diogenesName)
		    && Objects.equals(filesize, other.filesize)
		    && Objects.equals(nameWithExtension, other.nameWithExtension)
		    && Objects.equals(path, other.path)) {
		return true;
	    } else {
		return false;
	    }
	    // @formatter:on
	}

	@Override
	public String toString() {
	    return "ID [path=" + path + ", nameWithExtension=" + nameWithExtension + ", filesize=" + filesize
		    + ", diogenesName=" + diogenesName + "]";
	}
    }

}
