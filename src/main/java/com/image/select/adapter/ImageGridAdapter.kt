/*
 * Draws the album image grid, with an optional camera cell in front, and forwards taps and
 * checkbox changes to an ImageItemListener. Its layout follows the shared ImageSelector config.
 * When showCamera is set, every image moves one position right. The grid column count sets each
 * cell's height, and the select model decides whether checkboxes appear. Images arrive through
 * updateImageInfos, which replaces the list and redraws everything. Selection state is read from
 * each ImageInfo at bind time, and the listener's return value decides whether a new selection is
 * accepted.
 */
package com.image.select.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import com.zenlenix.device.ToastUtil
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.image.select.ImageSelector
import com.image.select.R
import com.image.select.bean.AlbumConfig
import com.image.select.bean.ImageInfo
import com.image.select.listener.ImageItemListener
import com.miroto.xlog.Logger

class ImageGridAdapter(val context: Context,
                       val mRequestManager: RequestManager, private val mImageItemListener: ImageItemListener) : BaseRecyclerAdapter<ImageInfo>(context) {

    /**
     * View type returned for image cells.
     */
    private var imageViewType: Int = 0
    /**
     * View type returned only for position 0 when showCamera is on.
     */
    private val cameraViewType: Int = 1

    /**
     * Stays empty until updateImageInfos is called.
     */
    private var mImageInfos: ArrayList<ImageInfo>  = ArrayList()

    /**
     * This is the singleton's config object, so with-calls made after construction still show up
     * here.
     */
    private var albumConfig: AlbumConfig = ImageSelector.albumConfig

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every cell.
     */
    fun updateImageInfos(imageInfos: ArrayList<ImageInfo>){
        this.mImageInfos = imageInfos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Example: a parent 1080 px wide with 4 columns gives cells 270 px tall. A parent not yet
        // measured has width 0, which gives 0-height cells.
        val itemHeight = parent.width / albumConfig.getGridColumns()
        if (viewType == imageViewType) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_image_grid, parent, false)
            itemView.layoutParams.height = itemHeight
            return ImageViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_camera, parent, false)
            itemView.layoutParams.height = itemHeight
            return CameraViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        if (mImageInfos.isNotEmpty()) {
            // Example: 10 images with the camera on gives 11 cells.
            return mImageInfos.size + if (albumConfig.getShowCamera()) 1 else 0
        }

        // With no images, only the camera cell is shown, if it is enabled.
        return if (albumConfig.getShowCamera()) {
            1
        } else {
            0
        }

    }

    override fun getItemViewType(position: Int): Int {

        Logger.e("getDataViewType,,,,, ${albumConfig.getShowCamera()} $position")

        // Position 0 is the camera cell only when showCamera is on.
        return if (albumConfig.getShowCamera() && position == 0) {
            cameraViewType
        } else imageViewType

    }

    inner class CameraViewHolder(itemView: View) : BaseViewHolder(itemView) {

        override fun onItemClick(v: View?, position: Int) {
            mImageItemListener.onCameraClick()
        }

        override fun onBindWithPayloads(position: Int, payloads: List<Any>?) {}

        override fun bind(position: Int) {}


    }

    inner class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Maps an adapter position to a list index. Example: with the camera on, position 3 reads
         * mImageInfos[2].
         */
        fun getImageInfo(position: Int): ImageInfo{
            return if (albumConfig.getShowCamera()) {
                mImageInfos[position - 1]
            } else {
                mImageInfos[position]
            }
        }

        override fun bind(position: Int) {

            val imageInfo = getImageInfo(position)

            // Checkboxes, the mask toggle and the upload badge apply only in multi-select mode.
            if (albumConfig.getSelectModel() == ImageSelector.MODE_MULTI) {
                val cbCheckbox = itemView.findViewById<CheckBox>(R.id.cb_checkbox)
                // The listener is set again on each bind, capturing this imageInfo and position,
                // so a recycled view never acts on an item it showed before.
                cbCheckbox.setOnClickListener {
                    // 选中的时候，添加到list中或者从list中移除
                    if (imageInfo.getSize().toInt() == 0){
                        ToastUtil.show(itemView.context, "图片已损坏!")
                        val cbCheckbox = itemView.findViewById<CheckBox>(R.id.cb_checkbox)
                        cbCheckbox.isChecked = false
                        return@setOnClickListener
                    }

                    // Images already uploaded cannot be picked, so the box is unchecked again.
                    if (imageInfo.isUploaded()) {
                        ToastUtil.show(itemView.context, "图片已经上传过!")
                        val cbCheckbox = itemView.findViewById<CheckBox>(R.id.cb_checkbox)
                        cbCheckbox.isChecked = false
                        return@setOnClickListener
                    }

                    // The toggle follows the ImageInfo's own selected flag, not the checkbox
                    // state.
                    if (imageInfo.isSelected()) {
                        mImageItemListener.onImageUnselected(imageInfo, position)
                        itemView.findViewById<View>(R.id.mask).alpha = 0.1f
                        itemView.findViewById<CheckBox>(R.id.cb_checkbox).isChecked = false
                    } else {
                        // The listener receives the max count and returns false when it refuses
                        // the selection.
                        if (!mImageItemListener.onImageSelected(imageInfo, albumConfig.getMaxCount(), position)) {
                            itemView.findViewById<CheckBox>(R.id.cb_checkbox).isChecked = false
                            // 选择数超过了最大数，调用notifyItemChanged刷新一下
                            this@ImageGridAdapter.notifyItemChanged(position)
                        }
                        itemView.findViewById<View>(R.id.mask).alpha = 0.5f
                        itemView.findViewById<CheckBox>(R.id.cb_checkbox).isChecked = true
                    }
                }
                // Restores the checkbox from the model on every bind, so recycled cells show the
                // right state.
                itemView.findViewById<CheckBox>(R.id.cb_checkbox).isChecked =
                    imageInfo.isSelected()
                // The mask is 0.5 alpha for selected images and 0.1 alpha otherwise.
                itemView.findViewById<View>(R.id.mask).alpha =
                    if (imageInfo.isSelected()) 0.5f else 0.1f

                val ivUploadStatus = itemView.findViewById<ImageView>(R.id.iv_upload_status)
                ivUploadStatus.visibility = if (imageInfo.isUploaded()) { View.VISIBLE } else { View.GONE }
            } else {
                // In single mode the checkbox is hidden and the mask stays at the light value.
                itemView.findViewById<CheckBox>(R.id.cb_checkbox).visibility = View.GONE
                itemView.findViewById<View>(R.id.mask).alpha = 0.1f
            }

            // The thumbnail loads in every mode.
            mRequestManager
                .load(imageInfo.getPath())
                .centerCrop()
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(itemView.findViewById<ImageView>(R.id.iv_image))
        }

        /**
         * Partial updates with payloads do nothing here.
         */
        override fun onBindWithPayloads(position: Int, payloads: List<Any>) {}

        /**
         * Maps the position the same way as getImageInfo, and passes the select model so the
         * listener can choose how to react to the tap.
         */
        override fun onItemClick(view: View, position: Int) {
            val selectPosition = if (albumConfig.getShowCamera()) {
                position - 1
            } else {
                position
            }
            mImageItemListener.onImageClick(view, selectPosition, mImageInfos[selectPosition], albumConfig.getSelectModel())
        }
    }

}
