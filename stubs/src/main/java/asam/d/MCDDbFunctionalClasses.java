/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFunctionalClasses. */
package asam.d;

public interface MCDDbFunctionalClasses extends MCDObject {
}
