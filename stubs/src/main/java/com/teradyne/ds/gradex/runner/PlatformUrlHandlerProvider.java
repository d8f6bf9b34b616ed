/* Stand-in for the host platform's "platform:" URL handler (not available here): the host opens platform:/plugin/<bundle>/<path>
 * inside the installed plug-in <bundle>; here each plug-in's files lie on the class path under <bundle>/<path>. */
package com.teradyne.ds.gradex.runner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.spi.URLStreamHandlerProvider;

public class PlatformUrlHandlerProvider extends URLStreamHandlerProvider {

	private static final String PLUGIN = "/plugin/";

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {
		if (!"platform".equals(protocol)) {
			return null;
		}
		return new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				String path = url.getPath();
				URL resource = path.startsWith(PLUGIN) ? PlatformUrlHandlerProvider.class.getClassLoader().getResource(path.substring(PLUGIN.length())) : null;
				if (resource == null) {
					throw new FileNotFoundException(url.toString());
				}
				return resource.openConnection();
			}
		};
	}
}
