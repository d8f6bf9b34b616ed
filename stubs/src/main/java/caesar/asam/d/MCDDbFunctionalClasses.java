/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDbFunctionalClasses. */
package caesar.asam.d;

public interface MCDDbFunctionalClasses extends asam.d.MCDDbFunctionalClasses, MCDObject {
}
