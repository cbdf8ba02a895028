/*
 * Defines a Binder IPC contract with two remote calls: a yes/no check and a kill request. Stub is
 * the receiving side: an implementation extends it, and onTransact decodes each incoming code,
 * calls check or kill, and writes the reply. Proxy is the calling side: it writes the descriptor
 * token, sends the code, then reads back an exception marker and any result. asInterface picks
 * between the two, returning the object itself when the binder lives in this process. A
 * process-wide default implementation, settable once, answers calls whose transact reports the
 * code as unhandled.
 */
package com.u2020.sdk.env.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @packageName com.u2020.sdk.env.internal
 * @class name：IACheck
 */
public interface IACheck extends IInterface {

    /**
     * 远程检测
     * @return 检测结果
     * @throws RemoteException
     */
    boolean check() throws RemoteException;

    /**
     * 请求远端执行结束操作
     * @throws RemoteException
     */
    void kill() throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements com.u2020.sdk.env.internal.IACheck {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it for same-process callers, which skips parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.u2020.sdk.env.internal.IACheck interface,
         * generating a proxy if needed.
         */
        public static com.u2020.sdk.env.internal.IACheck asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // This is non-null only for a local object registered under the same descriptor. A
            // remote binder yields null and gets wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.u2020.sdk.env.internal.IACheck))) {
                return ((com.u2020.sdk.env.internal.IACheck) iin);
            }
            return new com.u2020.sdk.env.internal.IACheck.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        public static com.u2020.sdk.env.internal.IACheck getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A second call after a successful one throws. Passing null returns false and leaves the
         * slot empty, so a later call can still set it.
         */
        public static boolean setDefaultImpl(com.u2020.sdk.env.internal.IACheck impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Both ends must agree on these codes: check is FIRST_CALL_TRANSACTION and kill is the
         * next one.
         */
        public static final int TRANSACTION_check = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static final int TRANSACTION_kill = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Proxy writes this as the interface token, onTransact enforces it, and it is also the
         * answer to INTERFACE_TRANSACTION.
         */
        private static final java.lang.String DESCRIPTOR = "com.u2020.sdk.env.internal.IACheck";

        public static class Proxy implements com.u2020.sdk.env.internal.IACheck {

            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean check() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote side did not handle the code. In that
                    // case the default implementation answers if one is set; otherwise the reply
                    // is read as usual.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_check, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().check();
                    }
                    // Rethrows any exception the remote side wrote. It then reads an int where any
                    // non-zero value means true, matching the 1 or 0 that onTransact writes.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // The finally block returns both parcels to the pool, including when the
                    // default implementation has already answered.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void kill() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Works like check, but there is no result; the reply is still read so that a
                    // remote exception is rethrown.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_kill, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().kill();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every proxy in the process and set only through Stub.setDefaultImpl.
             */
            public static com.u2020.sdk.env.internal.IACheck sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_check: {
                    // enforceInterface throws if the token the caller wrote does not match this
                    // descriptor.
                    data.enforceInterface(descriptor);
                    boolean _result = this.check();
                    reply.writeNoException();
                    // The boolean is sent as 1 or 0.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_kill: {
                    data.enforceInterface(descriptor);
                    this.kill();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Other codes go to Binder's default handling, which returns false for codes
                    // it does not know. The Proxy then treats the call as unhandled.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

    /**
     * Default implementation for IACheck.
     */
    public static class Default implements com.u2020.sdk.env.internal.IACheck {

        @Override
        public boolean check() throws RemoteException {
            // Always reports false.
            return false;
        }

        @Override
        public android.os.IBinder asBinder() {
            // Returns null, so this object has no binder to pass to another process.
            return null;
        }

        @Override
        public void kill() throws RemoteException {
        }
    }

}
