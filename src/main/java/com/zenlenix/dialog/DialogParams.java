package com.zenlenix.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.Serializable;

/**
 * Holder for every setting a builder collects for one dialog; the dialogs read these public fields
 * directly. It travels in the fragment arguments, which are written out when the activity saves its
 * state, so the views, drawables and listeners are transient: a dialog restored after its process
 * ended comes back without them.
 */
public class DialogParams implements Serializable {
    /**
     * The flags are distinct bits (1, 2, 4), so they can be combined with | and tested with &.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 1 << 1;
    public static final int FLAG_4 = 1 << 2;

    public int themeResId = 0;
    public int gravity = Gravity.CENTER;            // 对话框相对于屏幕的重力位置，默认居中
    public boolean cancelable = true;
    public int width = WindowManager.LayoutParams.WRAP_CONTENT;
    public int height = WindowManager.LayoutParams.WRAP_CONTENT;
    public int contentGravity = Gravity.CENTER;    // 内容在对话框中重力位置
    public int enterAnimation = 0;
    public int exitAnimation = 0;
    public int padding = 0;     // 对话框内容的padding

    public CharSequence title;
    public CharSequence message;

    public transient DialogInterface.OnCancelListener cancelListener;
    public transient DialogInterface.OnDismissListener dismissListener;
    public transient DialogInterface.OnClickListener positiveListener;    // 首要按钮事件
    public CharSequence positiveText;   // 首要按钮文字
    public transient DialogInterface.OnClickListener negativeListener;    // 取消按钮
    public CharSequence negativeText;
    public transient DialogInterface.OnClickListener neutralListener;     // 其他按钮
    public CharSequence neutralText;

    public transient View customView;                             // 自定义View
    public boolean hasCustomView;

    public boolean isSingleChoice;
    public CharSequence[] items;
    public int itemCount;
    public transient DialogInterface.OnClickListener itemClickListener;
    /**
     * MenuDialog2 uses this as the initially checked row; it defaults to 0, so the first row
     * starts checked.
     */
    public int checkedItem;

    public boolean isMultiChoice;
    public boolean[] checkedItems;                                  // 多选列表
    public transient DialogInterface.OnMultiChoiceClickListener multiChoiceListener;

    public transient Drawable icon;                                               // 标题前的图标
    public int iconResId;

    public transient ResultListener resultListener;

}
