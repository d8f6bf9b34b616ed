/*
 * Declares a public class that has no fields, methods or constructors.
 */
package com.ixtatia.ib.infrastructure.backend;

public class BackendProxy {
}
