/*
 * Null-checks method arguments and lookup results, and throws IndiaAccessException with a message
 * naming what was missing. The public checkInput overloads run the private checks in a fixed
 * order: identifier first, then container, then expected class. When several arguments are null,
 * the message comes from the first check that fails. checkAtom and checkAtomValue check what a
 * lookup returned rather than what a caller passed in, and report the identifier and the simple
 * name of the expected class. Every check tests only for a null reference, so empty strings pass.
 */
package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * Class to fulfill the precondition check for method arguments. Do parameter
 * validation right at the beginning of a method.
 * 
 */
public final class PrePostConditionsChecker {

    private PrePostConditionsChecker() {

    }

    /**
     * Check input parameters for method. If the check gets not fulfilled, an exception is thrown.
     * 
     * @param container
     * @param clazz
     * @throws IndiaAccessException
     */
    public static void checkInput(ContainerAtom container, Class<?> clazz) throws IndiaAccessException {
        // Casting null to GrAtom succeeds, so a missing container reaches checkContainer and is
        // reported there instead of failing at the cast.
        checkContainer((GrAtom) container);
        checkExpectedClass(clazz);
    }

    /**
     * Check input parameters for method.
     * 
     * @param container
     * @param identifier
     * @param clazz
     * @throws IndiaAccessException
     */
    public static void checkInput(ContainerAtom container, String identifier, Class<?> clazz) throws IndiaAccessException {
        // The identifier is checked before the container, so if both are null the message names
        // the missing identifier.
        checkIdentifier(identifier);
        checkContainer((GrAtom) container, identifier);
        checkExpectedClass(clazz);
    }

    /**
     * Check input parameters for method.
     * 
     * @param container
     * @param identifier
     * @throws IndiaAccessException
     */
    public static void checkInput(ContainerAtom container, String identifier) throws IndiaAccessException {
        checkIdentifier(identifier);
        checkContainer((GrAtom) container, identifier);
    }

    public static void checkAtom(Object atom, Class<?> clazz) throws IndiaAccessException {
        // "(not given)" fills the identifier slot of the error message when the caller has no
        // identifier.
        checkAtom(atom, "(not given)", clazz);
    }

    public static void checkAtom(Object atom, String identifier, Class<?> clazz) throws IndiaAccessException {
        if (isNull(atom)) {
            throw new IndiaAccessException("Atom is null. Identifier: " + identifier + ". Expected class: " + clazz.getSimpleName() + ".");
        }
    }

    /**
     * Separate from checkAtom, so the message can tell an atom found without a value apart from an
     * atom not found at all.
     */
    public static void checkAtomValue(Object atomValue, String identifier, Class<?> clazz) throws IndiaAccessException {
        if (isNull(atomValue)) {
            throw new IndiaAccessException("Value of atom is null. Identifier: " + identifier + ". Expected class: " + clazz.getSimpleName() + ".");
        }
    }

    private static void checkExpectedClass(Class<?> clazz) throws IndiaAccessException {
        if (isNull(clazz)) {
            throw new IndiaAccessException("Precondition not fulfilled. Required class to search for is null. Unable to search.");
        }
    }

    private static void checkContainer(GrAtom container) throws IndiaAccessException {
        if (isNull(container)) {
            throw new IndiaAccessException("Precondition not fulfilled. Container atom to search in is null. Unable to search");
        }
    }

    /**
     * Used by the overloads that take an identifier, so the message names the property whose
     * search could not start.
     */
    private static void checkContainer(GrAtom container, String identifier) throws IndiaAccessException {
        if (isNull(container)) {
            throw new IndiaAccessException("Precondition not fulfilled. Container atom to search in is null. Unable to search for property " + identifier
                    + ".");
        }
    }

    private static void checkIdentifier(String identifier) throws IndiaAccessException {
        if (isNull(identifier)) {
            throw new IndiaAccessException("Precondition not fulfilled. Identifier to search for is null. Unable to search.");
        }
    }

    /**
     * Returns true only for a null reference; no other value is treated as missing.
     */
    private static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        } else {
            return false;
        }
    }
}
