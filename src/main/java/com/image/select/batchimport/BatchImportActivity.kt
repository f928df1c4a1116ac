/*
 * Lists the device's images grouped by day, lets the user check some and returns them to the
 * caller. loadAlbums takes the first folder from AlbumManager, and loadBatches groups it with
 * ImageGrouper and fills the adapter when grouping finishes. Tapping an image opens
 * AlbumDetailActivity. Selection changes made on that screen come back as ImageSelection events
 * through EventBus and are applied to the row stored in currentPosition. The import button returns
 * the adapter's selected images with RESULT_OK, and onDestroy unregisters from EventBus.
 */
package com.image.select.batchimport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.zenlenix.device.ToastUtil
import com.image.select.AlbumManager
import com.image.select.R
import com.image.select.album.AlbumDetailActivity
import com.image.select.bean.AlbumFolder
import com.image.select.bean.ImageInfo
import com.image.select.config.AlbumConfig
import com.image.select.callback.AlbumCallback
import com.miroto.xlog.Logger
import kotlinx.android.synthetic.main.activity_import.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BatchImportActivity : AppCompatActivity() {

    private lateinit var adapter: BatchImportAdapter
    /**
     * Assigned in initViews from AlbumManager.instance and initialised there before loadAlbums
     * uses it.
     */
    lateinit var albumRepository: AlbumManager
    private var importButton: Button? = null
    private var artworkCheckBox: CheckBox? = null
    /**
     * Image count of the loaded folder, set in loadBatches and shown after the slash on the import
     * button.
     */
    private var totalCount = 0
    /**
     * Replaced with the adapter's own count on checkbox changes, but moved up or down by one for
     * each selection event from the detail screen.
     */
    private var selectedCount = 0
    /**
     * Row of the group whose image was last opened; syncCheckboxStatus applies incoming events to
     * this row.
     */
    private var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import)
        title = "批量导入"
        tv_submit.visibility = View.GONE
        // Must be registered before the detail screen can post ImageSelection events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this)
        initViews()
    }
    private  fun initViews() {
        albumRepository = AlbumManager.instance
        albumRepository.init(applicationContext)
        rv_batch_import.setHasFixedSize(true)
        rv_batch_import.layoutManager = LinearLayoutManager(this)
        // Starts empty; the grouped data arrives later through adapter.setData.
        var batchImages = ArrayList<BatchImageInfo>()
        adapter = BatchImportAdapter(this, batchImages)
        adapter.setBatchListener(object : BatchImportAdapter.BatchSelectListener{
            override fun onItemImageClick(itemPosition: Int, position: Int, view:View) {
                // Stored so that events coming back from the detail screen update this group's
                // checkboxes.
                currentPosition = itemPosition
                val images = adapter.getImages(itemPosition)
                val intent = Intent(this@BatchImportActivity, AlbumDetailActivity::class.java)
                intent.putParcelableArrayListExtra(AlbumDetailActivity.KEY_IMAGES,images)
                intent.putExtra(AlbumDetailActivity.KEY_POSITION, position)
                intent.putExtra("itemposition", itemPosition)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            // Takes the adapter's count as is, rather than adding to the local one.
            override fun onCheckedCountChanged(selectedCount: Int) {
                this@BatchImportActivity.selectedCount = selectedCount
                updateImportButton()
            }
        })

        rv_batch_import.adapter = adapter
        // The saved artwork flag, defaulting to true, is still loaded even though the checkbox is
        // hidden.
        cb_isartwork.isChecked = AlbumConfig.isArtwork(applicationContext,true)
        cb_isartwork.visibility = View.GONE
        bindListeners()
        loadAlbums()
    }

    private fun loadAlbums() {
        albumRepository.loadAlbums(supportLoaderManager,object : AlbumCallback{
            /**
             * 图片加载完成
             */
            override fun onAlbumsLoaded(albumList: java.util.ArrayList<AlbumFolder>?) {
                var images:ArrayList<ImageInfo>? = null
                if(albumList != null){
                    // Only the first folder's images are used; with a null list or null images
                    // nothing is grouped and the button keeps its earlier text.
                    images = albumList?.get(0)?.images
                }
                if(images != null){
                    loadBatches(images)
                }
            }

            /**
             * 无数据
             */
            override fun onNoImages() {
                Logger.e("无数据")
            }
        })
    }

    /**
     * 数量加减
     */
    private fun updateSelectedCount(selected:Boolean) {
        // Example: with 2 selected, an event with isSelect false gives 1, and the button shows
        // "1/N".
        if(selected){
            selectedCount++
        }else{
            selectedCount--
        }
        updateImportButton()
    }

    /**
     * 同步大图选中状态到外层
     */
    @Subscribe
    fun syncCheckboxStatus(event: ImageSelection) {
        Logger.e(""+event.itemPosition+"  "+ event.position + "  "+ event.isSelect  )
        updateSelectedCount(event.isSelect)
        // The group comes from currentPosition, and event.position picks the image inside that
        // group.
        adapter.setImageChecked(currentPosition,event.position,event.isSelect)
    }

    /**
     * 加载图片
     */
    fun loadBatches(allImages:ArrayList<ImageInfo>) {
        // totalCount is set at once, so the updateImportButton call below shows the new total
        // before onGrouped has delivered any rows.
        totalCount = allImages.size
        Logger.e(""+allImages.size)
        ImageGrouper().groupByDate(allImages,object :ImageGrouper.BatchCallback{
            override fun onGrouped(batchImages: ArrayList<BatchImageInfo>?, length: Long) {
                if(batchImages != null){
                    // setData swaps in the new groups, and notifyDataSetChanged redraws the whole
                    // list.
                    adapter.setData(batchImages)
                    adapter.notifyDataSetChanged()
                }
            }
        })
        updateImportButton()
    }

    /**
     * 更新导入状态
     */
    private fun updateImportButton() {

        // Example: 3 of 120 images selected gives "3/120" followed by the import label.
        btn_import.text = "$selectedCount/$totalCount 导入"

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate, so no ImageSelection event reaches this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this)
        albumRepository.clearSelection()
    }

    private fun bindListeners() {
        cb_isartwork.setOnCheckedChangeListener{ buttonView, isChecked ->
            cb_isartwork.isChecked = isChecked
            // Each change is saved to AlbumConfig, so the flag is kept outside this screen.
            AlbumConfig.setArtwork(applicationContext,isChecked)
        }
        btn_import.setOnClickListener{
           var selectedPath = adapter.getSelectedData()
            // With nothing selected the screen stays open and only a toast is shown.
            if(selectedPath.size == 0){
                ToastUtil.show(applicationContext,"请选择图片")
                return@setOnClickListener
            }
            val intent = Intent()
            // The caller reads the selected images under the key "buckimport".
            intent.putParcelableArrayListExtra("buckimport",selectedPath)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }
}
