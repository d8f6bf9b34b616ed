/*
 * Declares a deprecated, package-private final class that has no members.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

@Deprecated
final class JobDocuButtonPanelListener {

}
