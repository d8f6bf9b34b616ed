/*
 * Declares an empty package-private interface that has no methods.
 */
package com.ixtatia.ib.common.precondition.ui;

interface PreconResultReactionListener {
}
