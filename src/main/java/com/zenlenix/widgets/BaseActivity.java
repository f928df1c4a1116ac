/*
 * Base activity that screens extend for shared lifecycle, dialog and window helpers. onCreate
 * registers the instance with the default EventBus and onDestroy unregisters it, so an
 * AppExitEvent posted anywhere finishes each registered instance. The showProgressDialog overloads
 * build one ProgressDialog2 lazily, reuse it across calls, and onDestroy releases it. Further
 * helpers make the system bars translucent or hidden and open the system WiFi or Bluetooth
 * settings.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.zenlenix.device.StatusBarHelper;
import com.zenlenix.dialog.ProgressDialog2;
import com.zenlenix.event.AppExitEvent;
import com.miroto.xlog.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类
 */

public class BaseActivity extends AppCompatActivity {


    /**
     * Built on the first show and then reused; later calls only update its message. The cancelable
     * flag and cancel listener from that first call therefore stay in force until onDestroy clears
     * the dialog.
     */
    private ProgressDialog2 mProgressDialog;
    /**
     * Refers to this activity from onCreate until onDestroy, which sets it back to null.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Paired with unregister in onDestroy. EventBus finds onAppExitEvent through its
        // @Subscribe annotation.
        EventBus.getDefault().register(this);
    }

    protected void setStatusBarTranslucent() {
        // If StatusBarHelper reports no translucent support, the code falls back to
        // FLAG_TRANSLUCENT_STATUS, which exists only from KITKAT (API 19). Below that level
        // nothing changes.
        if (!StatusBarHelper.INSTANCE.isTranslucentSupported(getApplicationContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            StatusBarHelper.INSTANCE.setTranslucent(this);
        }
    }

    public void showProgressDialog() {
        // Uses the default loading message, a cancelable dialog and no cancel listener.
        showProgressDialog("加载中...", true);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(message, cancelable, null);
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener listener) {
        showProgressDialog(message, true, listener);
    }

    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // Builder settings apply only when the dialog is first created. For example, a call with
        // cancelable=true followed by one with false leaves the dialog cancelable.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog2.builder(this).setMessage(message).setCancelable(cancelable).setOnCancelListener(listener).build();
        }

        // If the dialog is already shown, only its text changes, so repeated calls never stack
        // dialogs.
        if (mProgressDialog.isAdded()) {
            mProgressDialog.setMessageText(message);
        } else {
            mProgressDialog.show(this);
        }
    }

    public void dismissProgressDialog() {
        // Does nothing if no dialog was ever created. The instance is kept so the next show can
        // reuse it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Subscribe
    public void onAppExitEvent(AppExitEvent event) {
        // Logs at error level and closes this activity whenever an AppExitEvent is posted.
        Logger.e("APP 闪退啦！！！！！");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this destroyed activity and from delivering
        // exit events to it.
        EventBus.getDefault().unregister(this);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Dismissed and dropped so the dialog does not outlive the activity.
            mProgressDialog = null;
        }
        mContext = null;
    }

    public void hideNavigateBar() {
        // Immersive sticky mode hides the navigation and status bars; a swipe brings them back
        // briefly before they hide again. setSystemUiVisibility replaces the current flags rather
        // than adding to them.
        int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    /**
     * 系统WiFi设置
     */
    public void gotoWifi1() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // These extras ask the settings screen to show a button bar and set its back and next
        // labels. They only take effect in settings apps that read them.
        intent.putExtra("extra_prefs_show_button_bar", true);
        intent.putExtra("extra_prefs_set_back_text", "返回");
        intent.putExtra("extra_prefs_set_next_text", "");
        startActivity(intent);
    }

    /**
     * 系统蓝牙设置
     */
    public void gotoBlueTooth() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // Same extras as gotoWifi1, applied to the Bluetooth settings screen.
        intent.putExtra("extra_prefs_show_button_bar", true);
        intent.putExtra("extra_prefs_set_back_text", "返回");
        intent.putExtra("extra_prefs_set_next_text", "");
        startActivity(intent);
    }

}
