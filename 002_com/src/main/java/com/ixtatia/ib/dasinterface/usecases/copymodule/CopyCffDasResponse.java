/*
 * Carries the result of the data copy usecase back over DAS: an integer response code, the
 * flashware paths as a list and the vehicle data root path, alongside the inherited common
 * response content.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.google.common.collect.Lists;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;
import java.util.Set;

/**
 * DAS response for data copy usecase.
 */
public class CopyCffDasResponse extends CommonDasResponse {

    private int responseCode;

    private List<String> relativeFlashwarePaths;

    private String fbvPath;

    public int getResponseCode() {
        return this.responseCode;
    }

    public void setResponseCode(final int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Copies the given set into a new list, so the stored order is the set's iteration order and
     * later changes to the set do not reach the response.
     */
    public void setRelativeFlashwarePaths(final Set<String> relativeFlashwarePaths) {
        this.relativeFlashwarePaths = Lists.newArrayList(relativeFlashwarePaths);
    }

    /**
     * Exposed as an XML element; the value stays null until the setter has run.
     */
    @XmlElement
    public List<String> getRelativeFlashwarePaths() {
        return this.relativeFlashwarePaths;
    }

    public String getFbvPath() {
        return this.fbvPath;
    }

    public void setFbvPath(final String fbvPath) {
        this.fbvPath = fbvPath;
    }

}
