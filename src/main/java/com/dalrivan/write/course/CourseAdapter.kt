/*
 * Shows a list of CourseData as inflated course rows. Each holder loads the item's image through
 * Glide from an absolute URL, with a placeholder until it arrives, and shows the title. Item
 * clicks pass the clicked data and position to the adapter's listener.
 */
package com.dalrivan.write.course

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.Glide
import com.shehuan.niv.NiceImageView
import com.dalrivan.write.R
import com.dalrivan.write.util.CommonUtil
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class CourseAdapter(context: Context) : BaseRecyclerAdapter<CourseData>(context) {
    private var layoutParams1: ViewGroup.LayoutParams? = null
    private var layoutParams2: ViewGroup.LayoutParams? = null
    private var layoutParams3: ViewGroup.LayoutParams? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_course, parent, false)
        return CourseViewHolder(view)
    }

    inner class CourseViewHolder(itemView: View) : BaseViewHolder(itemView) {

        override fun bind(position: Int) {
            // Holders are rebound when recycled, so every view here is set again from the item at
            // this position.
            val data = getItem(position)
            val imgItem = itemView.findViewById<NiceImageView?>(R.id.iv_main)
            imgItem?.let {
                Glide.with(context)
                    .load(CommonUtil.toAbsoluteUrl(data.image))
                    .placeholder(R.drawable.ic_default_169)
                    .into(it)
            }
            itemView.findViewById<TextView>(R.id.tv_name)?.text = data.title
        }

        override fun onItemClick(anchorView: View?, position: Int) {
            super.onItemClick(anchorView, position)
            val dto = getItem(position)
            // The listener is optional; with none set, a click goes no further than the base
            // handling.
            onItemClickListener?.onItemClick(dto, position)
        }
    }
}
