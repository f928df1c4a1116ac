/*
 * Drives an image picker. AlbumManager loads the folders through the loader manager, the chosen
 * folder's list feeds the grid, and the grid's adapter calls back into this activity for taps,
 * checks and the camera tile. Selection lives in two places, the manager's selected list and each
 * ImageInfo's own flag, so the select and unselect handlers update both together. Single mode ends
 * in finishWithImage, whose JPEG bytes are the result. Multi mode ends at the submit button, and
 * onDestroy clears the manager's selection.
 */
package com.image.select.album

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.image.select.AlbumManager
import com.image.select.BaseActivity
import com.image.select.ImageSelector
import com.image.select.R
import com.image.select.adapter.FolderAdapter
import com.image.select.adapter.ImageGridAdapter
import com.image.select.bean.AlbumFolder
import com.image.select.bean.ImageInfo
import com.image.select.callback.AlbumCallback
import com.image.select.listener.FolderItemListener
import com.image.select.listener.ImageItemListener
import com.zenlenix.device.ToastUtil
import java.io.ByteArrayOutputStream

/**
 * Lists the device's images by folder, with the options of ImageSelector.albumConfig. In single
 * mode a tapped image (or a photo from the camera tile) goes back to the caller as JPEG bytes
 * under EXTRA_CROP_RESULT; in multi mode the checked images go back under EXTRA_SELECTED_RESULT.
 */
class AlbumActivity : BaseActivity(), ImageItemListener, FolderItemListener {

    companion object {
        const val EXTRA_CROP_RESULT = "cropResult"
        // A picked image is decoded at a fraction of its size that brings its longer side near
        // this many pixels.
        private const val MAX_SIDE = 1024
    }

    /**
     * Taken once when the activity is constructed, so a different config object assigned to
     * ImageSelector later is not seen by this screen.
     */
    private val albumConfig = ImageSelector.albumConfig
    private lateinit var albumManager: AlbumManager
    private lateinit var imageAdapter: ImageGridAdapter
    private lateinit var folderAdapter: FolderAdapter
    /**
     * The images of the folder now shown. It is the folder's own list, not a copy, and in multi
     * mode a tap hands the whole list to the preview.
     */
    private var folderImages = ArrayList<ImageInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)
        val requestManager = Glide.with(this)
        imageAdapter = ImageGridAdapter(this, requestManager, this)
        val rvImages = findViewById<RecyclerView>(R.id.rv_album_images)
        rvImages.layoutManager = GridLayoutManager(this, albumConfig.getGridColumns())
        rvImages.adapter = imageAdapter
        folderAdapter = FolderAdapter(this, requestManager, this)
        val rvFolders = findViewById<RecyclerView>(R.id.rv_album_folders)
        rvFolders.layoutManager = LinearLayoutManager(this)
        rvFolders.adapter = folderAdapter
        // The folder name in the title opens and closes the folder list.
        findViewById<View>(R.id.tv_album_folder).setOnClickListener {
            rvFolders.visibility = if (rvFolders.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        val submit = findViewById<View>(R.id.tv_submit)
        if (albumConfig.getSelectModel() == ImageSelector.MODE_MULTI) submit.visibility = View.VISIBLE
        submit.setOnClickListener {
            // A copy, because onDestroy clears the manager's list.
            val selected = ArrayList(albumManager.getSelectedImages())
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(ImageSelector.EXTRA_SELECTED_RESULT, selected))
            finish()
        }
        // albumManager is assigned here, after the submit listener is set up; that listener reads
        // the lateinit field only when clicked, by which time it is set.
        albumManager = AlbumManager.instance
        albumManager.init(applicationContext)
        albumManager.loadAlbums(supportLoaderManager, object : AlbumCallback {
            override fun onAlbumsLoaded(albumList: ArrayList<AlbumFolder>?) {
                // A null list stops here, which leaves the grid empty and the empty notice hidden.
                albumList ?: return
                folderAdapter.mAlbumFolders = albumList
                folderAdapter.notifyDataSetChanged()
                // Opens the first folder, the one of all images, so the grid starts filled.
                // albumList[0] requires the list to hold at least one folder.
                onFolderItemClick(albumList[0], 0)
            }

            override fun onNoImages() {
                findViewById<View>(R.id.tv_album_empty).visibility = View.VISIBLE
            }
        })
    }

    override fun onFolderItemClick(albumFolder: AlbumFolder, pos: Int) {
        // Picking a folder closes the folder list, puts the folder's name in the title and swaps
        // the grid to that folder's images.
        findViewById<View>(R.id.rv_album_folders).visibility = View.GONE
        findViewById<TextView>(R.id.tv_album_folder).text = albumFolder.name
        folderImages = albumFolder.images
        imageAdapter.updateImageInfos(folderImages)
    }

    override fun onImageClick(imageView: View, position: Int, imageInfo: ImageInfo, selectModel: Int) {
        if (selectModel == ImageSelector.MODE_MULTI) {
            // In multi mode a tap previews the image among its folder's images instead of
            // returning it.
            startActivity(Intent(this, ImagePreviewActivity::class.java)
                .putParcelableArrayListExtra(ImagePreviewActivity.EXTRA_IMAGE_LIST, folderImages)
                .putExtra(ImagePreviewActivity.EXTRA_CURRENT_POSITION, position))
            return
        }
        // Decodes the bounds first, so a large photo is read at a fraction of its size.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageInfo.path, options)
        // For a 4000x3000 photo, 4000 / 1024 = 3 by integer division, and the decoder may round
        // this down to a power of two, 2. An 800x600 photo gives 0, which max raises to 1, full
        // size. An unreadable file leaves both sizes at -1, giving 1, and the second decode then
        // returns null.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE)
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(imageInfo.path, options)
        if (bitmap == null) {
            ToastUtil.show(this, "图片已损坏!")
            return
        }
        // orientation is in degrees and turns the bitmap upright in finishWithImage.
        finishWithImage(bitmap, imageInfo.orientation)
    }

    override fun onImageSelected(imageInfo: ImageInfo, maxCount: Int, listPosition: Int): Boolean {
        // The limit is checked before the flag is set. A full selection therefore leaves the image
        // unchecked, and false reports the refusal to the caller.
        if (albumManager.getSelectedCount() >= maxCount) {
            ToastUtil.show(this, "最多选择${maxCount}张图片")
            return false
        }
        imageInfo.isSelected = true
        albumManager.addSelectedImage(imageInfo)
        updateSubmitButton(albumManager.getSelectedCount(), maxCount)
        return true
    }

    override fun onImageUnselected(imageInfo: ImageInfo, listPosition: Int) {
        imageInfo.isSelected = false
        albumManager.removeSelectedImage(imageInfo)
        // No maxCount is passed on unselect, so the configured maximum is used.
        updateSubmitButton(albumManager.getSelectedCount(), albumConfig.getMaxCount())
    }

    override fun onCameraClick() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no app to handle the capture intent, starting it would throw
        // ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(packageManager) == null) {
            ToastUtil.show(this, "没有可用的相机")
            return
        }
        startActivityForResult(intent, ImageSelector.REQUEST_CODE_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without an output file the camera returns a small bitmap under "data".
        val bitmap = data?.extras?.get("data") as Bitmap?
        if (requestCode == ImageSelector.REQUEST_CODE_CAMERA && resultCode == RESULT_OK && bitmap != null) {
            finishWithImage(bitmap, 0)
        }
    }

    /**
     * Returns the centre square of bitmap, turned upright by orientation degrees, as JPEG bytes.
     */
    private fun finishWithImage(bitmap: Bitmap, orientation: Int) {
        // For a 1200x900 bitmap, side is 900, the left edge is (1200 - 900) / 2 = 150 and the top
        // is 0. The crop takes columns 150 to 1049, then the matrix rotates it, smoothed because
        // filter is true.
        val side = Math.min(bitmap.width, bitmap.height)
        val matrix = Matrix()
        matrix.postRotate(orientation.toFloat())
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side, matrix, true)
        val out = ByteArrayOutputStream()
        square.compress(Bitmap.CompressFormat.JPEG, 90, out)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CROP_RESULT, out.toByteArray()))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // albumManager comes from AlbumManager.instance rather than being made by this screen, so
        // its selection is cleared when the screen goes.
        albumManager.clearSelection()
    }
}
