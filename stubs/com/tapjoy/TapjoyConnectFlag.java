// Stand-in for the Tapjoy ad SDK (an ad service, not rebuilt here): the connect flags' keys.
package com.tapjoy;

public final class TapjoyConnectFlag {
    public static final String[] FLAG_ARRAY = {};
    public static final String[] STORE_ARRAY = {};

    private TapjoyConnectFlag() {
    }
}
