/*
 * Dialog showing a single-choice list of the items from DialogParams. Builder.build() sets the
 * menu layout and passes the params as fragment arguments. bindViews gives the RecyclerView a
 * linear layout and dividers, and setData attaches an adapter over params.items with
 * params.checkedItem as the starting selection. Tapping a row stores its position in
 * checkedPosition and rebinds every row so only that radio button is checked. It then reports the
 * position to itemClickListener, and getCheckedPosition exposes the current choice.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.widgets.decoration.DividerDecoration;

/**
 * 带单选列表的弹窗
 */
public class MenuDialog2 extends CommonDialog<String, MenuDialog2> {
    /**
     * Shared by the adapter and the row click handler; it starts at 0 until setData copies
     * params.checkedItem.
     */
    private int checkedPosition = 0;
    private RecyclerView recyclerView;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        recyclerView = getCustomView().findViewById(R.id.rv_menu_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(DividerDecoration.create(getContext()));
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);
        MenuAdapter menuAdapter = new MenuAdapter(params.items);
        recyclerView.setAdapter(menuAdapter);
        checkedPosition = params.checkedItem;
    }

    /**
     * Passes the fragment's Dialog as the DialogInterface; nothing happens when no item listener
     * was set.
     */
    private void onItemClicked(int position) {
        if (getParams().itemClickListener != null) {
            getParams().itemClickListener.onClick(getDialog(), position);
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public static class Builder extends CommonBuilder {
        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public MenuDialog2 build() {
            setCustomView(R.layout.baselib_layout_dialog_menu);
            MenuDialog2 dialog = new MenuDialog2();
            dialog.setArguments(getBundle());
            return dialog;
        }
    }

    /**
     * Raw adapter type: onBindViewHolder casts to ItemHolder, which holds because createItemHolder
     * is the only place holders come from.
     */
    private class MenuAdapter extends RecyclerView.Adapter{
        private CharSequence[] items;
        MenuAdapter(CharSequence[] items){
            this.items = items;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ItemHolder) holder, position);
        }

        @NonNull
        public ItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.baselib_layout_dialog_single_choice, parent, false);
            return new ItemHolder(root);
        }

        /**
         * The radio state is set in both branches because holders are recycled, so a reused row
         * that was checked must be cleared explicitly.
         */
        public void bindItemHolder(@NonNull ItemHolder holder, int position) {
            holder.titleView.setText(items[position]);
            if (checkedPosition == position) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            // A null items array shows an empty list instead of failing.
            return items == null? 0:items.length;
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            RadioButton radioButton;

            ItemHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_dialog_single_choice_title);
                radioButton = itemView.findViewById(R.id.rb_dialog_single_choice);

                // The position is read at click time with getLayoutPosition, not captured at bind,
                // so it stays correct after rows shift.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkedPosition = getLayoutPosition();
                        // Rebinding every row unchecks the old choice. For example, with 0
                        // checked, tapping row 2 sets checkedPosition to 2, rebinding clears row 0
                        // and checks row 2, and the listener receives 2.
                        notifyDataSetChanged();
                        onItemClicked(checkedPosition);
                    }
                });

            }
        }
    }
}
