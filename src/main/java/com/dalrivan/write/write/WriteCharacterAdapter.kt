/*
 * Shows Calligraphy items in a grid where positions 0, 7, 14 and so on are index cells and every
 * other position is a character cell. Character cells are styled from one adapter-wide state set
 * through updateKeyword. When that state is new or not started, each item's own wrong or finished
 * flag decides the style instead. A non-empty keyword masks every character cell whose word
 * differs from it. Clicks on index cells are not passed on to the listener.
 */
package com.dalrivan.write.write

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlenix.net.response.Calligraphy
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.dalrivan.write.R

class WriteCharacterAdapter(context: Context) :
    BaseRecyclerAdapter<Calligraphy>(context) {

    companion object {
        private const val TYPE_INDEX = 1
        private const val TYPE_CHARACTER = 2
        private const val MAX_COLUMNS = 6

        /**
         * State codes passed in through updateKeyword; STATE_NEW and STATE_NOT_STARTED share one
         * branch in bind, so both defer to the per-item flags.
         */
        private const val STATE_NOT_STARTED = -1
        private const val STATE_DONE = 2
        private const val STATE_NEW = 0
        private const val STATE_WRONG = 1
    }

    /**
     * Only swaps the backing list; rows show the new items once the caller refreshes the adapter.
     */
    override fun setData(list: List<Calligraphy>) {
        mData = list
    }

    /**
     * Applies to all character cells at once, not per item.
     */
    private var state = STATE_NEW

    /**
     * An empty keyword turns masking off for every cell.
     */
    private var keyword = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var layoutView: View
        // Any view type other than TYPE_INDEX gets the character layout.
        if (viewType != TYPE_INDEX) {
            layoutView = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_write_library_character, parent, false)
        } else {
            layoutView = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_write_library_character_index, parent, false)
        }
        return CharacterViewHolder(layoutView, viewType)
    }

    /**
     * The index cell repeats every seven positions: position 0 or 7 gives TYPE_INDEX, while
     * positions 1 to 6 give TYPE_CHARACTER.
     */
    override fun getItemViewType(position: Int): Int {
        if (position % 7 == 0) {
            return TYPE_INDEX
        }
        return TYPE_CHARACTER
    }

    inner class CharacterViewHolder(itemView: View, val viewType: Int) :
        BaseViewHolder(itemView) {

        /**
         * Index and character cells both read the item's word; only character cells get state
         * styling and the mask.
         */
        override fun bind(position: Int) {
            val itemData: Calligraphy = getItem(position)
            if (viewType == TYPE_INDEX) {
                val indexTextView: TextView =
                    itemView.findViewById<TextView>(R.id.tv_index)
                indexTextView.text = itemData.word
            } else {
                val textViewWordText: TextView =
                    itemView.findViewById<TextView>(R.id.tv_text)
                textViewWordText.text = itemData.word
                when (state) {
                    // Sets the unfinished look first, so an item that is neither wrong nor
                    // finished keeps it. A wrong item overrides it before a finished one is
                    // checked.
                    STATE_NEW, STATE_NOT_STARTED -> {
                        itemView.findViewById<TextView>(R.id.tv_text)
                            .setBackgroundResource(R.drawable.bg_image_write_unfinished)
                        itemView.findViewById<TextView>(R.id.tv_text)
                            .setTextColor(Color.parseColor("#575757"))
                        if (itemData.isWrong()) {
                            itemView.findViewById<TextView>(R.id.tv_text)
                                .setBackgroundResource(R.drawable.bg_image_write_wrong)
                            itemView.findViewById<TextView>(R.id.tv_text)
                                .setTextColor(Color.parseColor("#F94443"))
                        } else if (itemData.isFinished()) {
                            itemView.findViewById<TextView>(R.id.tv_text)
                                .setBackgroundResource(R.drawable.bg_image_write_normal)
                            itemView.findViewById<TextView>(R.id.tv_text)
                                .setTextColor(Color.parseColor("#575757"))
                        }
                    }
                    // Every character cell looks wrong here, whatever its own flags say.
                    STATE_WRONG -> {
                        itemView.findViewById<TextView>(R.id.tv_text)
                            .setBackgroundResource(R.drawable.bg_image_write_wrong)
                        itemView.findViewById<TextView>(R.id.tv_text)
                            .setTextColor(Color.parseColor("#F94443"))
                    }
                    STATE_DONE -> {
                        itemView.findViewById<TextView>(R.id.tv_text)
                            .setBackgroundResource(R.drawable.bg_image_write_normal)
                        itemView.findViewById<TextView>(R.id.tv_text)
                            .setTextColor(Color.parseColor("#575757"))
                    }
                }
                // Both branches set the visibility explicitly because recycled views keep the mask
                // state of the item they showed last. For example, with keyword set, a cell
                // showing that same word stays unmasked and all others are masked.
                if (keyword.isNotEmpty() && itemData.word != keyword) {
                    val maskView: View = itemView.findViewById<View>(R.id.mask)
                    maskView.visibility = View.VISIBLE
                } else {
                    val maskView: View = itemView.findViewById<View>(R.id.mask)
                    maskView.visibility = View.INVISIBLE
                }
            }
        }

        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            // The base handler still runs for index cells, but the listener only ever receives
            // character items.
            if (viewType == TYPE_INDEX) return
            val itemData: Calligraphy = getItem(position)
            onItemClickListener?.onItemClick(itemData, position)
        }
    }

    /**
     * Stores the values without notifying; cells pick them up the next time they are bound.
     */
    fun updateKeyword(word: String, state: Int) {
        keyword = word
        this.state = state
    }
}
