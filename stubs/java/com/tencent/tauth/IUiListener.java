// Stand-in for the QQ SDK's IUiListener (not served); written from this app's calls.
package com.tencent.tauth;

/**
 * Outcome of a QQ sign-in or API call.
 */
public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}
