/*
 * Keeps one shared AlbumConfig that the chained with-calls change in place, then passes it to
 * AlbumActivity in an Intent started for a result. Each with-method returns the object itself, so
 * calls can be chained. Because the config lives on a singleton, settings stay in force for later
 * launches until they are changed again. Set the config up before calling startAlbum or
 * startPreview, since those read it while building the Intent.
 */
package com.image.select

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.image.select.album.AlbumActivity
import com.image.select.bean.AlbumConfig

object ImageSelector {

    /**
     * 普通单选模式
     */
    const val MODE_SINGLE = 0

    /**
     * 多选模式
     */
    const val MODE_MULTI = 1

    /**
     * Has the same value as MODE_SINGLE.
     */
    const val MODE_DEFAULT = 0

    /**
     * Key under which the config is put into the Intent extras for AlbumActivity.
     */
    const val EXTRA_ALBUM_CONFIG = "albumConfig"

    // 相册界面
    const val REQUEST_CODE_ALBUM = 0x1024

    /**
     * The request codes differ from one another, so onActivityResult can tell which launch is
     * returning.
     */
    const val REQUEST_CODE_PREVIEW = 0x0100

    const val REQUEST_CODE_CROP = 0x2048

    const val REQUEST_CODE_CAMERA = 0x8192

    const val REQUEST_CODE_PICK = 0x4096

    const val EXTRA_SELECTED_RESULT = "selected_result"



    /**
     * Created once and never replaced, so every with-call changes this same object.
     */
    private val DEFAULT_CONFIG = AlbumConfig()

    /**
     * Returns the same instance on every read, and ImageGridAdapter reads its settings from it.
     */
    val albumConfig: AlbumConfig get() = DEFAULT_CONFIG


    /**
     * 设置选择图片最大数量
     */
    fun withMaxCount(maxCount: Int): ImageSelector {
        albumConfig.setMaxCount(maxCount)
        return this
    }

    /**
     * 配置图片选择模式，单选或者多选
     */
    fun withSpanCount(spanCount: Int): ImageSelector {
        // The argument becomes the select model, which ImageGridAdapter compares against
        // MODE_MULTI.
        albumConfig.setSelectModel(spanCount)
        return this
    }

    fun withPreview(preview: Boolean): ImageSelector{
        // The argument becomes showCamera, which puts a camera cell at grid position 0.
        albumConfig.setShowCamera(preview)
        return this
    }

    fun withMinSize(minSize: Int): ImageSelector{
        // The argument becomes the grid column count, which the grid divides its width by, so it
        // must be positive.
        albumConfig.setGridColumns(minSize)
        return this
    }

    fun withOptions(options: Int): ImageSelector{
        albumConfig.setToolbarColor(options)
        return this
    }

    fun withCamera(camera: Boolean): ImageSelector{
        albumConfig.setFlagEnabled(camera)
        return this
    }

    /**
     * 打开相册
     */
    fun startAlbum(activity: Activity) {
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra(EXTRA_ALBUM_CONFIG, albumConfig)
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM)
    }

    /**
     * 打开相册
     */
    fun startAlbum(fragment: Fragment) {
        // Call this only while the fragment is attached, so that its context is available for the
        // Intent.
        val intent = Intent(fragment.context, AlbumActivity::class.java)
        intent.putExtra(EXTRA_ALBUM_CONFIG, albumConfig)
        // The result goes to the fragment's onActivityResult rather than to its activity's.
        fragment.startActivityForResult(intent, REQUEST_CODE_ALBUM)
    }

    /**
     * 预览
     */
    fun startPreview(activity: Activity) {
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra(EXTRA_ALBUM_CONFIG, albumConfig)
        activity.startActivityForResult(intent, REQUEST_CODE_PREVIEW)
    }

    /**
     * 预览
     */
    fun startPreview(fragment: Fragment) {
        val intent = Intent(fragment.context, AlbumActivity::class.java)
        intent.putExtra(EXTRA_ALBUM_CONFIG, albumConfig)
        fragment.startActivityForResult(intent, REQUEST_CODE_PREVIEW)
    }
}
