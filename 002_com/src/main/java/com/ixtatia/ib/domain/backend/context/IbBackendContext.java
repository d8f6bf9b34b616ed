/*
 * Package-private class that declares no fields, constructors or methods.
 */
package com.ixtatia.ib.domain.backend.context;

class IbBackendContext {


}
