/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDbVCDomain. */
package caesar.asam.d;

public interface MCDDbVCDomain extends asam.d.MCDDbObject, MCDObject {
}
