/* Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a one-level list of options in a dialog. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final String cancelText;
    private List<T> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String cancelText) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.cancelText = cancelText;
    }

    public void setPicker(List<T> options) {
        this.options = options != null ? options : new ArrayList<>();
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        // A tap reports the item at once, with levels two and three as 0 and no view; the library
        // waits for its confirm button.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (d, which) -> listener.onOptionsSelect(which, 0, 0, null))
                .setNegativeButton(cancelText, null)
                .show();
    }
}
