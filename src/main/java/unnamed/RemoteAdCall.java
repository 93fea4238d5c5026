package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbez;

/** A call kept for later and applied to a remote ad interface. */
public interface RemoteAdCall {
    void applyTo(zzbez target) throws RemoteException;
}
