/*
 * Tracks pen connection, scanning and battery display for activities that work with a pen, and
 * passes pen reports on to abstract hooks that subclasses implement. onCreate registers this
 * activity with penManager and reads the first connection state; onStop and onResume register it
 * again. A scan starts through a chain of steps: requestStoragePermission, then
 * requestLocationPermission, then startScanIfReady. Any step whose permission is missing waits for
 * onRequestPermissionsResult. connectPen stores mac and shows progress; b, c and d set connected,
 * redraw the BatteryView and call onPenConnected or onPenDisconnected. Dots reaching b(k?) are
 * gathered into stroke, posted on EventBus and passed to onPenStateChanged.
 */
package com.dalrivan.basewrite

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.FrameLayout
import com.zenlenix.device.PrefUtils
import com.zenlenix.widgets.BaseTitleActivity
import com.c.a.a.e
import com.dalnezo.smoothing.c_2
import com.dalnezo.smoothing.k
import com.dalnezo.smoothing.m
import com.dalnezo.smoothing.o
import com.dalnezo.smoothing.p
import com.dalnezo.smoothing.StrokePoint
import com.dalrivan.basewrite.dialog.ErrorTipDialog
import com.dalrivan.basewrite.utils.CustomUtils
import com.dalrivan.basewrite.utils.Events
import com.dalrivan.basewrite.widget.BatteryView
import com.miroto.xlog.Logger
import com.pen.sdk.PenStatus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.greenrobot.eventbus.EventBus
import java.util.Locale

@ExperimentalCoroutinesApi
abstract class BasePenStateActivity : BaseTitleActivity(), e {

    companion object {
        /**
         * Request codes that onRequestPermissionsResult and onActivityResult match against, so
         * they must differ from each other.
         */
        private const val REQUEST_STORAGE_PERMISSION = 100
        private const val REQUEST_LOCATION_PERMISSION = 200
        private const val REQUEST_ENABLE_BLUETOOTH = 300

        /**
         * Results of checkBluetoothState; showStateError shows a dialog for the two failure values
         * and returns false for STATE_OK.
         */
        const val STATE_OK = 100000
        const val STATE_BLUETOOTH_OFF = 100001
        const val STATE_LOCATION_OFF = 100002
    }

    /**
     * Cached flag that the battery view is drawn from; b, c, d and refreshConnectionState write
     * it.
     */
    private var connected: Boolean = false
    private var scanning: Boolean = false
    /**
     * Set while a permission dialog is pending so a repeated request does not open a second one;
     * onRequestPermissionsResult clears it.
     */
    private var permissionRequesting: Boolean = false
    private var penManager: o? = null
    private var selectedDevice: BluetoothDevice? = null // 选中的设备
    private var batteryView: BatteryView? = null
    /**
     * Written only by the battery click handler.
     */
    private var powerOn: Boolean = false
    private var container: FrameLayout? = null
    /**
     * Set in onStop so that onResume registers this activity with penManager again.
     */
    private var needReconnect: Boolean = false
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Scan attempts so far: startScanIfReady sets 1 and retryScan stops at 4.
     */
    private var retryCount = 1
    private val penMacKey = "pen_mac"

    /**
     * Last level from a(battery, isPowerOn), kept so later redraws through updateBatteryView show
     * it; 100 until the first report.
     */
    private var battery = 100
    private var stroke = ArrayList<String>() // the current stroke, "x,y,force" per dot
    protected var mac = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel()
    }

    /**
     * Any exception while creating or registering penManager is printed and swallowed. penManager
     * may then stay null, so every later penManager?. call does nothing and connected reads false.
     */
    private fun getViewModel() {
        try {
            penManager = o.a(application)
            penManager?.a(this)
            penManager?.l()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        connected = penManager?.d() ?: false
        Logger.e("现在的笔的连接状态 $connected")
    }

    override fun onResume() {
        super.onResume()
        if (needReconnect) {
            penManager?.a(this)
            needReconnect = false
        }
    }

    override fun onStop() {
        super.onStop()
        needReconnect = true
    }

    override fun onDestroy() {
        super.onDestroy()
        resetScanning()
    }

    /**
     * setContainer must have run before an error state is found, because the dialog is shown in
     * container!!.id. The result is true only when a dialog was shown.
     */
    open fun showStateError(): Boolean {
        when (checkBluetoothState()) {
            STATE_BLUETOOTH_OFF -> {
                ErrorTipDialog
                    .newBuilder()
                    .withTitleAndContent(
                        getString(R.string.failed_to_connect_pen),
                        getString(R.string.bluetooth_invalid)
                    ).build() //
                    .show(container!!.id, supportFragmentManager)
                return true
            }
            STATE_LOCATION_OFF -> {
                ErrorTipDialog
                    .newBuilder()
                    .withTitleAndContent(
                        getString(R.string.failed_to_connect_pen),
                        getString(R.string.location_invalid)
                    ).build() //
                    .show(container!!.id, supportFragmentManager)
                return true
            }
            else -> return false
        }
    }

    fun isPenConnected(): Boolean {
        return penManager?.d() ?: false
    }

    fun refreshConnectionState() {
        this.connected = penManager?.d() ?: false
        updateBatteryView()
    }

    fun setContainer(container: FrameLayout) {
        this.container = container
    }

    fun bindBatteryView(batteryView: BatteryView) {
        this.batteryView = batteryView
        this.batteryView?.setOnClickListener(
            object :
                BatteryView.OnBatteryClickListener {
                override fun onBatteryClick() {
                    if (CustomUtils.isFastClick()) {
                        return // 防止频繁点击
                    }
                    // While disconnected, a click shows why the pen is unavailable instead of
                    // toggling power.
                    if (!connected) {
                        showStateError()
                        return
                    }
                    penManager?.l()
                    // powerOn flips locally after the call, and the view is redrawn from it on the
                    // UI thread.
                    powerOn = !powerOn
                    runOnUiThread {
                        this@BasePenStateActivity.batteryView?.updateState(connected, powerOn, battery)
                    }
                }
            }
        )
    }

    /**
     * Steps run in order, so onPenConnected sees connected already true and the scan flag cleared.
     */
    override fun b() { // onConnected
        runOnUiThread { dismissProgressDialog() }
        connected = true
        savePenMac(mac)
        resetScanning()
        updateBatteryView()
        onPenConnected()
    }

    /**
     * Null or empty macs are skipped, so the initial empty mac never overwrites a saved one.
     */
    private fun savePenMac(mac: String?) {
        if (mac == null || mac.isEmpty()) {
            return // 怎么可能为空..
        }
        PrefUtils.putString(this, penMacKey, mac)
    }

    override fun d() { // onDisconnected
        Logger.e()
        connected = false
        updateBatteryView()
        onPenDisconnected()
    }

    /**
     * Handled the same way as d, without the log line.
     */
    override fun c() {
        connected = false
        updateBatteryView()
        onPenDisconnected()
    }

    /**
     * Posted to the UI thread so that callbacks on any thread can redraw the BatteryView.
     */
    private fun updateBatteryView() {
        runOnUiThread { batteryView?.updateState(connected, powerOn, battery) }
    }

    fun resetScanning() {
        if (!scanning) {
            return
        }
        scanning = false
    }

    /**
     * Passing true starts a scan unless one is marked running; passing false clears the flag and
     * calls penManager.f(). Errors and found devices arrive through the listener object.
     */
    fun toggleScan(scan: Boolean) {
        if (scan) {
            if (scanning) {
                return
            }
            scanning = true

            penManager?.a(object : com.c.a.e.a_2 {
                override fun a(error: c_2?) {
                    // Any error ends the scan. Only an error whose text equals this timeout
                    // message triggers a retry.
                    scanning = false
                    if (error?.a() == "扫描超时") {
                        retryScan() // 扫描超时的处理
                    }
                }

                override fun a(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
                    onDeviceScanned(device, scanRecord)
                }
            })
        } else {
            scanning = false
            penManager?.f() // 停止扫描
        }
    }

    private fun retryScan() {
        // With retryCount starting at 1, timeouts raise it to 2, 3 and 4, so at most three retries
        // follow the first scan. A connection made in the meantime stops them.
        if (!connected && retryCount < 4) { // 没有连接 而且不超过3次重试
            retryCount++ // 增加扫描数量
            toggleScan(false) // 停止
            toggleScan(true) // 再次
        }
    }

    fun connectPen(
        mac: String
    ) { // 连接设备
        // mac is set before penManager.d so b can save it when the connection report arrives.
        this.mac = mac
        penManager?.d(mac)
        runOnUiThread { showProgressDialog("正在连接中...") }
    }

    fun requestStoragePermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // A pending request returns without asking again; the chain goes on from that
            // request's result.
            if (permissionRequesting) {
                return
            }
            permissionRequesting = true
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE_PERMISSION
            )
        } else {
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (permissionRequesting) {
                return
            }
            permissionRequesting = true
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION_PERMISSION
            )
        } else {
            startScanIfReady()
        }
    }

    private fun startScanIfReady() {
        // Resetting the count here gives each scan started by the user its own three retries.
        retryCount = 1
        toggleScan(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_ENABLE_BLUETOOTH -> {
                if (resultCode == Activity.RESULT_OK) {
                    permissionRequesting = false
                } else {
                    showMessage("蓝牙还没开启")
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_STORAGE_PERMISSION -> {
                permissionRequesting = false
                // An empty grantResults counts as denied, so the chain ends with a message.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission()
                } else {
                    val text =
                        "当前应用缺少【SD卡】权限。\n\n请点击\"设置\"-\"应用权限\"-打开所有权限"
                    showMessage(text)
                }
            }
            REQUEST_LOCATION_PERMISSION -> {
                permissionRequesting = false
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanIfReady()
                } else {
                    val text =
                        "当前应用缺少【定位】权限。\n\n请点击\"设置\"-\"应用权限\"-打开所有权限"
                    showMessage(text)
                }
            }
        }
    }

    private fun checkBluetoothState(): Int {
        // Bluetooth is checked first, so with both off the result is STATE_BLUETOOTH_OFF; without
        // penManager this check is skipped.
        if (penManager != null && !(penManager!!.c())) {
            return STATE_BLUETOOTH_OFF
        }
        val mode: Int = try {
            Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            // A missing setting yields 0, which equals LOCATION_MODE_OFF, so it reads as location
            // off.
            0
        }
        if (mode == Settings.Secure.LOCATION_MODE_OFF) {
            return STATE_LOCATION_OFF
        }
        return STATE_OK
    }

    abstract fun onPenDisconnected()

    override fun a(life: Long) {}

    override fun a(firstVer: Int, secondVer: Int) {}

    abstract fun onPenStateUpdated()

    abstract fun onDeviceScanned(device: BluetoothDevice, scanRecord: ByteArray)

    abstract fun onPenConnected()

    /**
     * The pen's status. No report of the SDK carries a PenStatus, so nothing calls this yet.
     */
    open fun onPenStatus(penStatus: PenStatus?) {}

    /**
     * Each pen dot as a StrokePoint, the form StrokeSmoother takes.
     */
    open fun onPenStateChanged(event: StrokePoint?) {}

    /**
     * The user has seen DisconnectDialog: offer the connect flow again.
     */
    open fun onPenDisconnectConfirmed() {
        showStateError()
    }

    /**
     * Caches findViewById results by id. An id that finds nothing stores null, which reads back as
     * a miss, so it is looked up again on the next call.
     */
    open fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        val find = viewCache?.get(id)
        if (find == null) {
            val view = findViewById<View>(id)
            viewCache!![id] = view // 放进去并返回
            return view
        }
        return find
    }

    open fun clearViewCache() {
        // Cached views belong to the layout they were found in; after clearing, lookups search the
        // current one.
        viewCache?.clear() // 将里面的内容全部舍弃
    }

    fun showMessage(message: String?) {
        if (message == null || message.isEmpty()) {
            return // 内容为空 直接丢掉
        }
        // Posting to the UI thread lets LoadModelEssayRunnable call this from its run.
        val runnable = ShowMessageRunnable(message)
        runOnUiThread(runnable)
    }

    override fun a(battery: Int, isPowerOn: Boolean) {
        this.battery = battery
        runOnUiThread {
            batteryView?.updateState(true, powerOn, battery)
        }
    }

    override fun a_(value: String?) {}

    override fun a(value: Boolean) {}

    override fun a(value: Boolean?) {}

    override fun b(value: Boolean) {}

    override fun c(value: Boolean) {}

    override fun d(value: Boolean) {}

    override fun e(value: Boolean) {}

    override fun f(value: Boolean) {}

    override fun g(value: Boolean) {}

    override fun h(value: Boolean) {}

    override fun i(value: Boolean) {}

    override fun j(value: Boolean) {}

    override fun k(value: Boolean) {}

    override fun l(value: Boolean) {}

    override fun m(value: Boolean) {}

    override fun n(value: Boolean) {}

    override fun o(value: Boolean) {}

    override fun p(value: Boolean) {}

    override fun q(value: Boolean) {}

    override fun r(value: Boolean) {}

    override fun a(value: c_2?) {}

    override fun a(value: String?) {}

    override fun a(value: Int) {}

    override fun b(value: Int) {}

    /**
     * A dot from the pen: posted on EventBus as Events.ReceiveDot (what ReviewView.setEvent takes),
     * then given to onPenStateChanged as a StrokePoint.
     */
    override fun b(value: k?) {
        val dot = value ?: return
        if (dot.m == k.a_2.PEN_DOWN) {
            // A new list rather than clear(), so the list held by ReceiveDot events of the
            // previous stroke keeps its contents.
            stroke = ArrayList()
        }
        // Locale.US keeps '.' as the decimal mark; x 12.5, y 3 and force 512 give
        // "12.50,3.00,512".
        stroke.add(String.format(Locale.US, "%1\$.2f,%2\$.2f,%3\$d", dot.x, dot.y, dot.k_2))
        EventBus.getDefault().post(Events.ReceiveDot(dot, stroke, dot.x, dot.y))
        val point = StrokePoint()
        // valueOf needs a PenState constant with the same name as dot.m, or it throws
        // IllegalArgumentException.
        point.state = StrokePoint.PenState.valueOf(dot.m.name)
        point.xInt = dot.x.toInt()
        // The fraction is in 1/128 units, truncated toward zero: x 12.75 gives xInt 12 and xFrac
        // 96, while x -1.5 gives -1 and -64.
        point.xFrac = ((dot.x - point.xInt) * 128).toInt()
        point.yInt = dot.y.toInt()
        point.yFrac = ((dot.y - point.yInt) * 128).toInt()
        point.pressure = dot.k_2
        // The time is taken when the dot arrives here, not from the dot.
        point.timeStamp = System.currentTimeMillis()
        onPenStateChanged(point)
    }

    override fun c(value: Int) {}

    override fun c(value: String?) {}

    override fun d(value: Int) {}

    override fun d(value: String?) {}

    override fun e(value: Int) {}

    override fun e(value: String?) {}

    override fun f(value: Int) {}

    override fun g(value: Int) {}

    override fun h(value: Int) {}

    override fun i(value: Int) {}

    override fun a(value: m?) {}

    override fun a(value: p?) {}
}
