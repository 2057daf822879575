// Stand-in for the vendored device SDK's DeviceManager (not served); written from this app's calls.
package com.pelrerex.sdk.manager;

import com.pelrerex.sdk.interfs.IBaseCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the device managers: the device it talks to, its listeners, and the shared pool on
 * which commands wait for their replies.
 */
public abstract class DeviceManager implements IDeviceManager {
    /**
     * Commands block while they wait for a reply, so the pool grows a thread for each one running.
     */
    protected static final ExecutorService sTheadExecutor = Executors.newCachedThreadPool();

    protected final String TAG = getClass().getSimpleName();
    protected DeviceType deviceType;
    protected String address;
    private final List<IBaseCallback> mCallbacks = new CopyOnWriteArrayList<>();

    @Override
    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public void registCallBack(IBaseCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unRegistCallBack(IBaseCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Hands a result to every registered listener.
     */
    protected void dataCallback(CallbackData data) {
        for (IBaseCallback callback : mCallbacks) {
            callback.onResultCallback(data);
        }
    }

    /**
     * Tells every registered listener that the link changed.
     */
    protected void stateCallback(CONNECTION_STATE state) {
        for (IBaseCallback callback : mCallbacks) {
            callback.onStateChanged(this, state);
        }
    }
}
