/*
 * Shows one group's images as grid cells whose height is a third of the display width, loading
 * each path with Glide into a cell with a check box and a mask. Tapping the check box flips the
 * ImageInfo's isSelected in place, redraws that cell and reports whether every image is now
 * selected. Tapping elsewhere on the cell reports its position and view. setData only swaps the
 * list reference, so the caller must notify after it.
 */
package com.image.select.batchimport

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.image.select.R
import com.image.select.bean.ImageInfo

class ImageGridAdapter
constructor(private val mContext: Context,
            private var mDataList: List<ImageInfo> ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnImageSelectListener?=null
    private val requestManager: RequestManager
    // Cell height in pixels, computed once when the adapter is built.
    private val itemHeight: Int

    interface OnImageSelectListener {
        /**
         * 选中状态切换
         *
         * @param isAllSelected
         * 选中的图片是否已经塞满了
         */
        fun onSelectChanged(isAllSelected: Boolean)

        fun onImageClick(position: Int,view:View)
    }

    init {
        // Three matches the span count of the GridLayoutManager that BatchImportAdapter gives this
        // grid.
        itemHeight = computeItemHeight(3)
        requestManager = Glide.with(mContext)
    }

    // True for an empty list, since no unselected image is found.
    val isAllSelected: Boolean
        get() {
            for (imageInfo in mDataList) {
                if (!imageInfo.isSelected) {
                    return false
                }
            }
            return true
        }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createImageViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindImageViewHolder(holder as ImageViewHolder, position)
    }

    fun setOnImageSelectListener(listener:OnImageSelectListener) {
        this.listener = listener
    }

    fun setData(list:List<ImageInfo>) {
        this.mDataList = list
    }

    // Divides the whole display width, not the list's width, by the column count with integer
    // division; a 1080 px display and 3 columns give 360.
    private fun computeItemHeight(column: Int): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels / column
    }

    fun createImageViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_image_grid, parent, false)
        // Sets the inflated cell's height to the computed value so every cell has the same height.
        rootView.layoutParams.height = itemHeight
        return ImageViewHolder(rootView)
    }

    fun bindImageViewHolder(holder: ImageViewHolder, position: Int) {
        val imageInfo = mDataList[position]
        holder.checkBox.isChecked = imageInfo.isSelected
        // The mask is 0.5 opaque for a selected image and 0.1 otherwise; the same placeholder is
        // shown while loading and on error.
        holder.mask.alpha = if (imageInfo.isSelected) 0.5f else 0.1f
        requestManager.load(imageInfo.path).placeholder(R.drawable.place_holder).error(R.drawable.place_holder).into(holder.imageView)
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mask: View
        var checkBox: CheckBox
        var imageView: ImageView

        init {
            imageView = itemView.findViewById<View>(R.id.iv_image) as ImageView
            mask = itemView.findViewById(R.id.mask)
            mask.alpha = 0.1f

            checkBox = itemView.findViewById<View>(R.id.cb_checkbox) as CheckBox

            checkBox.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Read on click so a recycled holder acts on the item it shows now.
                    val position = layoutPosition
                    val imageInfo = mDataList[position]
                    imageInfo.isSelected = !imageInfo.isSelected
                    notifyItemChanged(position)
                    if (listener != null) {
                        // Reports the state after the flip, letting the outer row update its group
                        // flag.
                        listener!!.onSelectChanged(isAllSelected)
                    }
                }
            })

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (listener != null) {
                        listener!!.onImageClick(layoutPosition,v)
                    }
                }
            })
        }
    }
}
