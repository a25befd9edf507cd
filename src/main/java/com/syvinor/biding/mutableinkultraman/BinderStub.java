/*
 * Base class for a Binder that serves itself as its own IInterface. The constructor attaches this
 * object under DESCRIPTOR, so local lookups by that descriptor get this instance back. onTransact
 * answers the descriptor query and hands every other code to Binder, and subclasses supply any
 * further behaviour.
 */
package com.syvinor.biding.mutableinkultraman;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {

    protected final static String DESCRIPTOR = "com.syvinor.biding.mutableinkultraman.LKAC";

    public BinderStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
