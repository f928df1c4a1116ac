/*
 * Shows the builder's items as a tappable list inside the common dialog. MenuBuilder.build sets a
 * menu layout as the custom view. bindViews finds that layout's RecyclerView after the base class
 * has prepared the panels, and setData, after the base has added the custom view, fills the list
 * from params.items. A tap reports the item's index to the builder's item listener and then
 * dismisses the dialog.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.widgets.decoration.DividerDecoration;

@SuppressWarnings({"CanBeFinal", "WeakerAccess", "unused"})
public class MenuDialog extends CommonDialog<String, MenuDialog> {

    public static MenuDialog.MenuBuilder newBuilder(Context context) {
        return new MenuDialog.MenuBuilder(context);
    }

    private RecyclerView recyclerView;

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // getCustomView returns the view stored in params, the inflated menu layout, so its
        // RecyclerView can be found before setData places it in the panel.
        recyclerView = getCustomView().findViewById(R.id.rv_menu_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(DividerDecoration.create(getContext()));
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);
        // A new adapter is made on each setData. Null items give an empty list.
        MenuAdapter adapter = new MenuAdapter(params.items);
        recyclerView.setAdapter(adapter);
    }

    // The listener runs before dismiss, so it can still use the dialog. The dialog is dismissed
    // whether or not a listener is set.
    private void onItemClick(int index) {
        if (getParams().itemClickListener != null) {
            getParams().itemClickListener.onClick(getDialog(), index);
        }
        dismiss();
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

        private CharSequence[] items;

        MenuAdapter(CharSequence[] items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.baselib_layout_dialog_list_item, parent, false);
            return new MenuViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder menuViewHolder, int i) {
            // The position indexes items directly, so the index passed on a click matches the
            // array the builder received.
            menuViewHolder.titleView.setText(items[i]);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.length;
        }

        class MenuViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            MenuViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.list_dialog_item_title);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is the row the user tapped, which is also the index
                        // into items.
                        onItemClick(getLayoutPosition());
                    }
                });
            }
        }
    }

    // The inherited setters are typed to CommonBuilder. A chain such as
    // newBuilder(c).setTitle(t).build() still runs the override below, but its static type is
    // CommonDialog.
    public static class MenuBuilder extends CommonDialog.CommonBuilder {

        public MenuBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        public MenuDialog build() {
            // Every build sets the menu layout as the custom view, replacing any view set earlier.
            setCustomView(R.layout.baselib_layout_dialog_menu);
            MenuDialog dialog = new MenuDialog();
            dialog.setArguments(getBundle());
            return dialog;
        }
    }

}
