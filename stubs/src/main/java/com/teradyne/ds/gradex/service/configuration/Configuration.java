/* Stand-in for the diagnosis host runtime (not available here): the session service that keeps values for objects, by object and key, and tells a Configurable owner of each change. */
package com.teradyne.ds.gradex.service.configuration;

import java.util.IdentityHashMap;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.AbstractService;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public class Configuration extends AbstractService {

	public static final ServiceSelector serviceSelector = new SimpleServiceSelector(Configuration.class);

	private final Map<Object, Map<String, Object>> values = new IdentityHashMap<>();

	public synchronized Object getValue(Object owner, String key) {
		Map<String, Object> ownerValues = values.get(owner);
		return ownerValues == null ? null : ownerValues.get(key);
	}

	public void setValue(Object owner, String key, Object value) {
		Object old;
		synchronized (this) {
			old = values.computeIfAbsent(owner, o -> new HashMap<>()).put(key, value);
		}
		if (owner instanceof Configurable) {
			((Configurable) owner).configurationChange(key, old, value);
		}
	}

	/** Removes the value of the key from every owner of the session. */
	public synchronized void clear(String key, Session session) {
		for (Map<String, Object> ownerValues : values.values()) {
			ownerValues.remove(key);
		}
	}

	@Override
	public void initialize(Attributes attributes) {
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public synchronized void logout() {
		values.clear();
	}

	@Override
	public void onExit() {
	}
}
