/*
 * Shows a swipeable full-screen gallery of the ImageInfo list passed in the launching Intent,
 * starting at the given position, and can let the user mark pictures for deletion. onCreate copies
 * each picture's path into srcImageArray under its original index, then wires PreviewAdapter into
 * the pager. The adapter holds the same list object as imageInfos, so removals shrink both. Each
 * page loads its path through Glide behind a progress bar, and a tap on the photo toggles the
 * title and bottom bars through ChromeToggleListener. Deletions record original indices in
 * deleteList, which finishWithResult returns as EXTRA_DELETE_LIST with RESULT_OK when it is not
 * empty.
 */
package com.image.select.album

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenlenix.dialog.CommonDialog
import com.zenlenix.widgets.PreviewPageTransformer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.githang.statusbar.StatusBarCompat
import com.image.select.BaseActivity
import com.image.select.R
import com.image.select.album.widget.MyViewPager
import com.image.select.bean.ImageInfo

import java.util.Locale

import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

class ImagePreviewActivity : BaseActivity(), ViewPager.OnPageChangeListener, View.OnClickListener {

  /**
   * Created in onCreate from Glide.with(this) and shut down in onDestroy; every page load goes
   * through it.
   */
  private lateinit var requestManager: RequestManager
  private var imageInfos = arrayListOf<ImageInfo>()
  /**
   * True while the title and bottom bars are gone; hideChrome and showChrome keep it in step with
   * their visibility.
   */
  private var isChromeHidden = false
  private var currentPosition = 0
  /**
   * Maps each picture's index in the list as first received to its path; it is not changed after
   * onCreate, so its keys stay valid after pages are removed.
   */
  private lateinit var srcImageArray: SparseArray<String>
  /**
   * Original indices (keys of srcImageArray) of pictures the user has deleted, in the order they
   * were deleted.
   */
  private var deleteList = arrayListOf<Int>()

  companion object {
    const val EXTRA_PREVIEW_TYPE = "extra_preview_type"
    const val EXTRA_IMAGE_LIST = "extra_image_list"
    const val EXTRA_CURRENT_POSITION = "extra_current_position"
    const val EXTRA_DELETE_LIST = "extra_delete_list"
    // Values of EXTRA_PREVIEW_TYPE: TYPE_HIDE_DELETE, the default when the extra is absent, hides
    // the delete button, and any other value shows it and makes it clickable.
    const val TYPE_HIDE_DELETE = 0
    const val TYPE_SHOW_DELETE = 1
  }

  private lateinit var adapter: PreviewAdapter
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_album_preview)
    StatusBarCompat.setTranslucent(window, true)
    imageInfos = intent.getParcelableArrayListExtra(EXTRA_IMAGE_LIST)
    currentPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0)
    val previewType = intent.getIntExtra(EXTRA_PREVIEW_TYPE, TYPE_HIDE_DELETE)
    // Example: three infos with paths a, b, c give keys 0→a, 1→b, 2→c.
    srcImageArray = SparseArray(imageInfos.size)
    val size = imageInfos.size
    for (i in 0 until size) {
      val info = imageInfos[i]
      srcImageArray.put(i, info.path)
    }
    val backView = findViewById<ImageView>(R.id.iv_preview_back)
    backView.setOnClickListener(this)
    if (previewType == TYPE_HIDE_DELETE) {
      val deleteView = findViewById<TextView>(R.id.iv_preview_delete)
      deleteView.visibility = View.GONE
    } else {
      val deleteView = findViewById<TextView>(R.id.iv_preview_delete)
      deleteView.visibility = View.VISIBLE
      deleteView.setOnClickListener(this)
    }
    requestManager = Glide.with(this)
    adapter = PreviewAdapter(imageInfos)
    findViewById<MyViewPager>(R.id.preview_viewpager).adapter = adapter
    findViewById<MyViewPager>(R.id.preview_viewpager).addOnPageChangeListener(this)
    findViewById<MyViewPager>(R.id.preview_viewpager).setPageTransformer(true, PreviewPageTransformer())
    // Keeps one page on each side of the current one built, so neighbours are ready before a
    // swipe.
    findViewById<MyViewPager>(R.id.preview_viewpager).offscreenPageLimit = 1
    findViewById<MyViewPager>(R.id.preview_viewpager).currentItem = currentPosition
    updateTitle()
    // The result stays 0 (RESULT_CANCELED) unless finishWithResult replaces it after a deletion.
    setResult(0)
  }

  override fun onPageScrollStateChanged(state: Int) {}
  override fun onPageScrolled(
    position: Int, positionOffset: Float,
    positionOffsetPixels: Int
  ) {
    // hide the title and bottom bars as soon as the user starts swiping
    if (positionOffset > 0 && !isChromeHidden) {
      hideChrome()
    }
  }

  override fun onPageSelected(position: Int) {
    currentPosition = position
    updateTitle()
  }

  override fun onClick(v: View?) {
    if (v == null) return
    if (v.id == R.id.iv_preview_back) {
      finishWithResult()
    } else if (v.id == R.id.iv_preview_delete) {
      CommonDialog.with(this)
        .setTitleText("提示").setMessage("将删除这张照片").setPositiveButton(
          "确定"
        ) { dialog, _ ->
          dialog.dismiss()
          // Looks up the shown picture's path in srcImageArray to recover its original index; e.g.
          // with originals 0..4 and original 1 already removed, pager position 1 shows original 2,
          // so key 2 is recorded.
          val indexOfValue = srcImageArray.indexOfValue(adapter.getItem(currentPosition).path)
          val keyAt = srcImageArray.keyAt(indexOfValue)
          deleteList.add(keyAt)
          // The last picture leaves the screen rather than empty the pager.
          if (adapter.count == 1) {
            finishWithResult()
            return@setPositiveButton
          }
          // Removing from the adapter also removes from imageInfos, because both refer to the same
          // list, so the title total drops by one.
          adapter.removeItem(currentPosition)
          // The pager may have clamped its current item when the count shrank, so the position is
          // read back rather than kept.
          currentPosition = findViewById<MyViewPager>(R.id.preview_viewpager).currentItem
          updateTitle()
        }.setNegativeButton("取消", null).build().show(this)
    }

  }

  /**
   * Feeds the pager from a mutable list, inflating a fresh item view for each page it builds.
   */
  inner class PreviewAdapter : PagerAdapter {

    val data: ArrayList<ImageInfo>
    private val inflater: LayoutInflater =
      layoutInflater

    constructor(data: ArrayList<ImageInfo>) {
      this.data = data
    }

    fun removeItem(position: Int) {
      data.removeAt(position)
      notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    /**
     * Builds one page: inflates the item layout, attaches zoom and tap handling, shows the
     * progress bar, and starts a Glide load that first shows a 0.2-scale thumbnail and then the
     * full image fitted inside the view.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val view = inflater.inflate(R.layout.item_image_preview, container, false)
      val photoView = view.findViewById<View>(R.id.preview_photoview) as PhotoView
      val bar = view.findViewById<View>(R.id.loading_bar) as ProgressBar
      // The activity field is assigned here on each page build, so it refers to the attacher of
      // the most recently built page.
      photoViewAttacher = PhotoViewAttacher(photoView)
      photoViewAttacher.setOnPhotoTapListener(ChromeToggleListener())
      val path = data[position].path
      bar.visibility = View.VISIBLE
      requestManager.load(path).fitCenter()
        .thumbnail(0.2F).listener(object : RequestListener<Drawable> {


          private fun hideLoading(
            drawable: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
          ): Boolean {
            bar.visibility = View.GONE
            // Returning false lets Glide go on to put the image into the PhotoView as usual.
            return false
          }

          override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
          ): Boolean {
            return hideLoading(resource, model, target, dataSource, isFirstResource)
          }

          override fun onLoadFailed(
            exception: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
          ): Boolean {
            bar.visibility = View.GONE
            // Returning false leaves the failure to Glide's normal handling; only the progress bar
            // is hidden.
            return false
          }
        }).into(photoView)
      container.addView(view)
      return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      // Page objects are the views themselves, matching the identity check in isViewFromObject.
      container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
      return view === obj
    }

    fun getItem(position: Int) :ImageInfo{
      return data[position]
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged rebuild all live pages, so after
     * removeItem no page keeps showing a removed picture.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

  }



  private lateinit var photoViewAttacher: PhotoViewAttacher

  private fun updateTitle() {
    // Shows a 1-based position over the current list size, e.g. position 2 of five pictures gives
    // 3/5, and after one deletion 3/4.
    val s = String.format(Locale.CHINA, "%d/%d", currentPosition + 1, imageInfos.size)
    findViewById<TextView>(R.id.tv_preview_title).text = s
  }

  private fun toggleChrome() {
    if (!isChromeHidden) {
      hideChrome()
    } else {
      showChrome()
    }
  }

  private fun hideChrome() {
    isChromeHidden = true
    // Hide all the fancy UI chrome
    findViewById<RelativeLayout>(R.id.rl_preview_title).visibility = View.GONE
    findViewById<RelativeLayout>(R.id.rl_preview_bottom).visibility = View.GONE
  }

  private fun showChrome() {
    isChromeHidden = false
    findViewById<RelativeLayout>(R.id.rl_preview_title).visibility = View.VISIBLE
    findViewById<RelativeLayout>(R.id.rl_preview_bottom).visibility = View.VISIBLE
  }

  private inner class ChromeToggleListener : PhotoViewAttacher.OnPhotoTapListener {
    override fun onPhotoTap(view: View, x: Float, y: Float) {
      toggleChrome()
    }
  }

  /**
   * With no deletions the activity finishes with the result set in onCreate; otherwise it returns
   * the original indices with RESULT_OK.
   */
  private fun finishWithResult() {
    if (deleteList.size == 0) {
      finish()
      return
    }
    val intent = Intent()
    intent.putIntegerArrayListExtra(
      EXTRA_DELETE_LIST, deleteList
    )
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  /**
   * Routes the system back press through finishWithResult, so deletions are reported the same way
   * as from the back button.
   */
  override fun onBackPressed() {
    finishWithResult()
  }

  override fun onDestroy() {
    super.onDestroy()
    // imageInfos is the adapter's list, so this empties it too; Glide's memory cache is then
    // cleared before the request manager is told to stop.
    imageInfos.clear()
    val get = Glide.get(applicationContext)
    get.clearMemory()
    requestManager.onDestroy()
  }
}
