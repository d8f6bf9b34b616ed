package com.ixtatia.ib.ui.views.interrupt;

/**
 * Entry of the ECU table.
 */
@SuppressWarnings("javadoc")
final class EcusTableEntry {
}
