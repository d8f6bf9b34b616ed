/*
 * Declares an empty class with no fields or behaviour.
 */
package com.ixtatia.ib.asam;

public class FlashFile {
}
