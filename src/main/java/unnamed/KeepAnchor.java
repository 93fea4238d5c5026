/*
 * An empty class annotated with KeepForSdk; it holds no state or behavior.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class KeepAnchor {
}
