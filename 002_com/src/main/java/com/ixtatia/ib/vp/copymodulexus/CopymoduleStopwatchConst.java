/*
 * Holds only string constants and cannot be instantiated; each value is the constant's own name
 * written in camel case.
 */
package com.ixtatia.ib.vp.copymodulexus;

public final class CopymoduleStopwatchConst {
    /**
     * Unlike most values here, this one and XUS_SERVICE begin with an upper-case letter.
     */
    public static final String XUS_COPYMODULE = "XusCopymodule";
    public static final String COPY_FILES_TO_FBV = "copyFilesToFbv";
    public static final String AFTER_XUS_SEARCH = "afterXusSearch";
    public static final String XUS_CALLS = "xusCalls";
    public static final String RESET_EXTENSIONS_TO_ORIGINAL_AFTER_NON_XUS_CALLS = "resetExtensionsToOriginalAfterNonXusCalls";
    public static final String NON_XUS_CALLS = "nonXusCalls";
    public static final String SEARCH_FOR_ORIGINAL_EXTENSION_NON_RDS = "searchForOriginalExtensionNonRds";
    public static final String SEARCH_FIRST_FOR_ODX_NON_XUS = "searchFirstForOdxNonXus";
    public static final String SET_IGNORED_LATEBOUNDS = "setIgnoredLatebounds";
    public static final String COPY_START_TO_END = "copyStartToEnd";
    public static final String IN_FBV = "inFbv";
    public static final String XUS_SERVICE = "XusService";
    /**
     * Pairs with SEARCH_FOR_DELTA_STRING_IN_DDT below; the two values differ only by the
     * WithRdsOverXus suffix, and the two QUERY_STRING_IN_DDT_AND_LOCATION values differ in the
     * same way.
     */
    public static final String SEARCH_FOR_DELTA_STRING_IN_DDT_WITH_RDS_OVER_XUS = "searchForDeltaStringInDdtWithRdsOverXus";
    /**
     * Request names come in pairs by target: the download-state requests and the plain requests
     * each have an Rds form and an Fbv form.
     */
    public static final String REQUEST_DOWNLOAD_STATE_FOR_RDS_AS_TARGET = "requestDownloadStateForRdsAsTarget";
    public static final String REQUEST_DOWNLOAD_STATE_FOR_FBV_AS_TARGET = "requestDownloadStateForFbvAsTarget";
    public static final String DOWNLOAD_RSSID_TO_XUS = "downloadRssidToXus";
    public static final String REQUEST_WITH_RDS_AS_TARGET = "requestWithRdsAsTarget";
    public static final String REQUEST_WITH_FBV_AS_TARGET = "requestWithFbvAsTarget";
    public static final String GET_XUS_STATE = "getXusState";
    public static final String SEARCH_FOR_DELTA_STRING_IN_DDT = "searchForDeltaStringInDdt";
    public static final String QUERY_STRING_IN_DDT_AND_LOCATION_WITH_RDS_OVER_XUS = "queryStringInDdtAndLocationWithRdsOverXus";
    public static final String QUERY_STRING_IN_DDT_AND_LOCATION = "queryStringInDdtAndLocation";
    public static final String QUERY_FOR_SEARCH_CRITERIA = "queryForSearchCriteria";
    public static final String GET_CATALOGUE_INFO = "getCatalogueInfo";
    public static final String KPI_DOWNLOAD_DURATION = "kpiDownloadDuration";

    /**
     * Private and empty, so no instances exist and the class only groups the names.
     */
    private CopymoduleStopwatchConst() {

    }
}
