/*
 * Holds the status of one file download as a JSON data object. Jackson reads and writes the eight
 * listed properties through the annotated getters and setters, in the order fixed by
 * @JsonPropertyOrder. Each of these properties also has a fluent method that sets it and returns
 * the same instance, so several values can be chained onto one object. equals, hashCode, toString
 * and toUrlQueryString all work over the same eight properties. rssid and estRemainingToComp are
 * exposed through getters only.
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.annotation.Nonnull;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * Fixes the key order Jackson uses when writing; rssid and estRemainingToComp are not listed here,
 * so Jackson places them after these eight when it writes them.
 */
@JsonPropertyOrder({
        DownloadInfoRds.JSON_PROPERTY_FILESIZE,
        DownloadInfoRds.JSON_PROPERTY_DOWNLOADED,
        DownloadInfoRds.JSON_PROPERTY_PROGRESS,
        DownloadInfoRds.JSON_PROPERTY_STATE,
        DownloadInfoRds.JSON_PROPERTY_REMAININGTIME,
        DownloadInfoRds.JSON_PROPERTY_SPEED,
        DownloadInfoRds.JSON_PROPERTY_PATH,
        DownloadInfoRds.JSON_PROPERTY_CODE
})
public class DownloadInfoRds {

/**
 * @description size of the file
 */

public static final String JSON_PROPERTY_FILESIZE = "filesize";
    private Long filesize;
/**
 * @description downloaded file size
 */

public static final String JSON_PROPERTY_DOWNLOADED = "downloaded";
    private Long downloaded;
/**
 * @description download progress
 */

public static final String JSON_PROPERTY_PROGRESS = "progress";
    private Integer progress;
/**
 * @description state of the package
 */

public static final String JSON_PROPERTY_STATE = "state";
    private Integer state;
/**
 * @description remaining time of download
 */

public static final String JSON_PROPERTY_REMAININGTIME = "remainingtime";
    private Integer remainingtime;
/**
 * @description download speed
 */

public static final String JSON_PROPERTY_SPEED = "speed";
    private Long speed;
/**
 * @description path to the downloadable file
 */

public static final String JSON_PROPERTY_PATH = "path";
    private String path;
/**
 * @description Download status code
 */

public static final String JSON_PROPERTY_CODE = "code";
    private Integer code;
/**
 * @description id of the downloaded file
 */
public static final String JSON_PROPERTY_RSSID = "rssid";
    private String rssid;
/**
 * @description estimated remaining time to completion
 */
public static final String JSON_PROPERTY_EST_REMAINING_TO_COMP = "estRemainingToComp";
    private Integer estRemainingToComp;

    // Fluent setter that stores the value and returns this, so calls chain, e.g. new
    // DownloadInfoRds().filesize(100L).downloaded(40L) leaves both fields set on one instance.
    public DownloadInfoRds filesize(final Long filesize) {
        this.filesize = filesize;
        return this;
    }
/**
 * size of the file
 * @return filesize
 **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_FILESIZE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Long getFilesize() {
    return filesize;
    }


    // Jackson calls this for the "filesize" key when reading. A JSON null leaves the field null,
    // and the getter's ALWAYS inclusion then writes it back as "filesize": null instead of
    // omitting the key.
    @JsonProperty(JSON_PROPERTY_FILESIZE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setFilesize(final Long filesize) {
        this.filesize = filesize;
    }

    public DownloadInfoRds downloaded(final Long downloaded) {
        this.downloaded = downloaded;
        return this;
    }
/**
 * downloaded file size
 * @return downloaded
 **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_DOWNLOADED)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Long getDownloaded() {
    return downloaded;
    }


    @JsonProperty(JSON_PROPERTY_DOWNLOADED)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setDownloaded(final Long downloaded) {
        this.downloaded = downloaded;
    }

    // No range check is made, so values such as negative numbers or null are stored as given; the
    // same holds for every other setter here.
    public DownloadInfoRds progress(final Integer progress) {
        this.progress = progress;
        return this;
    }
/**
 * download progress
 * @return progress
 **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_PROGRESS)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getProgress() {
    return progress;
    }


    @JsonProperty(JSON_PROPERTY_PROGRESS)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setProgress(final Integer progress) {
        this.progress = progress;
    }

    public DownloadInfoRds state(final Integer state) {
        this.state = state;
        return this;
    }
/**
 * state of the package
 * @return state
 **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_STATE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getState() {
    return state;
    }


    @JsonProperty(JSON_PROPERTY_STATE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setState(final Integer state) {
        this.state = state;
    }

    // remainingtime is a separate property from estRemainingToComp, and only remainingtime takes
    // part in JSON writing order, equality and the query string.
    public DownloadInfoRds remainingtime(final Integer remainingtime) {
        this.remainingtime = remainingtime;
        return this;
    }
/**
 * remaining time of download
 * @return remainingtime
 **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_REMAININGTIME)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getRemainingtime() {
    return remainingtime;
    }


    @JsonProperty(JSON_PROPERTY_REMAININGTIME)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setRemainingtime(final Integer remainingtime) {
        this.remainingtime = remainingtime;
    }

    public DownloadInfoRds speed(final Long speed) {
        this.speed = speed;
        return this;
    }
/**
 * download speed
 * @return speed
 **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_SPEED)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Long getSpeed() {
    return speed;
    }


    @JsonProperty(JSON_PROPERTY_SPEED)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setSpeed(final Long speed) {
        this.speed = speed;
    }

    // path is the only String property, so it is the one value whose text can need escaping in
    // toUrlQueryString.
    public DownloadInfoRds path(final String path) {
        this.path = path;
        return this;
    }
/**
 * path to the downloadable file
 * @return path
 **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_PATH)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getPath() {
    return path;
    }


    @JsonProperty(JSON_PROPERTY_PATH)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setPath(final String path) {
        this.path = path;
    }

    public DownloadInfoRds code(final Integer code) {
        this.code = code;
        return this;
    }
/**
 * Download status code
 * @return code
 **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_CODE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getCode() {
    return code;
    }


    @JsonProperty(JSON_PROPERTY_CODE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setCode(final Integer code) {
        this.code = code;
    }


    // Requires the exact same runtime class, so an instance of a subclass never equals a
    // DownloadInfoRds; the fields are then compared pairwise with Objects.equals, where two nulls
    // count as equal.
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DownloadInfoRds downloadInfoRds = (DownloadInfoRds) o;
        // Only these eight properties decide equality; rssid and estRemainingToComp are not
        // compared, which matches hashCode.
        return Objects.equals(this.filesize, downloadInfoRds.filesize) &&
            Objects.equals(this.downloaded, downloadInfoRds.downloaded) &&
            Objects.equals(this.progress, downloadInfoRds.progress) &&
            Objects.equals(this.state, downloadInfoRds.state) &&
            Objects.equals(this.remainingtime, downloadInfoRds.remainingtime) &&
            Objects.equals(this.speed, downloadInfoRds.speed) &&
            Objects.equals(this.path, downloadInfoRds.path) &&
            Objects.equals(this.code, downloadInfoRds.code);
    }

    // Hashes the same eight fields that equals compares, so equal objects get equal hash codes;
    // changing a field after the object is stored as a hash key changes its hash.
    @Override
    public int hashCode() {
        return Objects.hash(filesize, downloaded, progress, state, remainingtime, speed, path, code);
    }

    @Override
    public String toString() {
        // Produces one "name: value" line per property inside "class DownloadInfoRds { ... }",
        // e.g. "    filesize: 100" and "    path: null" when path is unset.
        final StringBuilder sb = new StringBuilder();
        sb.append("class DownloadInfoRds {\n");
        sb.append("    filesize: ").append(toIndentedString(filesize)).append("\n");
        sb.append("    downloaded: ").append(toIndentedString(downloaded)).append("\n");
        sb.append("    progress: ").append(toIndentedString(progress)).append("\n");
        sb.append("    state: ").append(toIndentedString(state)).append("\n");
        sb.append("    remainingtime: ").append(toIndentedString(remainingtime)).append("\n");
        sb.append("    speed: ").append(toIndentedString(speed)).append("\n");
        sb.append("    path: ").append(toIndentedString(path)).append("\n");
        sb.append("    code: ").append(toIndentedString(code)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(final Object o) {
        // A null property prints as the text null rather than throwing.
        if (o == null) {
            return "null";
            }
        // Indents each line after the first by four spaces, so a multi-line value stays lined up
        // under its key.
        return o.toString().replace("\n", "\n    ");
    }


    // Form style with no prefix, e.g. filesize 100 and code 2 give "filesize=100&code=2".
    public String toUrlQueryString() {
        return toUrlQueryString(null);
    }

    // Adds one name=value pair for each non-null property, in the fixed order filesize,
    // downloaded, progress, state, remainingtime, speed, path, code, joined by &; if all are null
    // the result is the empty string.
    public String toUrlQueryString(final String prefix) {
        String suffix = "";
        String containerSuffix = "";
        String containerPrefix = "";
        if (prefix == null) {
            // style=form, explode=true, e.g. /pet?name=cat&type=manx
            containerPrefix = "";
            }
        else {
            // deepObject style e.g. /pet?id[name]=cat&id[type]=manx

            containerPrefix = prefix + "[";
            // With prefix "info", filesize 100 becomes "info[filesize]=100"; the prefix and the
            // brackets are inserted as they are, without URL encoding.
            containerSuffix = "]";
            }

        // add `filesize` to the URL query string
        StringJoiner joiner = new StringJoiner("&");
        // A null property is skipped entirely, so it is neither sent as an empty value nor as the
        // text null.
        if (getFilesize() != null) {
            // URLEncoder turns a space into +, so replaceAll rewrites it as %20. A literal + in
            // the value was already encoded as %2B and so is not touched.
            joiner.add(String.format(
                    "%sfilesize%s=%s",
                    containerPrefix,
                    containerSuffix,
                    URLEncoder.encode(String.valueOf(getFilesize()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")
            ));
        }
        // add `downloaded` to the URL query string
        if (getDownloaded() != null) {
            joiner.add(String.format(
                    "%sdownloaded%s=%s",
                    containerPrefix,
                    containerSuffix,
                    URLEncoder.encode(String.valueOf(getDownloaded()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")
            ));
        }
        // add `progress` to the URL query string
        if (getProgress() != null) {
            joiner.add(String.format(
                    "%sprogress%s=%s",
                    containerPrefix,
                    containerSuffix,
                    URLEncoder.encode(String.valueOf(getProgress()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")
            ));
        }
        // add `state` to the URL query string
        if (getState() != null) {
            joiner.add(String.format(
                    "%sstate%s=%s",
                    containerPrefix,
                    containerSuffix,
                    URLEncoder.encode(String.valueOf(getState()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")
            ));
        }
        // add `remainingtime` to the URL query string
        if (getRemainingtime() != null) {
            joiner.add(String.format(
                    "%sremainingtime%s=%s",
                    containerPrefix,
                    containerSuffix,
                    URLEncoder.encode(String.valueOf(getRemainingtime()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")
            ));
        }
        // add `speed` to the URL query string
        if (getSpeed() != null) {
            joiner.add(String.format(
                    "%sspeed%s=%s",
                    containerPrefix,
                    containerSuffix,
                    URLEncoder.encode(String.valueOf(getSpeed()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")
            ));
        }
        // add `path` to the URL query string
        if (getPath() != null) {
            // For example, a path of "a b/c" is added as "path=a%20b%2Fc".
            joiner.add(String.format(
                    "%spath%s=%s",
                    containerPrefix,
                    containerSuffix,
                    URLEncoder.encode(String.valueOf(getPath()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")
            ));
        }
        // add `code` to the URL query string
        if (getCode() != null) {
            joiner.add(String.format(
                    "%scode%s=%s",
                    containerPrefix,
                    containerSuffix,
                    URLEncoder.encode(String.valueOf(getCode()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")
            ));
        }

        // StringJoiner adds no leading or trailing &, and it returns "" when nothing was added.
        return joiner.toString();
    }

    // Has no setter or fluent method and is left out of equals, hashCode, toString and the query
    // string.
    @JsonProperty(JSON_PROPERTY_RSSID)
    public String getRssid() {
        return rssid;
    }

    @JsonProperty(JSON_PROPERTY_EST_REMAINING_TO_COMP)
    public Integer getEstRemainingToComp() {
        return estRemainingToComp;
    }
}
