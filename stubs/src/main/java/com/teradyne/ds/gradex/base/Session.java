/* Stand-in for the diagnosis host runtime (not available here): a user session; holds the services registered on it and the root URL of its model. */
package com.teradyne.ds.gradex.base;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.service.ServiceDescriptor;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public class Session {

	private final Map<ServiceDescriptor, Object> services = new LinkedHashMap<>();

	private final Map<String, GrAtom> roots = new LinkedHashMap<>();

	private final URL root;

	public Session(URL root) {
		this.root = root;
	}

	public URL getRoot() {
		return root;
	}

	/** The host adds each model it loads, under its root atom's URL. */
	public synchronized void addModel(GrAtom rootAtom) {
		rootAtom.setSession(this);
		roots.put(rootAtom.getUrlString(), rootAtom);
	}

	/** The atom that the URL names in one of the loaded models, null if there is none. */
	public synchronized GrAtom getContent(URL url) {
		String wanted = url.toString();
		for (GrAtom rootAtom : roots.values()) {
			GrAtom found = rootAtom.findByUrl(wanted);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The atom that the URL names, absolute or relative to the session root ("ECU_1/x.xml#Folder/id": the file, '#', the path in the file); null if there is none. */
	public GrAtom getContent(String url) {
		try {
			return getContent(new URL(root, url));
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public synchronized void add(ServiceDescriptor descriptor, Object service) {
		services.put(descriptor, service);
	}

	public synchronized Object getService(ServiceSelector selector) {
		for (Map.Entry<ServiceDescriptor, Object> entry : services.entrySet()) {
			if (selector.selects(entry.getKey())) {
				return entry.getValue();
			}
		}
		return null;
	}

	public <T> T getService(Class<T> serviceClass) {
		return serviceClass.cast(getService(new SimpleServiceSelector(serviceClass)));
	}
}
