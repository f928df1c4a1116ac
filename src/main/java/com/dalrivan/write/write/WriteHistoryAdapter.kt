/*
 * Lists WriteHistoryDate rows showing a date and a whole-number score, with exactly one row
 * selected, starting at the first. Tapping another row moves the selection, informs the listener
 * and rebinds all rows.
 */
package com.dalrivan.write.write

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.dalrivan.write.R
import com.dalrivan.write.util.CommonUtil
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class WriteHistoryAdapter(val context: Context) :
    BaseRecyclerAdapter<WriteHistoryDate>(context) {

    /**
     * Starts at 0, so the first row is selected before any tap.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return WriteHistoryViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_item_write_history_date, parent, false)
        )
    }

    inner class WriteHistoryViewHolder(itemView: View) :
        BaseViewHolder(itemView) {

        override fun bind(position: Int) {
            val dataItem: WriteHistoryDate = getItem(position)

            val dateTextView: TextView = itemView.findViewById<TextView>(R.id.tv_date)
            dateTextView.text = dataItem.date
            // toInt truncates, so 79.9 shows as 79.
            val score: Int = dataItem.score.toInt()
            val scoreTextView: TextView = itemView.findViewById<TextView>(R.id.tv_score)
            scoreTextView.text = score.toString()
            val isSelected = selectedPosition == position
            itemView.isSelected = isSelected
            scoreTextView.isSelected = isSelected
            // Activated flags a low score on unselected rows only: a score of 79 is activated
            // unless its row is selected, while 80 never is.
            scoreTextView.isActivated = !isSelected && score < 80
        }

        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            // Tapping the selected row again does nothing, and rapid repeat taps are dropped.
            if (position == selectedPosition) {
                return
            }
            if (CommonUtil.isRapidTap()) return
            val dataItem: WriteHistoryDate = getItem(position)
            // The selection is updated before the listener runs, and notifyDataSetChanged rebinds
            // the old and new rows.
            selectedPosition = position
            onItemClickListener?.onItemClick(dataItem, position)
            notifyDataSetChanged()
        }
    }
}
