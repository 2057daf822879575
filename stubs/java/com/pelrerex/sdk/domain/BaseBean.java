// Stand-in for the vendored device SDK's BaseBean (not served); written from this app's calls.
package com.pelrerex.sdk.domain;

import java.io.Serializable;

/**
 * Base of the SDK's value classes, so they can be passed in intents and bundles.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
