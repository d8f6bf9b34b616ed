/*
 * Node of a tree that maps slash-separated parameter paths onto a use case model: each node has a
 * name, a kind from Type and children keyed by name. Leaf nodes also hold a direction and a
 * reflective getter and/or setter, which the structure analyzer fills in while it builds the tree.
 * Folder and root nodes leave these null.
 */
package com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel;

import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.HashMap;
import java.util.Map;

public class FolderOrParam {
	/**
	 * Root has no classes; Folder creates one folder class but reads through a more general folder
	 * class, while StringParameter uses one class for both.
	 */
	public static enum Type {
		Root(null, null),
		Folder(SimpleInternalFolder.class, AbstractFolder.class),
		StringParameter(StringVariableAtom.class, StringVariableAtom.class);
		
		private final Class<? extends GrAtom> indiaClassForCreation;
		private final Class<? extends GrAtom> indiaClassForReading;

		private Type(Class<? extends GrAtom> indiaClassForCreation, Class<? extends GrAtom> indiaClassForReading) {
			this.indiaClassForCreation = indiaClassForCreation;
			this.indiaClassForReading = indiaClassForReading;
		}
		
		public Class<? extends GrAtom> getIndiaClassForCreation() {
			return indiaClassForCreation;
		}
		
		public Class<? extends GrAtom> getIndiaClassForReading() {
			return indiaClassForReading;
		}
	}
	
	public static enum ParamDirection {
		Input,
		Output,
		InputOutput;
		
		/**
		 * InputOutput contains every direction, while Input and Output contain only themselves, so
		 * Input.contains(Output) is false.
		 */
		public boolean contains(ParamDirection direction) {
			if (this == InputOutput) {
				return true;
			}
			if (this == direction) {
				return true;
			}
			return false;
		}
	}
	
	private final String name;
	/**
	 * Keyed by child name, so each name occurs at most once per folder, and iteration order is not
	 * insertion order.
	 */
	private final Map<String, FolderOrParam> children = new HashMap<>();
	private final Type type;
	private ParamDirection paramDirection;
	private UsecaseModelGetter getter;
	private UsecaseModelSetter setter;

	FolderOrParam(String name, Type type) {
		this.name = name;
		this.type = type;
		this.paramDirection = null;
		this.getter = null;
		this.setter = null;
	}
	
	public void setParamDirection(ParamDirection paramDirection) {
		this.paramDirection = paramDirection;
	}
	
	public void setGetter(UsecaseModelGetter getter) {
		this.getter = getter;
	}
	
	public void setSetter(UsecaseModelSetter setter) {
		this.setter = setter;
	}

	public Map<String, FolderOrParam> getChildren() {
		return children;
	}

	public String getName() {
		return name;
	}

	public Type getType() {
		return type;
	}
	
	public UsecaseModelGetter getGetter() {
		return getter;
	}

	public UsecaseModelSetter getSetter() {
		return setter;
	}
	
	public ParamDirection getParamDirection() {
		return paramDirection;
	}
	
	@Override
	public String toString() {
		return getType().name() + " " + getName();
	}
}
