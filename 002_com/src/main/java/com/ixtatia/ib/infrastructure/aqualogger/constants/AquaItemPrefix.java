/*
 * Supplies the prefix text that AquaItemWithPrefix puts before its dynamic value.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

public interface AquaItemPrefix {

  String get();

}
