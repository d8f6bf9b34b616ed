/*
 * Builds the flash-info JSON handed to Xus for files already downloaded there. Each ID becomes one
 * entry keyed by its file name, holding an http URL made from the Rds host plus the ID's path, an
 * empty md5 and the file size. The host is looked up once per call through RdsHostService. The
 * nested ID is a value object whose equality covers all four of its fields.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Objects;

public class FlashInfoJson {

    static final IBProtocol logger = IBProtocol.getLogger(FlashInfoJson.class);
    
    /**
     * A null collection returns the wrapper with an empty inner object and never asks for the
     * host; an empty but non-null collection still does the host lookup.
     */
    public String createXusJsonFrom(Collection<ID> downloadedToXus, XusWS xus)
        throws XusWebServiceException {
        // {"flash-info":{"<name>.cff":{"url":"http://<host><path>","md5":"","totalSize":<size>}}}
        JsonObject flashInfo = new JsonObject();
        if (downloadedToXus == null) {
            logger.debug("[JSON] no 'downloadedToXus' data.");
            return flashInfoToJsonString(flashInfo);
        }

        RdsHostService rdsHostService = new RdsHostService();
        // The lookup happens once, before the loop, and the same host is used for every entry.
        String host = rdsHostService.getHost(xus);

        String hostWithProtocol = String.format("http://%s", host);

        for (ID id : downloadedToXus) {
            JsonObject fileInfoXFromY = new JsonObject();
            fileInfoXFromY.addProperty("url", hostWithProtocol + id.getPath());
            fileInfoXFromY.addProperty("md5", "");
            fileInfoXFromY.addProperty("totalSize", id.getFilesize());
            // A repeated name replaces the earlier entry, so two IDs with the same
            // nameWithExtension leave only the last one in the output.
            flashInfo.add(id.getNameWithExtension(), fileInfoXFromY);

        }
        return flashInfoToJsonString(flashInfo);
    }

    /**
     * Wraps the per-file object under the single top-level key and logs the result with line
     * breaks removed, so it fits on one log line.
     */
    private String flashInfoToJsonString(JsonObject flashInfo) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("flash-info", flashInfo);

        String jsonString = new Gson().toJson(jsonObject);
        logger.info("Generated FlashInfo JSON String: " + StringUtils.removeLineBreaks(jsonString));
        return jsonString;
    }

    /**
     * Describes one downloaded file: its server path, its file name with extension, its size and a
     * diogenesName that plays no part in the JSON.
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
            return diogenesName;
        }
        
        @Override
        public int hashCode() {
            // Hash and equality cover the same four fields, so IDs differing only in diogenesName
            // are distinct set members.
            return Objects.hash(diogenesName, filesize, nameWithExtension, path);
        }
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ID other = (ID) obj;
            if (Objects.equals(diogenesName, other.diogenesName) &&
                Objects.equals(filesize, other.filesize) &&
                Objects.equals(nameWithExtension, other.nameWithExtension) &&
                Objects.equals(path, other.path))
                return true;
            return false;
        }
        
        @Override
        public String toString() {
            return "ID [path=" + path + ", nameWithExtension=" + nameWithExtension + ", filesize=" + filesize
                + ", diogenesName=" + diogenesName + "]";
        }

    }
    
}
