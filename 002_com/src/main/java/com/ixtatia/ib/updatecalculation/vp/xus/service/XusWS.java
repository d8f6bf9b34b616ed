/*
 * Declares the client-side contract for a remote update service: querying its state, reading
 * catalogue info, searching catalogues by ddt strings, requesting file downloads for Fbv or Rds
 * targets, and polling a download's state by process id. Eight methods wrap failures in
 * XusWebServiceException, while the three download-level calls declare the generated client's
 * ApiException instead.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.generated.xus2.invoker.ApiException;
import com.ixtatia.ib.generated.xus2.model.DownloadFileWithRssid200Response;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.ixtatia.ib.generated.xus2.model.GetCatalogWithFilter200Response;
import com.ixtatia.ib.generated.xus2.model.GetState200Response;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.xus.CatalogueEntry;

import java.io.File;
import java.util.Collection;
import java.util.List;

public interface XusWS {

    GetState200Response getXusState() throws XusWebServiceException;

    CatalogueInfo getCatalogueInfo(String ddt) throws XusWebServiceException;

    GetCatalogWithFilter200Response searchForDeltaStringInDdt(String sgbdIntegrierteDatensatzIdSource, String sgbdIntegrierteDatensatzIdTarget) throws XusWebServiceException;

    /**
     * Pairs each returned download response with a FileIdentifier; unlike the Rds variant it also
     * takes a File named targetFM.
     */
    List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> requestWithFbvAsTarget(Collection<CatalogueEntry> targetFiles, Collection<Flashfile> sourceFiles, File targetFM) throws XusWebServiceException;

    List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> requestWithRdsAsTarget(Collection<CatalogueEntry> targetFiles, Collection<Flashfile> sourceFiles) throws XusWebServiceException;

    /**
     * Returns DownloadInfo for a process id; the Rds-target counterpart below returns
     * DownloadInfoRds instead.
     */
    DownloadInfo requestDownloadStateForFbvAsTarget(Long processId) throws ApiException;

    DownloadInfoRds requestDownloadStateForRdsAsTarget(Long processId) throws ApiException;

    /**
     * Unlike the two Rds-over-Xus queries, this one also takes a timeout, passed as a String.
     */
    GetCatalogWithFilter200Response queryStringInDdtAndLocation(String ddt, String queryLocation, String timeout) throws XusWebServiceException;

    GetCatalogWithFilter200Response queryStringInDdtWithRdsOverXus(String ddt, String queryLocation) throws XusWebServiceException;

    GetCatalogWithFilter200Response searchForDeltaStringInDdtWithRdsOverXus(String ddt, String queryLocation) throws XusWebServiceException;

    /**
     * Works on a single CatalogueEntry, whereas the two request methods above take collections.
     */
    DownloadFileWithRssid200Response downloadRssidToXus(CatalogueEntry entry) throws ApiException;
}
