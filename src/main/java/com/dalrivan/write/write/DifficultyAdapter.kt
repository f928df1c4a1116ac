/*
 * Shows WriteLibraryDifficulty items in a list and highlights every row whose level equals the
 * stored selected level. selectLevel records that level and may redraw all rows at once. Each
 * row's bind compares its item's level against the stored value to choose between the selected and
 * normal backgrounds. A click passes the item and its position to the adapter's
 * onItemClickListener.
 */
package com.dalrivan.write.write

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.zenlenix.widgets.BaseRecyclerViewHolder
import com.dalrivan.write.R
import kotlinx.android.synthetic.main.layout_item_write_library_difficulty.view.*

class DifficultyAdapter(context: Context) : BaseRecyclerAdapter<WriteLibraryDifficulty>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return DifficultyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_item_write_library_difficulty, parent, false)
        )
    }

    // Starting at 0 means an item with level 0 shows as selected before selectLevel is ever
    // called.
    private var mSelectedLevel = 0

    // With notify false, only rows bound later see the new level, so already visible rows keep
    // their old highlight until something rebinds them.
    fun selectLevel(selectedLevel: Int, notify: Boolean) {
        mSelectedLevel = selectedLevel
        if (notify) {
            notifyDataSetChanged()
        }
    }

    inner class DifficultyViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

        override fun bind(position: Int) {
            val model = getItem(position)
            itemView.tv_text.text = model.text

            // The selected state set here also decides which background is applied just below.
            itemView.tv_text.isSelected = model.level == mSelectedLevel
            if (itemView.tv_text.isSelected) {
                itemView.tv_text.setBackgroundResource(R.drawable.bg_image_write_library_difficulty_menu_selected)
            } else {
                itemView.tv_text.setBackgroundResource(R.drawable.bg_image_write_library_difficulty_menu)
            }

        }

        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            val data = getItem(position)
            onItemClickListener?.onItemClick(data, position)
        }

    }
}
