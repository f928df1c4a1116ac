/*
 * Shows several dialog classes on a bare AppCompatActivity and idles the main looper so the show
 * runs, then inspects the inflated views by id. The controller is kept as a field so that one test
 * can save instance state and another can recreate the activity. After recreation the dialog is
 * found again by the tag "tag_x_dialog". Listener output goes into results; JUnit builds a new
 * instance for each test, so each test starts with an empty list.
 */
package com.zenlenix.dialog;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    private final AppCompatActivity activity = controller.get();
    private final List<Object> results = new ArrayList<>();

    /**
     * Idling the main looper runs the pending work of show, so the dialog's view exists before it
     * is returned.
     */
    private View shown(BaseDialog<?, ?> dialog) {
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    @Test
    public void neutralButtonKeepsTheNegativeOne() {
        // Setting the neutral button must put its label on btn_middle and leave the negative label
        // on btn_left.
        View view = shown(CommonDialog.with(activity).setNegativeButton("No", null).setNeutralButton("Later", null).build());
        assertEquals("No", ((TextView) view.findViewById(R.id.btn_left)).getText().toString());
        assertEquals("Later", ((TextView) view.findViewById(R.id.btn_middle)).getText().toString());
    }

    @Test
    public void shownDialogSurvivesSavingState() {
        InputDialog dialog = InputDialog.builder(activity).setTitle("Count").build();
        dialog.setOnResultListener(results::add);
        View view = shown(dialog);
        Bundle state = new Bundle();
        // Saving state and then writing the bundle into a Parcel checks that what the dialog put
        // into state can be parceled; the test would fail if either call threw.
        controller.saveInstanceState(state);
        state.writeToParcel(Parcel.obtain(), 0);

        ((TextView) view.findViewById(R.id.et_dialog)).setText(" 12 ");
        // Text entered with surrounding spaces must reach the result listener as 12, without the
        // spaces.
        view.findViewById(R.id.btn_right).performClick();
        assertEquals("[12]", results.toString());
    }

    @Test
    public void rotationKeepsTheDialogWithoutCallingTheDismissListener() {
        shown(CommonDialog.with(activity).setMessage("Sure?").setOnDismissListener(d -> results.add("dismissed")).build());
        // recreate destroys and rebuilds the activity; the restored dialog must not call the
        // dismiss listener along the way, so results stays empty.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", results.toString());
        ((BaseDialog<?, ?>) controller.get().getSupportFragmentManager().findFragmentByTag("tag_x_dialog")).dismiss();
        // Dismissing the restored instance must still reach the listener set before recreation.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[dismissed]", results.toString());
    }

    @Test
    public void menuItemsReachTheListener() {
        // The setItems listener receives the row index, so clicking row 1 must add 1.
        View view = shown(MenuDialog.newBuilder(activity).setItems(new CharSequence[]{"a", "b"}, (d, i) -> results.add(i)).build());
        clickRow(view, 1);
        // The null listener is accepted. Starting from checked item 0, clicking row 2 must move
        // getCheckedPosition to 2 and add nothing to results.
        MenuDialog2 dialog2 = (MenuDialog2) MenuDialog2.builder(activity).setSingleChoiceItems(new CharSequence[]{"a", "b", "c"}, 0, null).build();
        clickRow(shown(dialog2), 2);
        assertEquals("[1]", results.toString());
        assertEquals(2, dialog2.getCheckedPosition());
    }

    private void clickRow(View view, int row) {
        RecyclerView list = view.findViewById(R.id.rv_menu_dialog);
        // The RecyclerView has no child rows until it is measured and laid out. After a fresh
        // layout at the top, getChildAt(row) matches the adapter position.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.getChildAt(row).performClick();
    }

    @Test
    public void customTextDialogShowsALeftButtonWithoutARightOne() {
        // Empty strings go to the first and last parameters and "Back" to the third; the empty
        // right label must hide btn_right, while "Back" keeps btn_left visible.
        CustomTextDialog dialog = CustomTextDialog.Companion.newBuilder().setParams("", "Sure?", "Back", "").build();
        // This dialog is shown into android.R.id.content through the fragment manager, not through
        // the show(activity) that shown() uses.
        dialog.show(android.R.id.content, activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.btn_left).getVisibility());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.btn_right).getVisibility());
    }
}
