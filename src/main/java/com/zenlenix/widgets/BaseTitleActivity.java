/*
 * Wraps each subclass's content in a shared base layout that holds a title bar with a back button
 * and up to two right-hand menus, a full-screen loading overlay and an in-page two-button dialog,
 * and it pads or colours the status bar according to the API level. Either setContentView overload
 * first installs the base layout, then places the subclass content in its content frame, then runs
 * initView to look up every title, loading and dialog view, so most setters here need a prior
 * setContentView call. Page-state calls go to a holder that wrapView creates, and they do nothing
 * until it exists; a retry from that holder calls onReload. The share helpers store a listener in
 * mShareListener, and onResume, onActivityResult and onDestroy then drive it.
 */
package com.zenlenix.widgets;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.device.DensityUtils;
import com.zenlenix.gloading.GloadingHelper;
import com.zenlenix.gloading.EmptyState;
import com.zenlenix.share.ShareBuilder;
import com.zenlenix.share.ShareListener;
import com.githang.statusbar.StatusBarCompat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.miroto.xlog.Logger;

import java.io.File;

/**********************************************************************
 * 名    称: BaseTitleActivity
 * 描    述: 封装有标题栏，菜单，加载中，加载反馈的 Activity。
 * 实现 PageStateView 接口提供页面状态切换的接口。
 **********************************************************************/
public class BaseTitleActivity extends BaseActivity implements PageStateView {

    public boolean isTV = false;

    //标题栏控件
    private ImageView mBackView;
    private ImageView mRightImageMenuView;
    private TextView mTitleView;
    private TextView mRightTextMenuView;
    private View mTitleBarView;
    private View mRightMenuView;
    private View mRightMenuView2;


    ///加载中相关控件
    private FrameLayout mLoadingLayout;
    private ProgressImageView mLoadingImageView;
    private TextView mLoadingTextView;
    /**
     * Set by showProgressDialog and called with a null dialog argument when a cancelable overlay's
     * backdrop is tapped.
     */
    private DialogInterface.OnCancelListener mOnCancelListener;

    //对话框控件
    private FrameLayout mDialogLayout;
    private TextView mDialogMessageView;
    private TextView mLeftButtonView;
    private TextView mRightButtonView;
    //自定义对话框状态，点击对话框外部区域时是否关闭
    private boolean canCloseDialog = true;

    //反馈包装类
    private GloadingHelper.GloadingHolder mHolder;

    /**
     * Overwritten on every showProgressDialog call, and read only by the overlay backdrop's click
     * listener.
     */
    private boolean mProgressCancelable = false;

    /**
     * Replaced on each openShare or startShare call; while it is non-null, activity results go to
     * UMShareAPI and onDestroy releases it.
     */
    private ShareListener mShareListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化创建的 Fragment, 通过 createFragment() 创建
     */
    protected Fragment createFragment() {
        // With the default null, setContentView(int) inflates the layout id; a subclass that
        // returns a fragment fills the content frame with it instead.
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Only runs after a share has been opened, so the listener can react when the user returns
        // from the share target.
        if (mShareListener != null) {
            mShareListener.resume();
        }
    }

    /**
     * 可选，初始化反馈视图
     *
     * @param view 需要包装的视图
     */
    protected void wrapView(View view) {
        // Until this runs mHolder stays null and every page-state method below returns without
        // effect; a retry tap calls onReload, which by default just shows the content.
        mHolder = GloadingHelper.getInstance().wrap(view)
            .setRetryListener(new Runnable() {
                @Override
                public void run() {
                    onReload();
                }
            });
    }

    /**
     * 默认空视图
     */
    protected void setEmptyText(String txt) {
        EmptyState state = new EmptyState();
        state.message = txt;
        // Before wrapView there is no holder, so the empty state is dropped.
        if (mHolder == null) {
            return;
        }
        mHolder.showEmptyState(state);
    }

    /**
     * 是否设置沉浸式状态栏
     *
     * @param value true 沉浸式 false 非沉浸式
     */
    protected void setFitSystemWindow(boolean value) {
        //api小于21的，不设置
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the window and content padding are left as they are.
            return;
        }
        // 23以上使用官方API
        if (Build.VERSION.SDK_INT >= 23) {
            if (value) { // 沉浸式
                setStatusBarTranslucent();
                StatusBarCompat.setFitsSystemWindows(getWindow(), true);
                //将主要内容设置偏移量为0
                ViewGroup contents = (ViewGroup) getWindow().findViewById(android.R.id.content);
                // In immersive mode the content padding is zeroed so the content draws under the
                // translucent status bar.
                contents.setPadding(0, 0, 0, 0);
            } else { //非沉浸式
                // 设置状态栏白色背景
                StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
                int statusBarHeight = DensityUtils.getStatusBarHeight(getResources());
                //将主要内容向下移动状态栏的高度，防止内容被状态栏切掉
                ViewGroup contents = (ViewGroup) getWindow().findViewById(android.R.id.content);
                // Non-immersive: the top padding equals the status bar height, so the first row of
                // content starts below the white bar.
                contents.setPadding(0, statusBarHeight, 0, 0);
            }
            // 23以下 采用变通方式
        } else {
            //默认状态栏的高度
            int offset = 0;
            // On API 21–22 only the padding changes: value=false with a 24dp status bar gives a
            // 24dp top padding, and value=true gives 0.
            if (!value) {
                offset = DensityUtils.getStatusBarHeight(getResources());
            }
            ViewGroup contents = (ViewGroup) getWindow().findViewById(android.R.id.content);
            contents.setPadding(0, offset, 0, 0);
        }
    }

    ///////////////////////内容布局//////////////////////////////////////
    @Override
    public void setContentView(View contentView) {
        // The base layout replaces the whole window content, and the given view goes into its
        // content frame; a null view leaves the frame empty, but the title, loading and dialog
        // views are still set up.
        super.setContentView(getLayoutInflater().inflate(R.layout.baselib_activity_base, null));
        //设置内容视图
        if (contentView != null) {
            ((ViewGroup) findViewById(R.id.contentFrame)).addView(contentView);
        }

        //适配透明状态栏
        // 23版本以上使用官方的实现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < 23) {
            // On API 21–22 the status bar is made translucent, and unless transparent() returns
            // true the content is pushed down by the bar height; on 23 and above the bar is
            // painted white instead, and below 21 neither branch runs.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (!transparent()) {
                int statusBarHeight = DensityUtils.getStatusBarHeight(getResources());
                //将主要内容向下移动状态栏的高度，防止内容被状态栏切掉
                ViewGroup contents = (ViewGroup) getWindow().findViewById(android.R.id.content);
                contents.setPadding(0, statusBarHeight, 0, 0);
            }
            // 23版本以上
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //非沉浸式
            StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        }
        // Must follow the base layout above, since initView finds its views by id in that layout.
        initView();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The base layout, not layoutResID, becomes the window content; layoutResID only fills the
        // content frame.
        super.setContentView(R.layout.baselib_activity_base);

        //设置内容视图
        if (getFragment() != null) {
            // A fragment takes priority over the layout id: an existing one in the frame or one
            // from createFragment replaces the frame's content, and layoutResID is then ignored.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.contentFrame, getFragment())
                    .commit();
        } else if (layoutResID != 0) {
            // A layout id of 0 leaves the content frame empty; otherwise the layout is inflated
            // and attached directly into the frame.
            getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.contentFrame));
        }
        //适配透明状态栏
        // 23版本以上使用官方的实现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < 23) {
            // Same status bar handling as the View overload above.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (!transparent()) {
                // translucent status bar
                int statusBarHeight = DensityUtils.getStatusBarHeight(getResources());
                //将主要内容向下移动状态栏的高度，防止内容被状态栏切掉
                ViewGroup contents = (ViewGroup) getWindow().findViewById(android.R.id.content);
                contents.setPadding(0, statusBarHeight, 0, 0);
            }
            // 23版本以上
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //非沉浸式
            StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        }
        // Runs last so that all base views exist before the title and menu defaults are applied.
        initView();
    }

    /**
     * Subclasses return true to keep content under the translucent status bar on API 21–22 instead
     * of padding it down.
     */
    protected boolean transparent() {
        return false;
    }

    /**
     * Caches the base layout's views and applies the defaults: both right menus hidden, the
     * loading overlay hidden with a white spinner, the dialog hidden, a back button that finishes,
     * and no title bar.
     */
    private void initView() {
        mTitleBarView = findViewById(R.id.group_titlebar);
        mBackView = findViewById(R.id.iv_title_back);
        mTitleView = findViewById(R.id.tv_title);
        mRightMenuView = findViewById(R.id.fl_title_menu_1);
        mRightTextMenuView = findViewById(R.id.tv_title_menu1);
        mRightImageMenuView = findViewById(R.id.iv_title_menu1);
        mRightMenuView.setVisibility(View.GONE);
        mRightMenuView2 = findViewById(R.id.fl_title_menu_2);
        mRightMenuView2.setVisibility(View.GONE);

        mLoadingLayout = findViewById(R.id.fl_loading_view);
        mLoadingImageView = findViewById(R.id.piv_loading);
        mLoadingImageView.setColor(Color.WHITE);
        mLoadingTextView = findViewById(R.id.tv_loading);
        // A backdrop tap closes the overlay only when the last showProgressDialog call allowed it,
        // then notifies that call's cancel listener.
        mLoadingLayout.setOnClickListener(v -> {// 进度条显示时，点击其他区域可取消，并关闭进度条
            if (mProgressCancelable) {
                dismissProgressDialog();
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel(null);
                }
            }
        });
        // Consumes every touch on the loading card so that taps on it never reach the backdrop's
        // cancel listener.
        findViewById(R.id.cl_loading_content).setOnTouchListener((v, event) -> true);
        // Stopping and hiding here means the overlay starts closed.
        dismissProgressDialog();

        //对话框初始化
        initDialogView();

        // The back button is shown, but the title bar stays hidden until setTitleText or showTitle
        // makes it visible.
        setBack(true);
        setNoTitle();
    }

    /**
     * 获取数据，子类可重写
     */
    protected void getData() {
    }

    /**
     * Sets fixed default labels on both buttons, which showDialog overwrites each time it is
     * called.
     */
    private void initDialogView() {
        mDialogLayout = findViewById(R.id.fl_dialog_container);
        mDialogMessageView = findViewById(R.id.tv_dialog_message);
        mLeftButtonView = findViewById(R.id.btn_left);
        mLeftButtonView.setText("取消");
        mRightButtonView = findViewById(R.id.btn_right);
        mRightButtonView.setText("确定");
        mDialogLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化创建的Fragment
     */
    private Fragment getFragment() {
        // Reuses a fragment already attached to the content frame, for example one the fragment
        // manager restored after recreation, so a second one is not created on top of it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        //找到就直接返回
        if (fragment != null) {
            return fragment;
        }

        return createFragment();
    }

    //////////////////////////////对外提供的接口///////////////////////////
    public void setTitleText(String text) {
        // A title set before setContentView is only logged and lost.
        if (mTitleBarView == null) {
            Logger.i("titlebar view is null");
            return;
        }

        if (mTitleView == null) {
            Logger.i("title view is null");
            return;
        }
        // Setting a title also shows the bar that initView hid.
        mTitleBarView.setVisibility(View.VISIBLE);
        mTitleView.setText(text);
    }

    protected void setTitleBarLeft(int resId, View.OnClickListener listener) {
        mBackView.setImageResource(resId);
        mBackView.setVisibility(View.VISIBLE);
        // With no listener the back button finishes the activity.
        if (listener == null) {
            mBackView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            mBackView.setOnClickListener(listener);
        }
    }


    protected void setBack(boolean showBack) {
        if (showBack) {
            setTitleBarLeft(R.drawable.ic_back_light_selector, null);
        } else {
            setNoBack();
        }
    }


    protected void setBackRes(int res) {
        setTitleBarLeft(res, null);
    }

    protected void setTitleBarBackground(int resId) {
        mTitleBarView.setBackgroundResource(resId);
    }

    /**
     * The listener goes on the whole menu container; the image view in the same slot is not
     * hidden, so using both overloads shows text and image together.
     */
    protected void setTitleBarRight(String menuTitle, View.OnClickListener listener) {
        mRightMenuView.setVisibility(View.VISIBLE);
        mRightTextMenuView.setText(menuTitle);
        mRightTextMenuView.setVisibility(View.VISIBLE);
        mRightMenuView.setOnClickListener(listener);
    }

    protected void setTitleBarRight(@DrawableRes int res, View.OnClickListener listener) {
        mRightMenuView.setVisibility(View.VISIBLE);
        mRightImageMenuView.setImageResource(res);
        mRightImageMenuView.setVisibility(View.VISIBLE);
        mRightMenuView.setOnClickListener(listener);
    }

    protected void setTitleBarRight2(String menuTitle, View.OnClickListener listener) {
        mRightMenuView2.setVisibility(View.VISIBLE);
        // The second menu's text and image views are looked up on every call rather than cached.
        TextView right2TextView = findViewById(R.id.tv_title_menu2);
        right2TextView.setText(menuTitle);
        right2TextView.setVisibility(View.VISIBLE);
        mRightMenuView2.setOnClickListener(listener);
    }

    protected void setTitleBarRight2(@DrawableRes int res, View.OnClickListener listener) {
        mRightMenuView2.setVisibility(View.VISIBLE);
        ImageView right2ImageView = findViewById(R.id.iv_title_menu2);
        right2ImageView.setImageResource(res);
        right2ImageView.setVisibility(View.VISIBLE);
        mRightMenuView2.setOnClickListener(listener);
    }

    protected void setNoTitle() {
        mTitleBarView.setVisibility(View.GONE);
    }

    protected void showTitle() {
        mTitleBarView.setVisibility(View.VISIBLE);
    }


    public void setTitleText(@StringRes int resId) {
        setTitleText(getString(resId));
    }

    protected void setNoBack() {
        mBackView.setVisibility(View.GONE);
        // Resource id 0 clears the back icon.
        mBackView.setImageResource(0);
    }

    //设置右边菜单的可用性
    protected void setMenuEnable(boolean enable) {
        // Only the container is enabled or disabled, which is the view that holds the click
        // listener.
        mRightMenuView.setEnabled(enable);
    }

    //设置右边菜单的可用性
    protected void setMenu2Enable(boolean enable) {
        mRightMenuView2.setEnabled(enable);
    }

    /**
     * Changes the text only; it does not make the menu visible.
     */
    protected void setMenuText(String text) {
        mRightTextMenuView.setText(text);
    }

    //////////////////// page state view implement ////////////////////////////////
    @Override
    public void showEmpty() {
        // Each page-state method below forwards to the holder and does nothing if wrapView has not
        // been called.
        if (mHolder == null) {
            return;
        }
        mHolder.showEmpty();
    }

    @Override
    public void showEmpty(int resId) {

    }

    @Override
    public void showEmpty(String txt) {
        if (mHolder == null) {
            return;
        }
        mHolder.showEmpty(txt);
    }

    @Override
    public void showEmpty(int resId, String txt) {
        if (mHolder == null) {
            return;
        }

        mHolder.showEmpty(resId, txt);
    }

    @Override
    public void showContent() {
        if (mHolder == null) {
            return;
        }

        mHolder.showContent();
    }

    @Override
    public void showLoadFail() {
        if (mHolder == null) {
            return;
        }
        mHolder.showLoadFail();
    }

    @Override
    public void showLoading() {
        if (mHolder == null) {
            return;
        }
        mHolder.showLoading();
    }

    @Override
    public void dismissLoading() {
        if (mHolder == null) {
            return;
        }
        // Ending the loading state means switching the holder back to its content.
        mHolder.showContent();
    }


    // Loading Dialog
    @Override
    public void showProgressDialog(String msg, final boolean cancelable,
                                   final DialogInterface.OnCancelListener cancelListener) {
        // Each call replaces the previous cancel flag and listener, so they apply only to the
        // overlay currently shown.
        this.mOnCancelListener = cancelListener;
        this.mProgressCancelable = cancelable;

        mLoadingTextView.setText(msg);

        mLoadingLayout.setVisibility(View.VISIBLE);

        mLoadingImageView.start();
    }

    @Override
    public void dismissProgressDialog() {
        // Also called from initView before anything was shown, so stopping an idle spinner must be
        // harmless.
        mLoadingImageView.stop();
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * 可取消按钮
     *
     * @param cancelable 点击对话框外部区域是否可取消
     */
    public void showDialog(String msg, String leftBtnContent, final View.OnClickListener leftListener,
                           String rightBtnContent, final View.OnClickListener rightListener, Boolean cancelable) {
        // The flag outlives this call, so later dialogs opened through the other overloads keep
        // it; a null Boolean throws NullPointerException when unboxed here.
        canCloseDialog = cancelable;
        showDialog(msg, leftBtnContent, leftListener, rightBtnContent, rightListener);
    }

    /**
     * 只设置左边按钮
     */
    public void showDialog(String msg, String leftBtnContent, final View.OnClickListener leftListener) {

        // A null right label hides the right button, leaving a single-button dialog.
        showDialog(msg, leftBtnContent, leftListener, null, null);
    }

    public void showDialog(String msg, String leftBtnContent, final View.OnClickListener leftListener,
                           String rightBtnContent, final View.OnClickListener rightListener) {

        // Before setContentView the dialog views do not exist yet, so the call is ignored.
        if (mDialogLayout == null) {
            return;
        }

        mDialogLayout.setVisibility(View.VISIBLE);
        mDialogMessageView.setText(msg);
        mLeftButtonView.setText(leftBtnContent);
        mRightButtonView.setText(rightBtnContent);

        mLeftButtonView.setVisibility(View.VISIBLE);
        // The left button is always visible; the right one shows only when a label is given.
        mRightButtonView.setVisibility(rightBtnContent == null ? View.GONE : View.VISIBLE);

        // A backdrop tap closes the dialog only while canCloseDialog is true; it never calls
        // either listener.
        mDialogLayout.setOnClickListener(view -> {
            if (canCloseDialog) {
                mDialogLayout.setVisibility(View.GONE);
            }
        });

        mLeftButtonView.setOnClickListener(view -> {
            // The dialog is hidden before the listener runs, so a listener that opens another
            // dialog leaves that one visible.
            mDialogLayout.setVisibility(View.GONE);
            if (leftListener != null) {
                leftListener.onClick(view);
            }
        });

        mRightButtonView.setOnClickListener(view -> {
            mDialogLayout.setVisibility(View.GONE);
            if (rightListener != null) {
                rightListener.onClick(view);
            }
        });
    }

    @Override
    public void onReload() {
        showContent();
    }

    //分享相关
    protected void openShare(File file, String type) {
        // A listener supplied by a subclass wins; otherwise each share gets a new default
        // ShareListener.
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareListener(this);
        }
        // open() shows the platform chooser, while startShare below calls share() to go straight
        // to the given platform.
        ShareBuilder.create(this, file, type)
                .setCallback(mShareListener)
                .open();
    }

    protected void openShare(String url, String title, String desc, int resImage) {
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareListener(this);
        }
        ShareBuilder.create(this, url, resImage, title, desc)
                .setCallback(mShareListener)
                .open();
    }

    protected void openShare(String url, String title, String desc, String netImage) {
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareListener(this);
        }
        ShareBuilder.create(this, url, netImage, title, desc)
                .setCallback(mShareListener)
                .open();
    }


    protected void startShare(String url, String title, String desc, int resImage, SHARE_MEDIA platform) {
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareListener(this);
        }

        ShareBuilder.create(this, url, resImage, title, desc)
                .setPlatform(platform)
                .setCallback(mShareListener)
                .share();
    }

    protected void startShare(String url, String title, String desc, String netImage, SHARE_MEDIA platform) {
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareListener(this);
        }

        ShareBuilder.create(this, url, netImage, title, desc)
                .setPlatform(platform)
                .setCallback(mShareListener)
                .share();
    }

    protected ShareAction getShareAction(String url, String title, String desc, String image) {
        // Builds the action without opening it, using whatever listener the last share stored,
        // which is null if none has run.
        return ShareBuilder.create(this, url, image, title, desc)
                .setCallback(mShareListener);
    }

    protected ShareListener getShareListener() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded only after a share has been started here.
        if (mShareListener != null) {
            UMShareAPI.get(BaseTitleActivity.this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released and cleared so that no further lifecycle callbacks reach it.
        if (mShareListener != null) {
            mShareListener.release();
            mShareListener = null;
        }
    }
}
