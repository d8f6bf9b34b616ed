/*
 * Reads and writes boolean, short and string values by locating a typed atom for a file and
 * element name, then calling that atom's getter or setter. Every public method goes through
 * getAtom, which checks the inputs, asks AtomProvider for the atom as the requested class and,
 * except for readItemEnabled, checks that the atom is not null.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.util.AtomProvider;
import com.ixtatia.ib.india.access.util.PreconCheck;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.ShortValue;
import com.teradyne.ds.gradex.value.ShortVariable;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;

/**
 * @info
 * 
 * Zentraler Zugang zum Lesen und Schreiben in INDIA.
 */
public final class IndiaAccess {
	
	public static Boolean readBoolean(IndiaFile filename, IndiaElement.IndiaBoolean name, boolean staticMode) throws IndiaAccessException{
		// The caller chooses staticMode for reads, and the primitive from the getter is autoboxed
		// into the Boolean return value.
		BooleanValue bv = IndiaAccess.getAtom(filename, name, BooleanValue.class, staticMode,true);
		return bv.getBooleanValue();
	}
	
	public static void writeBoolean(IndiaFile filename, IndiaElement.IndiaBoolean name, boolean valueToWrite) throws IndiaAccessException {
		// Writes always pass staticMode true and request the Variable type, because the setter is
		// called on that type rather than on the read-only Value type.
		BooleanVariable b = IndiaAccess.getAtom(filename, name, BooleanVariable.class, true,true);
		b.setBooleanValue(valueToWrite);
	}
	
	public static Short readShort(IndiaFile filename, IndiaElement.IndiaShort name, boolean staticMode) throws IndiaAccessException{
		ShortValue s = IndiaAccess.getAtom(filename, name, ShortValue.class,staticMode,true);
		return s.getShortValue();
	}
	
	public static void writeShort(IndiaFile filename, IndiaElement.IndiaShort name, short valueToWrite) throws IndiaAccessException{
		ShortVariable s = IndiaAccess.getAtom(filename, name, ShortVariable.class,true,true);
		s.setShortValue(valueToWrite);
	}
	
	public static String readString(IndiaFile filename, IndiaElement.IndiaString name, boolean staticMode) throws IndiaAccessException{
		StringValue s = IndiaAccess.getAtom(filename, name, StringValue.class,staticMode,true);
		return s.getStringValue();
	}
	
	public static void writeString(IndiaFile filename, IndiaElement.IndiaString name, String valueToWrite) throws IndiaAccessException{
		StringVariable s = IndiaAccess.getAtom(filename, name, StringVariable.class, true,true);
		s.setStringValue(valueToWrite);
	}
	
	/**
	 * Unlike the six typed methods, this passes false for the null check, so the returned atom can
	 * be null and callers must handle that case.
	 */
	public static <T> T readItemEnabled(IndiaFile filename, IndiaElement name, Class<T> cls, boolean staticMode) throws IndiaAccessException{
		// the returned atom is not checked for null here
		return IndiaAccess.getAtom(filename, name, cls, staticMode, false);
	}
	

	private static <T> T getAtom(IndiaFile filename, IndiaElement name, Class<T> cls, boolean staticMode,
			boolean checkTValueForNull) throws IndiaAccessException {
		// The input check runs before AtomProvider is called, so if it throws, no lookup takes
		// place.
		PreconCheck.inputNotNull(filename, name);
		T a = AtomProvider.getAtom(filename, name, cls,staticMode);
		
		// The flag is true for every typed read and write and false only for readItemEnabled.
		if (checkTValueForNull) {
			PreconCheck.atomNotNull(filename, name, a);
		}
		return a;
	}

	/**
	 * Privater Konstruktor, weil die Klasse nur statische Methoden besitzt.
	 */
	private IndiaAccess() {
		super();
	}

}
