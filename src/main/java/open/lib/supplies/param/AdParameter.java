/*
 * Marker type for the parameters a load accepts; it has no members.
 */
package open.lib.supplies.param;

public interface AdParameter {
}
