/*
 * Displays one image, named by a URL string passed as EXTRA_IMAGE_URL, in a zoomable PhotoView.
 * The companion start helper builds that Intent and launches the activity from any Context.
 * onCreate shows a LoadingView, loads the URL through Glide with a 0.2-scale thumbnail first, and
 * hides the loading view once the image is ready or the load fails. A tap on the photo is routed
 * to onBackPressed, so tapping closes the screen.
 */
package com.image.select.album

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.zenlenix.widgets.LoadingView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.githang.statusbar.StatusBarCompat
import com.image.select.BaseActivity
import com.image.select.R

import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

class SingleImagePreviewActivity : BaseActivity() {

  private lateinit var photoViewAttacher: PhotoViewAttacher

  companion object {
    const val EXTRA_IMAGE_URL = "extra_image_url"
    /**
     * Builds an explicit Intent for this activity carrying the URL, then starts it from the given
     * context.
     */
    fun start(context: Context, url: String) {
      Intent().apply {
        setClass(context, SingleImagePreviewActivity::class.java)
        putExtra(EXTRA_IMAGE_URL, url)
      }.run {
        context.startActivity(this)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_album_preview_single)
    StatusBarCompat.setTranslucent(window, true)
    val url = intent.getStringExtra(EXTRA_IMAGE_URL)
    requestManager = Glide.with(this)
    photoViewAttacher = PhotoViewAttacher(findViewById<PhotoView>(R.id.photoView))
    photoViewAttacher.setOnPhotoTapListener(ExitOnTapListener())
    // The result stays 0 (RESULT_CANCELED); nothing in this activity sets another.
    setResult(0)
    findViewById<LoadingView>(R.id.loading_view).showLoading()
    requestManager.load(url).fitCenter()
      .thumbnail(0.2F).listener(object : RequestListener<Drawable> {


        private fun hideLoading(
          drawable: Drawable?,
          model: Any?,
          target: Target<Drawable>?,
          dataSource: DataSource?,
          isFirstResource: Boolean
        ): Boolean {
          findViewById<LoadingView>(R.id.loading_view).hideLoading()
          // Returning false lets Glide still place the image into the PhotoView.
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
          findViewById<LoadingView>(R.id.loading_view).hideLoading()
          // Hides the loading view on failure too, so the spinner does not stay up after a failed
          // load.
          return false
        }
      }).into(findViewById<PhotoView>(R.id.photoView))

  }


  private lateinit var requestManager: RequestManager
  /**
   * Tracks whether the title and bottom bars are hidden; toggleChrome chooses between hideChrome
   * and showChrome by its value.
   */
  private var isChromeHidden :Boolean = false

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

  private inner class ExitOnTapListener : PhotoViewAttacher.OnPhotoTapListener {


    override fun onPhotoTap(view: View, x: Float, y: Float) {
      // Tapping the photo closes the screen through the normal back handling.
      onBackPressed()
    }

  }



  override fun onDestroy() {
    super.onDestroy()
  }
}
