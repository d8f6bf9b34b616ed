/*
 * Declares a package-private final class with no members.
 */
package com.ixtatia.ib.common;

final class ServerConnection {
}
