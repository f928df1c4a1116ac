/*
 * Shows a full-screen pager over the images passed in and keeps the title counter and the check
 * box in step with the current page. A check is written straight into the ImageInfo of the list
 * this screen received. That list was unparcelled from the Intent, so the change leaves this
 * screen only through the ImageSelection event on the default EventBus.
 */
package com.image.select.album

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.image.select.BaseActivity
import com.image.select.R
import com.image.select.album.widget.MyViewPager
import com.image.select.batchimport.ImageSelection
import com.image.select.bean.ImageInfo
import org.greenrobot.eventbus.EventBus

/**
 * Pages through one day's images of the batch import (KEY_IMAGES, from KEY_POSITION). Checking an
 * image posts an ImageSelection with its position and the day's "itemposition".
 */
class AlbumDetailActivity : BaseActivity() {

    companion object {
        const val KEY_IMAGES = "images"
        const val KEY_POSITION = "position"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_detail)
        val images = intent.getParcelableArrayListExtra<ImageInfo>(KEY_IMAGES)
        // The day's row in the batch import list, sent in each event so that it names both the day
        // and the image within it.
        val itemPosition = intent.getIntExtra("itemposition", 0)
        val pager = findViewById<MyViewPager>(R.id.vp_album_detail)
        val checkBox = findViewById<CheckBox>(R.id.cb_album_detail)
        val requestManager = Glide.with(this)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            // Each page's object is its ImageView itself, so an identity check matches a page to
            // its view.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                // fitCenter shows the whole image inside the page, scaled to fit.
                requestManager.load(images[position].path).fitCenter().into(imageView)
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.tv_album_detail_title).text = "${position + 1}/${images.size}"
                // The check box follows the page's own flag, so it shows whatever was last set on
                // that image.
                checkBox.isChecked = images[position].isSelected
            }
        }
        pager.addOnPageChangeListener(pageListener)
        pager.currentItem = intent.getIntExtra(KEY_POSITION, 0)
        // Page 0 raises no page change, so the first page is shown by hand.
        pageListener.onPageSelected(pager.currentItem)
        checkBox.setOnClickListener {
            // When the click handler runs, isChecked already holds the toggled value, and
            // currentItem is the page on screen, so the flag and the event both name the image
            // shown.
            images[pager.currentItem].isSelected = checkBox.isChecked
            EventBus.getDefault().post(ImageSelection(pager.currentItem, itemPosition, checkBox.isChecked))
        }
    }
}
