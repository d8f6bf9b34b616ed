/*
 * Declares an empty, deprecated, package-private interface with no members.
 */
package com.ixtatia.ib.infrastructure.finlog.model;

@Deprecated
interface IFinLogDownloadSection {

}
