/*
 * Lists album folders as rows, each showing a cover image, the folder name and the image count,
 * and highlights the chosen row. The caller fills mAlbumFolders, and selectedIndex marks the
 * highlighted row. A click moves the highlight, reports the folder and its index to the
 * FolderItemListener, and then redraws every row so the old highlight is cleared. Row colors are
 * loaded in onCreateViewHolder, so they are always set before any bind uses them.
 */
package com.image.select.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.image.select.R
import com.image.select.bean.AlbumFolder
import com.image.select.listener.FolderItemListener

/**
 * 描述：文件夹目录列表适配器 Adapter
 *  */
class FolderAdapter(val context: Context, val requestManager: RequestManager, val onFolderItemListener: FolderItemListener) : BaseRecyclerAdapter<AlbumFolder>(context) {

    /**
     * Filled by the caller; the adapter only reads it.
     */
    var mAlbumFolders = ArrayList<AlbumFolder>()
    /**
     * Starts at 0, so the first folder is highlighted before any click.
     */
    private var selectedIndex = 0

    var selectedColor = 0
    var normalColor = 0

    override fun getItemCount(): Int {
        // Both branches give the list size.
        return if (mAlbumFolders.isEmpty()) 0 else mAlbumFolders.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Colors are resolved each time a holder is created.
        selectedColor = ContextCompat.getColor(parent.context, R.color.baselib_divider)
        normalColor = ContextCompat.getColor(parent.context, R.color.white)

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_album_folder_list, parent, false)

        return FolderViewHolder(itemView)
    }

    inner class FolderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun onBindWithPayloads(position: Int, payloads: List<Any>?) {}

        override fun bind(position: Int) {
            val albumFolder = mAlbumFolders[position]

            // The cover is the folder's first image; an empty folder loads no cover.
            if (albumFolder.getImages().size > 0) {
                val imageInfo = albumFolder.getImages()[0]
                requestManager
                    .load(imageInfo.getPath())
                    .centerCrop()
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .into(itemView.findViewById<ImageView>(R.id.iv_cover))
            }
            itemView.findViewById<TextView>(R.id.tv_floder_name).text = albumFolder.getName()
            itemView.findViewById<TextView>(R.id.tv_folder_size).text = albumFolder.getImages().size.toString() + "张"
            // Both branches set a color so that a recycled row does not keep a highlight from
            // another position.
            if (selectedIndex == position) {
                itemView.setBackgroundColor(selectedColor)
            } else {
                itemView.setBackgroundColor(normalColor)
            }
        }

        override fun onItemClick(v: View?, position: Int) {
            // Highlights the tapped row at once, before the full refresh below.
            itemView.setBackgroundColor(selectedColor)
            selectedIndex = position
            onFolderItemListener.onFolderItemClick(mAlbumFolders[position], position)
            // A full refresh is needed because the previously highlighted row must also go back to
            // the normal color.
            notifyDataSetChanged()
        }
    }
}
