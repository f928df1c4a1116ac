/*
 * Lists the pens linked to the connected pen, found by the MAC saved under "pen_mac", against a
 * limit stored under "pen_limit_count". onCreate connects the view-model observers, reads the
 * limit, builds the list and title, and then calls getData. If no MAC is stored, getData shows the
 * empty layout; otherwise it asks SettingViewModel to load the list, and the result comes back
 * through the deviceList observer, which fills the adapter, updates the count in the title and
 * hides the empty view. A logout event sends the user to login. The activity is registered with
 * ActivityHelper when created and released when destroyed.
 */
package com.dalrivan.write.setting

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlenix.device.DeviceUtils
import com.zenlenix.device.PrefUtils
import com.zenlenix.widgets.BaseTitleActivity
import com.dalrivan.write.R
import com.dalrivan.write.util.ActivityHelper
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.viewmodel.ViewModelFactory
import kotlinx.coroutines.ExperimentalCoroutinesApi
import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class MyDeviceActivity : BaseTitleActivity(), CustomAdapt {
    private var adapter: DeviceListAdapter? = null
    private var viewModel: SettingViewModel? = null
    /**
     * Default of 2, used when the preference has not been set.
     */
    private var penLimitCount = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_device)
        hideNavigateBar()
        setFitSystemWindow(true)
        viewModel = ViewModelFactory.getInstance(application).create(SettingViewModel::class.java)
        observeViewModel(viewModel!!)
        // Read before initViews, because the title and tip texts are formatted with this limit.
        penLimitCount = PrefUtils.getValue(this, "pen_limit_count", 2) as Int
        initViews()
        getData()
        ActivityHelper.register(this)
    }

    /**
     * Hidden again on every resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()
        hideNavigateBar()
    }

    private fun showEmptyView() {
        val emptyView = findViewById<LinearLayout>(R.id.ll_empty)
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        val emptyView = findViewById<LinearLayout>(R.id.ll_empty)
        emptyView?.visibility = View.GONE
    }

    override fun getData() {
        super.getData()
        // 已连接的设备的MAC地址
        val connectedMac = com.zenlenix.device.PrefUtils.getValue(this, "pen_mac", "") as String?
        if (connectedMac.isNullOrEmpty()) {
            // 无连接设备，显示空数据界面
            adapter?.setData(arrayListOf())
            adapter?.notifyDataSetChanged()
            showEmptyView()
        } else {
            // Nothing is updated here; the list arrives later through the deviceList observer.
            viewModel?.loadDeviceList(connectedMac)
        }
    }

    private fun initViews() {
        adapter = DeviceListAdapter(this)
        // Marks as selected the entry matching the MAC that DeviceUtils reports for this context.
        adapter?.selectDevice(DeviceUtils.getMacAddress(this))
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.layoutManager = mLayoutManager
        recyclerView?.adapter = adapter
        // 返回
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            // Taps that come too soon after the last one are ignored, so finish is not called
            // twice.
            if (CommonUtil.isRapidTap()) {
                return@setOnClickListener
            }
            finish()
        }
        // Starts at zero devices, for example 0 of 2, until the observer sets the real count.
        findViewById<TextView>(R.id.tv_title_text)?.text = getString(R.string.my_device_title, 0, penLimitCount)
        findViewById<TextView>(R.id.tv_tip)?.text = getString(R.string.my_device_tip, penLimitCount)
    }

    private fun observeViewModel(viewModel: SettingViewModel) {
        viewModel.deviceList.observe(this, Observer {
            // A null or empty list only shows the empty view, leaving the adapter's earlier rows
            // and the title count as they were.
            if (!it.isNullOrEmpty()) {
                // 有设备列表数据
                adapter?.setData(it)
                adapter?.notifyDataSetChanged()
                // For example, one device with a limit of 2 formats the title with 1 and 2.
                findViewById<TextView>(R.id.tv_title_text)?.text = getString(R.string.my_device_title, it.size, penLimitCount)
                hideEmptyView()
            } else {
                // 无设备列表数据
                showEmptyView()
            }
        })
        viewModel.logoutEvent.observe(this, Observer {
            // Any emission redirects, whatever value it carries.
            CommonUtil.redirectToLogin(this)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with ActivityHelper.register(this) in onCreate.
        ActivityHelper.release()
    }

    /**
     * AutoSize scales this screen to a 375dp design size, measured on height because isBaseOnWidth
     * returns false.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
