/*
 * Declares an empty deprecated class with no fields or behaviour.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

@Deprecated
class FinLogDownloadSection {

}
