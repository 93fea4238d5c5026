/*
 * Wraps one string as a call that, when applied, passes the string to the target's p6; a
 * RemoteException from that call goes back to the caller.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbez;

public final class ValueSetter implements RemoteAdCall {
    public final String value;

    public ValueSetter(String value) {
        this.value = value;
    }

    @Override
    public final void applyTo(zzbez target) throws RemoteException {
        target.p6(this.value);
    }
}
