/* Stand-in for the diagnosis host runtime (not available here): a user session; holds the services registered on it and the root URL of its model.
 * Like the host's session it starts with its Configuration service (the values the host keeps for atoms while the session runs) and
 * its customer complaint service (the complaints the user entered in the session; none here). */
package com.teradyne.ds.gradex.base;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.service.ServiceDescriptor;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;
import com.teradyne.ds.gradex.service.configuration.Configuration;

public class Session {

	private final Map<ServiceDescriptor, Object> services = new LinkedHashMap<>();

	private final Map<String, GrAtom> roots = new LinkedHashMap<>();

	private final URL root;

	public Session(URL root) {
		this.root = root;
		add(() -> Configuration.class, new Configuration());
		List<CustomerComplaint> complaints = new CopyOnWriteArrayList<>();
		add(() -> CustomerComplaintService.class, (CustomerComplaintService) () -> complaints);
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
		// Atoms below the session root are named by their plain identifiers; a URL escapes them
		// ("Local%20Controller"). The root itself stays as it is, escapes and all.
		String wanted = url.toString();
		String base = root.toString();
		if (wanted.startsWith(base)) {
			wanted = base + URLDecoder.decode(wanted.substring(base.length()).replace("+", "%2B"), StandardCharsets.UTF_8);
		}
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
