/*
 * Sends one key event as transaction code 2 over the wrapped binder, with the parcel and reply
 * following the usual AIDL proxy layout.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

/**
 * Binder proxy that sends media key events to a remote media session.
 */
public final class MediaSessionBinderProxy implements IInterface {

    public final IBinder binder;

    public MediaSessionBinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final boolean sendMediaKeyEvent(KeyEvent event) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(
                    "android.support.v4.media.session.IMediaSession");
            // The 1 marks a non-null parcelable ahead of the event's own fields.
            data.writeInt(1);
            event.writeToParcel(data, 0);
            binder.transact(2, data, reply, 0);
            // readException rethrows any exception the remote side wrote before the boolean result
            // is read as a nonzero int.
            reply.readException();
            return 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
