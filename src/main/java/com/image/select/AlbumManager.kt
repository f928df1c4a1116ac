/*
 * Reads every image row from the MediaStore external images table through a CursorLoader and
 * groups them into one all-photos folder plus one folder per parent directory. It also keeps the
 * app-wide list of selected images. The class is a singleton reached through instance, and init
 * must run first because the loader, the projection, the folder label and the cache are all
 * lateinit fields set there. loadAlbums hands back the cached folders straight away when there are
 * any. Otherwise it starts the loader, builds the folders in onLoadFinished, passes them to the
 * callback and then stores them in the cache.
 */
package com.image.select

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.LoaderManager
import android.support.v4.content.CursorLoader
import android.support.v4.content.Loader
import android.text.TextUtils
import com.image.select.bean.AlbumFolder
import com.image.select.bean.ImageInfo
import com.image.select.bean.SelectableBean
import com.image.select.callback.AlbumCallback
import com.miroto.xlog.Logger
import java.io.File

class AlbumManager private constructor() {
    /**
     * Fixed loader id: initLoader reuses an existing loader with this id on the same LoaderManager
     * instead of creating another one.
     */
    private val loaderId = 1000
    lateinit var mLoader: CursorLoader
    lateinit var IMAGE_PROJECTION:Array<String>
    lateinit var mPhotoFolderName: String
    /**
     * Keyed by folder path in insertion order, so getCachedFolders returns folders in the order
     * they were built. While it is non-empty, loadAlbums skips the query.
     */
    private lateinit var mCacheFolders:MutableMap<String, AlbumFolder>
    /**
     * Shared through the singleton. Duplicates are allowed, and remove drops only the first equal
     * entry.
     */
    private val selectedImages = ArrayList<ImageInfo>()

    private object SingletonHolder {
        val instance = AlbumManager()
    }

    /**
     * Calling this again replaces the cache map and the loader, which drops any cached folders.
     */
    fun init(context: Context) {

        mCacheFolders = LinkedHashMap()

        IMAGE_PROJECTION = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media._ID)

        mPhotoFolderName = context.getString(R.string.label_general_folder_name)

        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val selection = null

        val selectionArgs = null

        // Highest _ID first, so the first image added to each folder, which becomes its cover, is
        // the one with the largest id.
        val sortOrder = " _ID DESC"

        mLoader = CursorLoader(context, uri, IMAGE_PROJECTION, selection, selectionArgs, sortOrder)
    }

    fun loadAlbums(loaderManager: LoaderManager, callback: AlbumCallback) {

        // Cached folders are delivered synchronously, before any loader work. clearSelection
        // empties the cache, which forces a fresh query.
        if (mCacheFolders.isNotEmpty()) {
            val folders = getCachedFolders()
            callback.onAlbumsLoaded(folders)
            return
        }

        loaderManager.initLoader(loaderId, null, object : LoaderManager.LoaderCallbacks<Cursor> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
                Logger.e("onCreateLoader")
                return mLoader
            }

            override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
                Logger.e("onLoadFinished")

                // A null cursor ends here without calling either callback method.
                cursor ?: return

                Logger.i("onLoadFinished.count:" + cursor.count)
                // With zero rows nothing is cached, so the next loadAlbums queries again.
                if (cursor.count <= 0) {
                    callback.onNoImages()
                    return
                }

                val allAlbumFolders = ArrayList<AlbumFolder>()
                // Always the first entry in the result, and it receives every readable image.
                val allPhotoFolder = AlbumFolder("allPhoto")
                allPhotoFolder.name = mPhotoFolderName
                allPhotoFolder.images = ArrayList()
                allAlbumFolders.add(allPhotoFolder)

                if (cursor.moveToFirst()) {
                    do {
                        val imageInfo = buildImageInfo(cursor, null)
                        // In a do-while, continue jumps to the moveToNext condition, so an
                        // unreadable row is skipped without ending the loop.
                        if (imageInfo == null) continue
                        allPhotoFolder.images.add(imageInfo)

                        val imageFile = File(imageInfo.path)
                        val folderFile = imageFile.parentFile
                        val imageFolderPath = folderFile.absolutePath
                        // Groups by parent directory. For example, /sdcard/DCIM/Camera/a.jpg and
                        // /sdcard/DCIM/Camera/b.jpg both land in a folder named Camera with path
                        // /sdcard/DCIM/Camera, and a.jpg, seen first, becomes its cover.
                        val albumFolder = findAlbumFolder(imageFolderPath, allAlbumFolders)
                        if (albumFolder == null) {
                            val folder = AlbumFolder()
                            folder.cover = imageInfo
                            folder.name = folderFile.name
                            folder.path = imageFolderPath
                            val images = ArrayList<ImageInfo>()
                            images.add(imageInfo)
                            folder.images = images
                            allAlbumFolders.add(folder)
                        } else {
                            albumFolder.images.add(imageInfo)
                        }
                    } while (cursor.moveToNext())
                }

                Logger.e("albumFolders size is " + allAlbumFolders.size)
                Logger.e("all image .size is " + allPhotoFolder.images.size)
                if (allPhotoFolder.images.size > 0) {
                    allPhotoFolder.cover = allPhotoFolder.images[0]
                }

                // The callback runs before the cache is filled, so the cache is only populated
                // after it returns.
                callback.onAlbumsLoaded(allAlbumFolders)

                cacheFolders(allAlbumFolders)
            }

            override fun onLoaderReset(loader: Loader<Cursor>) {
                Logger.e("onLoaderReset")
            }
        })
    }

    private fun getCachedFolders(): ArrayList<AlbumFolder>? {
        if (mCacheFolders.isEmpty()) {
            return null
        }
        val albumFolders = ArrayList<AlbumFolder>()
        albumFolders.addAll(mCacheFolders.values)
        return albumFolders
    }

    fun cacheFolders(folders: ArrayList<AlbumFolder>) {
        mCacheFolders.clear()

        for (folder in folders) {
            // A later folder with the same path overwrites an earlier one. The !! throws if a
            // folder has a null path.
            mCacheFolders[folder.path!!] = folder
        }
    }

    /**
     * Linear scan in which the last match wins. TextUtils.equals also treats two null paths as
     * equal.
     */
    fun findAlbumFolder(path: String,
                        albumFolders: ArrayList<AlbumFolder>): AlbumFolder? {
        var targetFolder: AlbumFolder? = null
        for (albumFolder in albumFolders) {
            if (TextUtils.equals(albumFolder.path, path)) {
                targetFolder = albumFolder
            }
        }
        return targetFolder
    }

    /**
     * The images argument only affects the uploaded flag. loadAlbums passes null, so the flag
     * keeps its default there.
     */
    fun buildImageInfo(
            cursor: Cursor, images: List<SelectableBean>?): ImageInfo? {
        val imageName: String
        val imagePath: String
        val imageAddedTime: Long
        val imageSize: Long
        val imageId: Long
        val width: Int
        val height: Int
        val orientation: Int

        // getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
        // cursor. Either caught exception makes this return null, and the caller then skips the
        // row.
        try {
            imageName = cursor.getString(cursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DISPLAY_NAME))
            imagePath = cursor.getString(cursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DATA))

            imageAddedTime = cursor.getLong(cursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DATE_ADDED))
            imageSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
            imageId = cursor.getLong(cursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media._ID))
            orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION))
            // A quarter turn (90 or 270) reads WIDTH into height and HEIGHT into width.
            if (orientation % 180 == 0) {
                width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH))
                height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT))
            } else {
                // Example: orientation 90 with WIDTH 4000 and HEIGHT 3000 gives width 3000 and
                // height 4000.
                height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH))
                width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT))
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            Logger.logException(ex)
            return null
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            Logger.logException(ex)
            return null
        }

        val res = ImageInfo(imagePath, imageName, imageAddedTime)
        res.imageId = imageId
        res.size = imageSize
        res.orientation = orientation
        res.width = width
        res.height = height
        Logger.e(res.toString())

        // Only a non-null empty list sets uploaded to false. Null or a non-empty list leaves it
        // unchanged.
        if (images != null && images.isEmpty()) {
            res.uploaded = false
        }
        return res
    }

    fun addSelectedImage(imageInfo: ImageInfo) {
        selectedImages.add(imageInfo)
    }

    fun removeSelectedImage(imageInfo: ImageInfo) {
        selectedImages.remove(imageInfo)
    }

    fun getSelectedCount(): Int {
        return selectedImages.size
    }

    fun getSelectedImages(): ArrayList<ImageInfo> {
        // Returns the live list rather than a copy, so any change the caller makes alters the
        // selection and the count.
        return selectedImages
    }

    fun clearSelection() {
        selectedImages.clear()
        // Dropping the cache as well makes the next loadAlbums run a new query.
        mCacheFolders.clear()
    }

    companion object {
        /**
         * Created on first access, when SingletonHolder is initialised.
         */
        val instance: AlbumManager
            get() = SingletonHolder.instance
    }
}
