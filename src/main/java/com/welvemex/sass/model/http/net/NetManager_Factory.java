/*
 * A Dagger factory whose single enum instance is returned by create(), yet get() builds a new
 * NetManager on every call.
 */
package com.welvemex.sass.model.http.net;

import dagger.internal.Factory;

public enum NetManager_Factory implements Factory<NetManager> {
    INSTANCE;

    @Override
    public NetManager get() {
        return new NetManager();
    }

    public static Factory<NetManager> create() {
        return INSTANCE;
    }
}
