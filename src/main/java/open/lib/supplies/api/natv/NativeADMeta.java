/*
 * Sub-interface of Ad for native ads; it adds no methods.
 */
package open.lib.supplies.api.natv;

import open.lib.supplies.interf.Ad;

public interface NativeADMeta extends Ad {
}
