/* Stand-in for the diagnosis host runtime (not available here): an atom that holds child atoms by identifier and finds them by
 * identifier, by relative path ("a/b", ".." for the owner) or by class; among its enabled contents of a class, a shortcut it holds
 * (the authoring tool's link of an atom into it) stands for the atom it points at. */
package com.teradyne.ds.gradex.atom;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContainerAtom extends GrAtom {

	private static final long serialVersionUID = 1L;

	private List<GrAtom> children = new ArrayList<>();

	public void add(GrAtom child) {
		synchronized (children) {
			children.add(child);
		}
		child.setOwner(this);
		firePropertyChange("children", null, child);
	}

	public void remove(GrAtom child) {
		boolean removed;
		synchronized (children) {
			removed = children.remove(child);
		}
		if (removed) {
			child.setOwner(null);
			firePropertyChange("children", child, null);
		}
	}

	public void removeAll(Collection<? extends GrAtom> toRemove) {
		for (GrAtom child : new ArrayList<GrAtom>(toRemove)) {
			remove(child);
		}
	}

	public void clear() {
		removeAll(getLoadedChildren());
	}

	public int size() {
		synchronized (children) {
			return children.size();
		}
	}

	public int childrenCount() {
		return size();
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public GrAtom get(int index) {
		synchronized (children) {
			return children.get(index);
		}
	}

	public List<GrAtom> getChildren() {
		return getLoadedChildren();
	}

	public List<GrAtom> getLoadedChildren() {
		synchronized (children) {
			return new ArrayList<>(children);
		}
	}

	/** The child with the identifier, or the atom at the relative path ("a/b", ".." for the owner); null if there is none. */
	public GrAtom findChild(String path) {
		GrAtom current = this;
		for (String step : path.split("/")) {
			if (step.isEmpty() || ".".equals(step)) {
				continue;
			}
			if ("..".equals(step)) {
				current = current.getOwner();
			} else if (current instanceof ContainerAtom) {
				current = ((ContainerAtom) current).childNamed(step);
			} else {
				current = null;
			}
			if (current == null) {
				return null;
			}
		}
		return current;
	}

	private GrAtom childNamed(String identifier) {
		for (GrAtom child : getLoadedChildren()) {
			if (identifier.equals(child.getIdentifier())) {
				return child;
			}
		}
		return null;
	}

	/** The first child of the class, null if there is none. */
	public <T> T findChild(Class<T> requiredClass) {
		List<T> found = getChildren(requiredClass);
		return found.isEmpty() ? null : found.get(0);
	}

	public <T> List<T> getChildren(Class<T> requiredClass) {
		List<T> result = new ArrayList<>();
		for (GrAtom child : getLoadedChildren()) {
			if (requiredClass.isInstance(child)) {
				result.add(requiredClass.cast(child));
			}
		}
		return result;
	}

	public <T> List<T> getContents(Class<T> requiredClass) {
		return getChildren(requiredClass);
	}

	public <T> List<T> getEnabledContents(Class<T> requiredClass) {
		List<T> result = new ArrayList<>();
		for (GrAtom child : getLoadedChildren()) {
			T content = GrShortcut.logically(child, requiredClass);
			if (child.isEnabled() && content != null) {
				result.add(content);
			}
		}
		return result;
	}

	/** The first enabled child of the class, null if there is none. */
	public <T> T getEnabledContentItem(Class<T> requiredClass) {
		List<T> found = getEnabledContents(requiredClass);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The enabled child with the identifier, searched in the enabled sub-containers as well if asked; null if there is none. */
	public GrAtom getEnabledContentItem(String identifier, boolean searchFolders) {
		for (GrAtom child : getLoadedChildren()) {
			if (child.isEnabled() && identifier.equals(child.getIdentifier())) {
				return child;
			}
		}
		if (searchFolders) {
			for (ContainerAtom folder : getEnabledContents(ContainerAtom.class)) {
				GrAtom found = folder.getEnabledContentItem(identifier, true);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** As {@link #getEnabledContentItem(String, boolean)}; throws if the item found is not of the expected class. */
	public <T> T getEnabledContentItem(String identifier, Class<T> expectedClass, boolean searchFolders) throws AtomException {
		GrAtom found = getEnabledContentItem(identifier, searchFolders);
		if (found == null) {
			return null;
		}
		if (!expectedClass.isInstance(found)) {
			throw new AtomException("'" + identifier + "' under " + getUrlString() + " is a " + found.getClass().getName()
					+ ", not a " + expectedClass.getName());
		}
		return expectedClass.cast(found);
	}

	/** The URL of the XML file that holds this atom: its URL up to the '#' that starts the path inside the file; null if that is no URL. */
	public URL getXmlBase() {
		String url = getUrlString();
		int pathStart = url.indexOf('#');
		try {
			return new URL(pathStart < 0 ? url : url.substring(0, pathStart));
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/** A copy of this container holding copies of its children. */
	@Override
	public Object clone() throws CloneNotSupportedException {
		ContainerAtom copy = (ContainerAtom) super.clone();
		copy.children = new ArrayList<>();
		for (GrAtom child : getLoadedChildren()) {
			copy.add((GrAtom) child.clone());
		}
		return copy;
	}

	@Override
	public GrAtom findByUrl(String url) {
		GrAtom self = super.findByUrl(url);
		if (self != null) {
			return self;
		}
		String prefix = getUrlString() + "/";
		if (!url.startsWith(prefix)) {
			return null;
		}
		return findChild(url.substring(prefix.length()));
	}
}
