// Stand-in for the vendored device SDK's CONNECTION_STATE (not served); written from this app's calls.
package com.pelrerex.sdk.manager;

public enum CONNECTION_STATE {
    CONNECTED, DISCONNECT
}
