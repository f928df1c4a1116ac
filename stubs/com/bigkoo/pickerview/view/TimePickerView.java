/* Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a date picker dialog within a range. */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final DatePickerDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar start, Calendar end,
                          String cancelText, String submitText) {
        Calendar initial = end != null ? end : Calendar.getInstance();
        dialog = new DatePickerDialog(context, null, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        // The picked day reaches the listener at midnight with a null view; the library passes its
        // clicked confirm view instead.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, (d, which) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(dialog.getDatePicker().getYear(), dialog.getDatePicker().getMonth(),
                    dialog.getDatePicker().getDayOfMonth());
            listener.onTimeSelect(picked.getTime(), null);
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (d, which) -> d.dismiss());
    }

    public void show() {
        dialog.show();
    }
}
