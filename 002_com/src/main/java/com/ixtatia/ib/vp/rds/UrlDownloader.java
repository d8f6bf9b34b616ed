/*
 * Downloads a URI over HTTP into a directory, naming the file after the URI's last path segment.
 * downloadFile builds a proxy-aware HTTP client for each call and loops while its
 * ExecuteAndRetryStrategy allows another attempt. Each pass runs download, which fetches the
 * response, requires a 2xx status and a body, streams the body into the target file, and then
 * stops the strategy. On an IOException, download hands the error to the strategy, which decides
 * whether another pass runs. IOExceptions from client setup or closing are wrapped in
 * RdsServerException, as are any that escape the loop.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DpapiProxyFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactoryWithDpapiProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;

class UrlDownloader {

    /**
     * Each read moves up to 102400 bytes, which is 100 KiB.
     */
    private static final int CHUNK_SIZE = 102400;
    private static final IBProtocol logger = IBProtocol.getLogger(UrlDownloader.class);

    /**
     *
     * @param uri
     *            the URI of the object to be downloaded.
     * @param dir
     *            the directory where this object should be saved to, under
     *            the last path segment of the URI.
     * @return the saved file.
     */
    public File downloadFile(URI uri, File dir) throws RdsServerException, MalformedURLException {
        // For example, a URI ending in "/a/b/file.zip?x=1" saves to "file.zip" in dir, because the
        // URL path leaves out the query.
        final String filename = getFilename(uri);
        final File targetFile = new File(dir, filename);

        final HttpClientFactory httpClientFactory = new HttpClientFactoryWithDpapiProxy(
                new DpapiProxyFactory());
        // URI.getPort() returns -1 when the URI names no explicit port, and that value is passed
        // on unchanged.
        try (final CloseableHttpClient httpClient = httpClientFactory.createCloseableHttpClient(uri.getHost(), uri.getPort(),
                uri.toURL().getProtocol())) {
            ExecuteAndRetryStrategy retryStrategy = ExecuteAndRetryStrategy.create(2, 0L);
            while (retryStrategy.shouldAttempt()) {
                download(uri, targetFile, httpClient, retryStrategy);
            }
        } catch (IOException e) {
            throw new RdsServerException("Could not download file from URL: " + uri, e);
        }

        return targetFile;
    }

    private void download(URI uri, File targetFile, CloseableHttpClient httpClient, ExecuteAndRetryStrategy retryStrategy) throws RdsServerException, IOException {
        try {
            final InputStream content = getDownloadContent(uri, httpClient);
            // FileOutputStream truncates the target, so each new attempt rewrites the file from
            // the start.
            writeContentToFile(targetFile, content);
            // This is reached only after the whole body has been written, which ends the loop in
            // downloadFile.
            retryStrategy.stopAttempting();
        } catch (IOException e) {
            retryStrategy.errorOccured(e);
        }
    }

    private InputStream getDownloadContent(URI uri, final HttpClient httpClient)
            throws IOException, RdsServerException {
        final HttpUriRequest httpget = new HttpGet(uri);
        // The response body stream is handed on unread, and writeContentToFile closes it through
        // its buffered wrapper.
        final HttpResponse response = httpClient.execute(httpget);

        checkStatusCode(response, "Server error while downloading file: " + uri);

        final HttpEntity entity = response.getEntity();
        if (entity != null) {
            return entity.getContent();
        } else {
            throw new RdsServerException("Entity of HttpResponse was null.");
        }
    }

    private void writeContentToFile(File targetFile, final InputStream content) throws IOException {
        try (final BufferedInputStream bis = new BufferedInputStream(content)) {
            // The output is closed in the finally block even when a read fails, which can leave a
            // partly written file for the next attempt to overwrite.
            final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetFile));
            try {
                int c;
                final byte[] data = new byte[CHUNK_SIZE];
                // read returns -1 at end of stream and may return fewer bytes than CHUNK_SIZE, so
                // only c bytes are written each time.
                while ((c = bis.read(data, 0, CHUNK_SIZE)) != -1) {
                    bos.write(data, 0, c);
                }
            } finally {
                bos.close();
            }
        }
    }

    public static String getFilename(URI url) throws MalformedURLException {
        final String filePath = url.toURL().getPath();
        // If the path has no '/', lastIndexOf gives -1 and substring(0) keeps the whole path.
        final int lastSeparator = filePath.lastIndexOf('/');
        final String filename = filePath.substring(lastSeparator + 1);
        return filename;
    }

    private void checkStatusCode(HttpResponse httpResponse, String errorMessage)
            throws RdsServerException {
        final int statusCode = httpResponse.getStatusLine().getStatusCode();
        if (!isStatusCodeOK(statusCode)) {
            final String message =
                    String.format(
                            "Received http status code: %d -> %s",
                            statusCode,
                            errorMessage);
            logger.warn(message);
            throw new RdsServerException(message);
        }
    }

    private boolean isStatusCodeOK(final int statusCode) {
        // Only the 2xx range counts as success, so 204 passes while 304 or 404 raise
        // RdsServerException.
        if (statusCode >= 200 && statusCode < 300) {
            return true;
        } else {
            return false;
        }
    }
}
