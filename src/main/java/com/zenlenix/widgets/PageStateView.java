package com.zenlenix.widgets;

import android.content.DialogInterface;

/** The page states a screen can show: content, loading, empty, load failure, and a progress overlay. */
public interface PageStateView {
    void showEmpty();

    void showEmpty(int resId);

    void showEmpty(String txt);

    void showEmpty(int resId, String txt);

    void showContent();

    void showLoadFail();

    void showLoading();

    void dismissLoading();

    void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    void dismissProgressDialog();

    void onReload();
}
