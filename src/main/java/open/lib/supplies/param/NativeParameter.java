/*
 * A NativeReq that can be passed as an AdParameter; it adds nothing.
 */
package open.lib.supplies.param;

import open.lib.supplies.api.natv.NativeReq;

public class NativeParameter extends NativeReq implements AdParameter {
}
