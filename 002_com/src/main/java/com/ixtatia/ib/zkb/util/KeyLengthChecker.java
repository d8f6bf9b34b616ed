package com.ixtatia.ib.zkb.util;

/**
 * Klasse zur Überprüfung von Schlüssellängen nach ZKB Anforderung.
 * 
 * 
 */
public final class KeyLengthChecker {

    /**
     * @noinstantiate This class is not intended to be instantiated by clients.
     */
    private  KeyLengthChecker() {
    }

	/**
	 * Prüft, ob der Schlüssel vorhanden ist und eine gerade Anzahl Zeichen hat.
	 * 
	 * @param key zu prüfender Schlüssel
	 * @return true, wenn der Schlüssel nicht null ist und eine gerade Länge hat
	 */
	public static boolean isValid(final String key) {
	        // An empty string counts as valid, since zero is even. "AB12" is valid, "ABC" is not.
	        return key != null && key.length() % 2 == 0;
	}
}
