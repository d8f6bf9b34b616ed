/*
 * Maps each AtomType to the class used when fetching atoms of that type. get reads the static map
 * filled in the static initializer and throws NotImplementedException for any type not registered
 * there. getContainer covers only the three folder types through its own switch and throws
 * IllegalStateException for the rest. A new folder type must therefore be added both to the map
 * and to the switch.
 */
package com.ixtatia.ib.india.access.internal;

import com.ixtatia.fusoko.ping.Ping;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.node.AtomType;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.asam3d.Asam3dCallGeneralServiceTactic;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.authoring.interactor.observer.SimpleObserverTactic;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.LongValue;
import com.teradyne.ds.gradex.value.ShortValue;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.gradex.value.string.SetStringTactic;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.NotImplementedException;

public final class IndiaTypeProvider {

	/**
	 * Filled once in the static block and only read afterwards. A type missing here makes get
	 * throw and makes getClass return null.
	 */
	private static final Map<AtomType, Class<?>> typeToClass = new HashMap<>();

	static {
		typeToClass.put(AtomType.CONTAINER, ContainerAtom.class);
		typeToClass.put(AtomType.SIMPLE_FOLDER, SimpleInternalFolder.class);
		typeToClass.put(AtomType.ReadFWInfo, ReadFWInfo.class);

		typeToClass.put(AtomType.BOOLEAN, BooleanValue.class);
		typeToClass.put(AtomType.ENUMERATION, EnumerationVariable.class);
		typeToClass.put(AtomType.INTEGER, IntegerValue.class);
		typeToClass.put(AtomType.LONG, LongValue.class);
		typeToClass.put(AtomType.MESSAGEMODEL, MessageModel.class);
		typeToClass.put(AtomType.SHORT, ShortValue.class);
		typeToClass.put(AtomType.STRING, StringValue.class);
		typeToClass.put(AtomType.TREE, Tree.class);
		typeToClass.put(AtomType.ByteArrayValue, ByteArrayValue.class);
		typeToClass.put(AtomType.QuantityValueObject, QuantityValueObject.class);
		typeToClass.put(AtomType.Selector, Selector.class);
		typeToClass.put(AtomType.Ping, Ping.class);
		typeToClass.put(AtomType.Asam3dLink, Asam3dLink.class);
		typeToClass.put(AtomType.ICAsam3dDiagComPrimitive, ICAsam3dDiagComPrimitive.class);

		typeToClass.put(AtomType.SHORTCUT_EDGECASE, GrShortcut.class);
		typeToClass.put(AtomType.VALUE_EDGECASE, Value.class);

		// Tactics
		typeToClass.put(AtomType.Asam3dCallServiceTactic, Asam3dCallServiceTactic.class);
		typeToClass.put(AtomType.Asam3dCallGeneralServiceTactic, Asam3dCallGeneralServiceTactic.class);
		typeToClass.put(AtomType.SetStringTactic, SetStringTactic.class);
		typeToClass.put(AtomType.SimpleObserverTactic, SimpleObserverTactic.class);
		typeToClass.put(AtomType.PresenterTactic, PresenterTactic.class);

		typeToClass.put(AtomType.Configurable, Configurable.class);
	}

	private IndiaTypeProvider() {
		// utility class for static methods
	}

	/**
	 * For example, TREE yields Tree.class. An unregistered type, or a null type, which HashMap
	 * accepts as a key and finds no entry for, ends in NotImplementedException naming that type.
	 */
	public static Class<?> get(IndiaElement node) {
		AtomType type = node.getType();
		Class<?> clazz = getClass(type);

		if (clazz == null) {
			// - throw exception if class is not registered in the typeToClass map
			throw new NotImplementedException("Not implemented yet! Add class for AtomType: " + type);
		}
		return clazz;
	}

	/**
	 * Returning ReadFWInfo.class under this signature compiles only because that class extends
	 * ContainerAtom. A null type makes the enum switch throw NullPointerException before any case
	 * is reached.
	 */
	public static Class<? extends ContainerAtom> getContainer(IndiaFolder node) {
		AtomType type = node.getType();

		// The switch does not consult typeToClass; its three cases repeat the first three map
		// entries and must be kept in step with them.
		switch (type) {
		case CONTAINER:
			return ContainerAtom.class;
		case SIMPLE_FOLDER:
			return SimpleInternalFolder.class;
		case ReadFWInfo:
			return ReadFWInfo.class;
		default:
			throw new IllegalStateException("Class for IndiaFolder should be extension of ContainerAtom: " + node);
		}
	}

	/**
	 * Package-private raw lookup that returns null for unregistered types instead of throwing.
	 */
	static Class<?> getClass(AtomType type) {
		return typeToClass.get(type);
	}

}
