/* Stand-in for the diagnosis host runtime (not available here): an atom, a node of the host's model tree. It has an identifier,
 * an owner (the container that holds it), a URL made of its owner's URL and its own identifier, and fires property changes. */
package com.teradyne.ds.gradex.atom;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Identified;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;

public class GrAtom implements Identified, Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private String comment;
	private boolean persistent;
	private boolean enabled = true;
	private boolean ignoreParentEnable;
	private ContainerAtom owner;
	private Object baseValue;
	private URL rootUrl;
	private Nucleus nucleus;
	private transient Session session;
	private transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	@Override
	public String getIdentifier() {
		return getNucleus().getIdentifier();
	}

	public void setIdentifier(String identifier) {
		String old = getIdentifier();
		getNucleus().setIdentifier(identifier);
		firePropertyChange("identifier", old, identifier);
	}

	/** The name shown for this atom: its identifier. */
	public MessageModel getName() {
		return new SimpleMessage(getIdentifier());
	}

	/** The name of this atom's kind, as the author sees it. */
	public String getClassName() {
		return getClass().getSimpleName();
	}

	/** The description shown for this atom when the author gave none. */
	protected MessageModel getDefaultDescription() {
		return new SimpleMessage(getClassName());
	}

	/** The saved state of this atom, made by {@link #createNucleus()} on first use. */
	public synchronized Nucleus getNucleus() {
		if (nucleus == null) {
			nucleus = createNucleus();
		}
		return nucleus;
	}

	protected Nucleus createNucleus() {
		return new Nucleus();
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	/** Enabled if set so and, unless it ignores its owner's state, its owner is enabled. */
	public boolean isEnabled() {
		return enabled && (ignoreParentEnable || owner == null || owner.isEnabled());
	}

	public void setIgnoreParentEnable(boolean ignoreParentEnable) {
		this.ignoreParentEnable = ignoreParentEnable;
	}

	public void setEnabled(boolean enabled) {
		boolean old = this.enabled;
		this.enabled = enabled;
		firePropertyChange("enabled", old, enabled);
	}

	/** The container that holds this atom, null for a root. */
	public ContainerAtom getOwner() {
		return owner;
	}

	void setOwner(ContainerAtom owner) {
		boolean wasAttached = this.owner != null;
		this.owner = owner;
		firePropertyChange("attached", wasAttached, owner != null);
	}

	public ContainerAtom getBeanContext() {
		return owner;
	}

	/** The atom this one overrides (inherits from), null if it overrides none. */
	public GrAtom getBase() {
		return baseValue == null ? null : getRefObject(baseValue, GrAtom.class);
	}

	/** The URL of the atom this one overrides. */
	public void setBaseValue(URL baseUrl) {
		this.baseValue = baseUrl;
	}

	/** True if this atom is taken over from its base (it stands for the atom it overrides). */
	public boolean isInherited() {
		return baseValue != null;
	}

	/** True if this atom is defined in its own container rather than taken over from a base. */
	public boolean isLocal() {
		return !isInherited();
	}

	/** The nearest enclosing atom of the given class, null if there is none. */
	public <T> T getAncestor(Class<T> requiredClass) {
		for (GrAtom atom = owner; atom != null; atom = atom.getOwner()) {
			if (requiredClass.isInstance(atom)) {
				return requiredClass.cast(atom);
			}
		}
		return null;
	}

	public <T> T getParent(Class<T> requiredClass) {
		return getAncestor(requiredClass);
	}

	/** The session whose model holds this atom (the root's session). */
	public Session getSession() {
		return session != null || owner == null ? session : owner.getSession();
	}

	public void setSession(Session session) {
		this.session = session;
	}

	/** The URL of a root atom, as the host loaded it. */
	public void setRootUrl(URL rootUrl) {
		this.rootUrl = rootUrl;
	}

	public String getUrlComponent() {
		return getIdentifier();
	}

	public String getUrlString() {
		if (owner != null) {
			return owner.getUrlString() + "/" + getUrlComponent();
		}
		return rootUrl != null ? rootUrl.toString() : String.valueOf(getUrlComponent());
	}

	public URL getUrl() {
		try {
			return new URL(getUrlString());
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/** The URL of this atom as the target (an atom that refers to it, wherever that one stands) refers to it: its own URL. */
	public URL getUrl(GrAtom target) {
		return getUrl();
	}

	public String getXmlTag() {
		return getClass().getSimpleName();
	}

	/** Resolves a reference (an atom, or the URL of an atom in this atom's tree or, relative to the session root, in the session: the one of
	 * this atom's model, else the host's current one) to an object of the required class. */
	public <T> T getRefObject(Object reference, Class<T> requiredClass) {
		Object target = reference;
		if (!(reference instanceof GrAtom) && !requiredClass.isInstance(reference) && reference != null) {
			GrAtom root = this;
			while (root.getOwner() != null) {
				root = root.getOwner();
			}
			target = root.findByUrl(reference.toString());
			Session session = getSession() != null ? getSession() : Base.getSession();
			if (target == null && session != null) {
				target = session.getContent(reference.toString());
			}
		}
		return requiredClass.isInstance(target) ? requiredClass.cast(target) : null;
	}

	/** The atom a shortcut points at. */
	public GrAtom getRefTarget(GrShortcut shortcut) {
		return shortcut.getTarget();
	}

	/** The atom of this atom's subtree whose URL is the one given, null if there is none. */
	public GrAtom findByUrl(String url) {
		return url.equals(getUrlString()) ? this : null;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	/** A setting the configuration service keeps for this atom has changed: the listeners are told. */
	public void configurationChange(String property, Object oldValue, Object newValue) {
		firePropertyChange(property, oldValue, newValue);
	}

	/** The atom is no longer used: its listeners are released. */
	public void dispose() {
		for (PropertyChangeListener listener : changeSupport.getPropertyChangeListeners()) {
			changeSupport.removePropertyChangeListener(listener);
		}
	}

	/** Tells the listeners that this atom has changed. */
	public void notifyUpdate() {
		changeSupport.firePropertyChange("update", null, this);
	}

	/** A copy of this atom with the same identifier and settings, not placed in any container and without listeners. */
	@Override
	public Object clone() throws CloneNotSupportedException {
		GrAtom copy = (GrAtom) super.clone();
		copy.owner = null;
		copy.nucleus = null;
		copy.changeSupport = new PropertyChangeSupport(copy);
		copy.getNucleus().setIdentifier(getIdentifier());
		return copy;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getUrlString() + "]";
	}
}
