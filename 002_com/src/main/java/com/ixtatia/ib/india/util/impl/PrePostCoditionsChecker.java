/*
 * Static null checks that throw IndiaException with a readable message, used before a search and
 * after a lookup. The two check overloads guard search inputs, either a container atom with a
 * class or an atom with an identifier, and stop at the first null they find.
 * checkIfParameterObjectIsNull and checkIfValueObjectIsNull share one message builder and differ
 * only in its leading word, "Parameter" or "Value". There is no state, so calls may come in any
 * order.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * Final with a private constructor, so it cannot be instantiated. Its checks are package-private
 * and reachable only from com.ixtatia.ib.india.util.impl.
 */
public final class PrePostCoditionsChecker {

    private PrePostCoditionsChecker(){}
    
    /**
     * The container is tested before the class, so if both are null the message names the
     * container. Nothing is returned; T only types the class argument.
     */
    static <T> void check(ContainerAtom startingAtom, Class<T> objectType) throws IndiaException {
        if(startingAtom == null){
            String message ="Precondition not fulfilled. Container to search in is null. Unable to search.";
            throw new IndiaException(message);
        }
        if(objectType == null){
            String message ="Precondition not fulfilled. Required class to search for is null. Unable to search.";
            throw new IndiaException(message);
        }
    }
    
    /**
     * The identifier is tested first, so the atom-null message can quote an identifier already
     * known to be non-null.
     */
    static void check(GrAtom startingAtom, String identifier) throws IndiaException {
        if(identifier == null){
            String message ="Precondition not fulfilled. Identifier to search for is null. Unable to search.";
            throw new IndiaException(message);
        }
        if(startingAtom == null){
            String message ="Precondition not fulfilled. Container atom to search in is null. Unable to search for '"+identifier+"'.";
            throw new IndiaException(message);
        }
    }
    
    /**
     * A non-null object returns silently. Example: (null, "vin", String.class) throws "Parameter
     * not found. Identifier: vin. Expected class: String. Details: InDia-method returned null."
     */
    static void checkIfParameterObjectIsNull(final Object object, final String parameterName, final Class<?> wrongClass) throws IndiaException {
     if (object == null) {
         final String logMessage = getParameterIsNullMessage(parameterName, wrongClass);
         throw new IndiaException(logMessage);
     }
    }
    
    /**
     * Same format as the parameter check with "Value" as the first word; a null identifierString
     * appears as the text "null".
     */
    static void checkIfValueObjectIsNull(final Object object, final String identifierString, final Class<?> wrongClass) throws IndiaException {
        if (object == null) {
            final String logMessage = getValueIsNullMessage(identifierString, wrongClass);
            throw new IndiaException(logMessage);
        }
       }

    private static String getValueIsNullMessage(final String identifierString, final Class<?> wrongClass) {
        return isObjectNullMessage("Value", identifierString, wrongClass);
    }

    private static String getParameterIsNullMessage(final String identifierString, final Class<?> wrongClass) {
        return isObjectNullMessage("Parameter", identifierString, wrongClass);
    }

    /**
     * A null wrongClass prints as "null" rather than failing; otherwise getSimpleName is used, so
     * java.lang.String prints as "String".
     */
    private static String isObjectNullMessage(final String objectType, final String identifierString, final Class<?> wrongClass) {
        String wrongClassName = "null";
        if(wrongClass != null){
            wrongClassName = wrongClass.getSimpleName();
        }
        
        
        return objectType+" not found." + " Identifier: "+ identifierString + "."
               + " Expected class: "+ wrongClassName + "."
               + " Details: "+"InDia-method returned null.";
    }
}
