/*
 * Shows image groups in an outer list, one row per BatchImageInfo with a formatted date, a
 * select-all button and a nested three-column ImageGridAdapter holding that group's images.
 * Selection is kept in two places: each ImageInfo's isSelected flag and a per-group "whole group
 * checked" flag in mAllCheckedArray. The row button changes a whole group through toggleItem, and
 * the inner grid reports single-image changes through its listener; both paths update the group
 * flag, redraw the row and report the new total to BatchSelectListener. setData must run before
 * any binding or counting, because mAllCheckedArray is lateinit and only created there.
 */
package com.image.select.batchimport

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zenlenix.device.TimeUtil
import com.zenlenix.widgets.decoration.GridItemDecoration
import com.image.select.R
import com.image.select.bean.ImageInfo

class BatchImportAdapter
constructor(private val mContext: Context,
            private var mDataList:ArrayList<BatchImageInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // One flag per group, keyed by row index; true when every image in that group is selected, and
    // it decides the button label and how getCheckedCount counts the group.
    private lateinit var mAllCheckedArray:SparseBooleanArray //标记整组是否全选了
    var listener:BatchSelectListener?=null

    interface BatchSelectListener {
        fun onItemImageClick(groupPosition: Int, imagePosition: Int,view:View)
        fun onCheckedCountChanged(count: Int)
    }

    // Loops over the flag array's indices, which setData makes equal to the list size; a fully
    // checked group adds its whole size, otherwise its selected images are counted one by one, so
    // groups of 4 (all checked) and 5 (2 selected) give 6.
    fun getCheckedCount():Int {
        var checkedCount = 0
        for (i in 0 until mAllCheckedArray.size()) {
            val batchImageInfo = mDataList[i]
            if (mAllCheckedArray.get(i)) {
                checkedCount += batchImageInfo.images!!.size
            } else {
                for (imageInfo in batchImageInfo.images!!) {
                    if (imageInfo.isSelected) {
                        checkedCount++
                    }
                }
            }
        }
        return checkedCount
    }

    // Collects every group with at least one selected image; groups with none are left out.
    fun getSelectedData() : ArrayList<BatchImageInfo> {
        val selectList = ArrayList<BatchImageInfo>()
        for (i in 0 until mDataList.size) {
            val batchImageInfo = mDataList[i]
            // A fully checked group is added as it is, with all its images.
            if (mAllCheckedArray.get(i)) {//整组全部选中，不需要以下流程
                selectList.add(batchImageInfo)
            } else {
                val images = ArrayList<ImageInfo>()
                for (imageInfo in batchImageInfo.images!!) {
                    if (imageInfo.isSelected) {
                        images.add(imageInfo)
                    }
                }

                if (images.size > 0) {
                    // Replaces the group's own images list with the selected subset, so the group
                    // in mDataList keeps only those images afterwards.
                    batchImageInfo.images = images
                    selectList.add(batchImageInfo)
                }
            }
        }

        return selectList
    }

    fun setBatchListener(listener:BatchSelectListener) {
        this.listener = listener
    }

    // Rebuilds the flag array with every group unchecked; the images' own isSelected flags are
    // left as they are and no redraw is requested here.
    fun setData(dataList:ArrayList<BatchImageInfo>) {
        this.mDataList = dataList
        this.mAllCheckedArray = SparseBooleanArray(dataList.size)

        for (i in 0 until dataList.size) {
            mAllCheckedArray.put(i, false)
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createDateViewHolder(parent,viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindDateViewHolder(holder as DateViewHolder,position)
    }

    fun createDateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_import, parent, false)
        return DateViewHolder(view)
    }

    fun bindDateViewHolder(holder: DateViewHolder, position: Int) {
        val batchImageInfo = mDataList[position]
        // The timestamp is scaled by 1000 before it is formatted.
        val date = TimeUtil.formatDate(batchImageInfo.timestamp * 1000)
        holder.dateView.text = date

        val imageInfos = batchImageInfo.images
        // The grid gets the group's own list, so flips in the grid change the same ImageInfo
        // objects this adapter counts.
        holder.gridAdapter.setData(imageInfos!!)
        holder.gridAdapter.notifyDataSetChanged()

        // The label switches between the cancel-all text and the select-all text based on the
        // group flag.
        if (mAllCheckedArray.get(position)) {
            holder.button.text = "取消全选"
        } else {
            holder.button.text = "全选"
        }
    }

    // Sets every image to the opposite of the old group flag and then flips the flag, so an
    // unchecked group becomes fully selected and a checked one fully cleared; the caller must
    // redraw the row.
    fun toggleItem(position:Int) {
        val dateData = mDataList[position]
        val allChecked = mAllCheckedArray.get(position)
        val images = dateData.images
        for (imageInfo in images!!) {
            imageInfo.isSelected = !allChecked
        }

        mAllCheckedArray.put(position, !allChecked)
    }

    fun getImages(groupPosition: Int):ArrayList<ImageInfo>? {
        return mDataList[groupPosition].images
    }

    // After setting one image, recomputes the group state with isGroupChecked, stores it only if
    // it changed and redraws the row so the button label follows.
    fun setImageChecked(groupPosition:Int, imagePosition:Int, checked:Boolean) {
        val dateData = mDataList[groupPosition]
        val images = dateData.images
        images!![imagePosition].isSelected = checked

        val recordAllChecked = mAllCheckedArray.get(groupPosition)
        val currentAllChecked = isGroupChecked(groupPosition)
        if (currentAllChecked != recordAllChecked) {
            mAllCheckedArray.put(groupPosition, currentAllChecked)
        }

        notifyItemChanged(groupPosition)
    }

    // Returns true for a group with no images, since the loop finds nothing unselected.
    fun isGroupChecked(outerPosition: Int):Boolean {
        val dateData = mDataList[outerPosition]
        val images = dateData.images
        for (imageInfo in images!!) {
            if (!imageInfo.isSelected) {
                return false
            }
        }

        return true
    }

    // Each holder owns its own grid adapter, created empty here and given a group's images on
    // every bind.
    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dateView: TextView
        var button: Button
        var recyclerView: RecyclerView
        var gridAdapter: ImageGridAdapter

        init {
            dateView = itemView.findViewById<View>(R.id.tv_date) as TextView
            button = itemView.findViewById<View>(R.id.btn_all_checked) as Button
            recyclerView = itemView.findViewById<View>(R.id.item_recyclerView) as RecyclerView

            // Three columns, matching the computeItemHeight(3) cell height in ImageGridAdapter.
            recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            recyclerView.addItemDecoration(GridItemDecoration(mContext))
            val imageInfos = ArrayList<ImageInfo>()
            gridAdapter = ImageGridAdapter(mContext, imageInfos)
            gridAdapter.setOnImageSelectListener(object : ImageGridAdapter.OnImageSelectListener {
                override fun onSelectChanged(isAllSelected: Boolean) {
                    // Read when the callback fires, because a recycled holder may now show a
                    // different group.
                    val groupPosition = layoutPosition
                    // The row is redrawn only when the grid's answer differs from the stored flag,
                    // which is what changes the button label.
                    if (isAllSelected != mAllCheckedArray.get(groupPosition)) {
                        mAllCheckedArray.put(groupPosition, isAllSelected)
                        notifyItemChanged(groupPosition)
                    }
                    if (listener != null) {
                        listener!!.onCheckedCountChanged(getCheckedCount())
                    }
                }

                override fun onImageClick(position: Int,view:View) {
                    if (listener != null) {
                        listener!!.onItemImageClick(layoutPosition, position,view)
                    }
                }
            })

            recyclerView.adapter = gridAdapter
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val groupPosition = layoutPosition

                    // toggleItem changes the data and notifyItemChanged rebinds the row, which
                    // pushes the changed flags into the grid.
                    toggleItem(groupPosition)
                    notifyItemChanged(groupPosition)
                    if (listener != null) {
                        listener!!.onCheckedCountChanged(getCheckedCount())
                    }
                }
            })
        }
    }

}
