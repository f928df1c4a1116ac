/*
 * Shows a practice library of calligraphy characters for a connected pen. The view model loads
 * levels with their characters, bindLibraryList flattens them into characterData, and savePenMac
 * or applyFilterState filters that list by the chosen level (index) and completion filter
 * (stateType). insertPageHeaders then puts a range header in front of every row of columnCount
 * characters. The grid has columnCount + 1 spans, so one header and its characters fill a row, and
 * CharacterSpacingDecoration indents each header. A search matches an exact word across all
 * levels, switches to that word's level and scrolls to it. Tapping a character needs a stored pen
 * authorization and a connected pen; it plays the character's audio and opens
 * WriteLibraryActivity, which reloads the library when it returns OK.
 */
package com.dalrivan.write.write

import android.arch.lifecycle.Observer
import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.zenlenix.audio2.AudioPlayer
import com.zenlenix.device.DensityUtils
import com.zenlenix.device.DeviceUtils
import com.zenlenix.device.KeyboardUtils
import com.zenlenix.device.PrefUtils
import com.zenlenix.device.ToastUtil
import com.zenlenix.device.util
import com.zenlenix.net.response.Calligraphy
import com.zenlenix.net.response.WriteLibraryList
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.dalnezo.smoothing.StrokePoint
import com.dalrivan.basewrite.BasePenStateActivity
import com.dalrivan.basewrite.widget.BatteryView
import com.dalrivan.write.R
import com.dalrivan.write.dialog.ConnectPenDialog
import com.dalrivan.write.dialog.DisconnectDialog
import com.dalrivan.write.util.CommonUtil
import com.dalrivan.write.viewmodel.ViewModelFactory
import com.miroto.activity.lib.RxActivityResult
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.OkResultPredicate
import com.miroto.activity.lib.result.ResultObserver
import com.miroto.xlog.Logger

import kotlinx.android.synthetic.main.activity_write_library_home.*
import kotlinx.coroutines.ExperimentalCoroutinesApi

import me.jessyan.autosize.internal.CustomAdapt

@ExperimentalCoroutinesApi
class WriteLibraryIndexActivity : BasePenStateActivity(), CustomAdapt {
	companion object {
		/**
		 * Filter value that shows every character of the chosen level, whatever its state.
		 */
		private const val STATE_ALL = -1

		private const val LEVEL_INITIAL = 1
		private const val LEVEL_BEGINNER = 2
		private const val LEVEL_INTERMEDIATE = 3
		private const val LEVEL_ADVANCED = 4

		// 0=未完成 1=做错 2=已完成
		private const val STATE_UNFINISHED = 0
		private const val STATE_WRONG = 1
		private const val STATE_FINISHED = 2

		/**
		 * Default level tabs set in onCreate before any data arrives; bindLibraryList replaces the
		 * adapter's data with the levels from the loaded library.
		 */
		var levels: List<WriteLibraryDifficulty> = mutableListOf(
			WriteLibraryDifficulty(LEVEL_INITIAL, "启蒙"),
			WriteLibraryDifficulty(LEVEL_BEGINNER, "初级"),
			WriteLibraryDifficulty(LEVEL_INTERMEDIATE, "中级"),
			WriteLibraryDifficulty(LEVEL_ADVANCED, "高级")
		)
	}

	/**
	 * Level tabs rebuilt from the last loaded library; the list is cleared and refilled on every
	 * load.
	 */
	private val difficultyList = arrayListOf<WriteLibraryDifficulty>()
	/**
	 * Characters of all levels, flattened in response order; every list shown in the grid is
	 * filtered from it.
	 */
	private val characterData = arrayListOf<Calligraphy>()

	private var difficultyAdapter: DifficultyAdapter? = null
	private var mWriteAdapter: WriteCharacterAdapter? = null
	private var mWriteLibraryViewModel: WriteLibraryViewModel? = null
	private lateinit var mAudioPlay: AudioPlayer
	private var scrollTarget = false

	private var headerHeight = 0
	/**
	 * Running total of vertical scroll offsets, reset to 0 whenever the grid jumps back to the
	 * top.
	 */
	private var scrollY = 0

	/**
	 * New dialog created on each pen disconnect.
	 */
	private var connectFragment: DisconnectDialog? = null
	/**
	 * Pen connect dialog opened by showStateError; scanned devices and connection restarts go to
	 * it only after it exists.
	 */
	private var connectPen: ConnectPenDialog? = null

	override fun getSizeInDp(): Float {
		return CommonUtil.getDesignWidth(this)
	}

	/**
	 * Level whose characters are shown. It is -1 until a level is tapped or the first loaded level
	 * becomes the default, and savePenMac does nothing while it is -1.
	 */
	private var index = -1;
	private var stateType = STATE_ALL

	/**
	 * Characters per grid row; the grid has one extra span for the range header at the start of
	 * each row.
	 */
	private var columnCount = 6
	/**
	 * Pen authorization from preferences or the view model; while it is empty, taps on characters
	 * are ignored.
	 */
	private var penAuth = ""
	/**
	 * Keyword of the last applied search, kept so that repeated empty searches can be skipped.
	 */
	private var searchValue = ""
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Window feature and fullscreen flag are set before setContentView, because
		// requestWindowFeature must come before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_write_library_home)
		hideNavigateBar()
		setFitSystemWindow(true)
		util.initActivity(this)
		mAudioPlay = AudioPlayer.create()
		val batteryView = findViewById<BatteryView>(R.id.batteryView)
		bindBatteryView(batteryView)
		val frameContainer = findViewById<FrameLayout>(R.id.frameContainer)
		setContainer(frameContainer)

		mWriteLibraryViewModel = ViewModelFactory.getInstance(application)
			.create(WriteLibraryViewModel::class.java)
		observeViewModel(mWriteLibraryViewModel!!)
		penAuth = PrefUtils.getString(this, "pencil_auth", "") ?: ""
		headerHeight = DensityUtils.dpToPx(this, 80f)

		difficultyAdapter = DifficultyAdapter(this)
		recyclerViewDifficulty.adapter = difficultyAdapter
		recyclerViewDifficulty.layoutManager = LinearLayoutManager(this).apply {
			orientation = LinearLayoutManager.HORIZONTAL
		}
		difficultyAdapter?.setData(levels)
		difficultyAdapter?.notifyDataSetChanged()

		difficultyAdapter?.setOnItemClickListener(object :
			BaseRecyclerAdapter.ItemClickListener<WriteLibraryDifficulty> {
			// Picking a level resets the filter to all and clears the search; clearing the text
			// also runs the search watcher before resetSearch redraws the grid and scrolls to the
			// top.
			override fun onItemClick(entity: WriteLibraryDifficulty, postion: Int) {
				if (CommonUtil.isRapidTap()) return
				index = entity.level
				difficultyAdapter?.selectLevel(entity.level, true)
				stateType = STATE_ALL
				refreshStateButtons()
				resetSearch()
			}
		})
		mWriteAdapter = WriteCharacterAdapter(this)
		recyclerViewCharacter.adapter = mWriteAdapter
		// With the default columnCount of 6 this gives 7 spans: one header plus six characters per
		// row.
		val gridLayoutManager = GridLayoutManager(this, columnCount + 1)
		recyclerViewCharacter.addItemDecoration(CharacterSpacingDecoration())
		recyclerViewCharacter.layoutManager = gridLayoutManager
		mWriteAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Calligraphy> {
			// A repeated tap, a missing pen authorization or a disconnected pen each stop here;
			// only the last one opens the connect dialog.
			override fun onItemClick(entity: Calligraphy, postion: Int) {
				if (CommonUtil.isRepeatTap()) return
				if (penAuth.isEmpty()) {
					return
				}
				if (!isPenConnected()) {
					showStateError()
					return
				}
				// Redraws the grid for the current level and filter, without a keyword, before the
				// writing screen opens.
				savePenMac("")
				mAudioPlay?.play(CommonUtil.toHttpUrl(entity.wordAudio))
				// Only an OK result from the writing screen triggers getData, so that practice
				// results show up in the state filters.
				RxActivityResult.forAppCompatActivity(this@WriteLibraryIndexActivity)
					.setClass(WriteLibraryActivity::class.java)
					.putSerializable("calligraphy", entity)
					.observeResult()
					.filter(OkResultPredicate())
					.subscribe(object : ResultObserver<ActivityResultInfo>() {
						override fun onNext(t: ActivityResultInfo) {
							getData()
						}
					})
			}
		})
		tv_search?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			// Both branches run applySearch: clearing the field after a non-empty search returns
			// to the unfiltered list, and any other change also hides the keyboard. The filter is
			// then forced back to all and the search runs again; that second call returns at once
			// only when both the stored and the current keyword are empty.
			override fun afterTextChanged(s: Editable?) {
				if (searchValue.isNotEmpty() && s.toString().isEmpty()) {
					stateType = STATE_ALL
					applySearch()
				} else {
					applySearch()
					try {
						KeyboardUtils.hideKeyboard(tv_search)
						hideNavigateBar()
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
				stateType = STATE_ALL
				applySearch()
			}
		})
		recyclerViewCharacter?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				scrollY += dy
			}

			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

			}
		})

		wrapView(findViewById(R.id.wrap_content))

		bindClickListeners()
		refreshStateButtons()
		// Starts the first load; levels and characters arrive through the writeLibraryList
		// observer.
		getData()
	}

	override fun onPenDisconnected() {
		connectFragment = DisconnectDialog.factory().create()
		connectFragment!!.show(R.id.frameContainer, supportFragmentManager)
	}

	override fun onPenStateChanged(event: StrokePoint?) {
	}


	override fun onPenStateUpdated() {
	}

	override fun onDeviceScanned(device: BluetoothDevice, scanRecord: ByteArray) {
		// Scan results are dropped unless the connect dialog has been opened.
		if (connectPen != null) connectPen?.addDevice(device)
	}

	/**
	 * When the base class handles the error it returns true and no dialog opens; otherwise the pen
	 * connect dialog opens, storage permission is requested and false is returned.
	 */
	override fun showStateError(): Boolean {
		if (super.showStateError()) return true
		connectPen = ConnectPenDialog.builder().build()
		connectPen!!.show(R.id.frameContainer, supportFragmentManager)
		requestStoragePermission()
		return false
	}

	override fun onPenConnected() {
		connectPen?.restartScan()
	}

	override fun getData() {
		super.getData()
		// Results arrive later through the observers in observeViewModel, not as a return value.
		mWriteLibraryViewModel?.loadWriteLibrary()
	}

	override fun onResume() {
		super.onResume()
		hideNavigateBar()
		refreshConnectionState()
	}

	override fun isBaseOnWidth(): Boolean {
		return false
	}

	override fun onDestroy() {
		super.onDestroy()
		// Releases the player created in onCreate.
		mAudioPlay?.release()
		util.release()
	}

	/**
	 * Adds left spacing only to items in the first grid column, which insertPageHeaders fills with
	 * range headers. With 7 spans, positions 0, 7 and 14 get the 17dp inset, while position 8, the
	 * second character of row two, gets none. The columns line up because every row except the
	 * last holds exactly one header and columnCount characters.
	 */
	inner class CharacterSpacingDecoration : RecyclerView.ItemDecoration() {
		private val spacingPx = DensityUtils.dpToPx(this@WriteLibraryIndexActivity, 17f)

		override fun getItemOffsets(
			outRect: Rect,
			view: View,
			parent: RecyclerView,
			state: RecyclerView.State
		) {
			val position = parent.getChildAdapterPosition(view)
			val col = position % (columnCount + 1)
			if (col == 0) {
				outRect.left = spacingPx
				outRect.right = 0
			}
		}
	}


	private fun checkBluetoothState() {

	}

	private fun observeViewModel(viewModel: WriteLibraryViewModel) {
		// Each load closes the progress dialog and replaces both the level tabs and the
		// characters.
		viewModel.writeLibraryList.observe(this, Observer {
			dismissProgressDialog()
			bindLibraryList(it)
		})

		// Non-network failures show a toast. Network failures show a dialog whose retry button
		// calls getData and whose second button opens the WiFi settings. A null value does
		// neither.
		viewModel.failInfo.observe(this, Observer {
			dismissProgressDialog()
			if (it != null && it.isNotNetworkError) {
				ToastUtil.show(it.errMsg)
			}
			if (it != null && it.isNetworkError) {
				showDialog(
					it.errMsg ?: "加载失败",
					"重试",
					View.OnClickListener {
						if (CommonUtil.isRapidTap()) return@OnClickListener
						getData()
					},
					"检查WiFi",
					View.OnClickListener {
						gotoWifi1()
					}
				)
			}
		})


		// An activation result is kept in memory and in the pencil_auth preference, where onCreate
		// reads it on the next launch.
		viewModel.penAuth.observe(this, Observer {
			dismissProgressDialog()
			if (it != null) {
				penAuth = it
				PrefUtils.putString(this, "pencil_auth", it)
			}
		})
		viewModel.logoutEvent.observe(this, Observer { CommonUtil.redirectToLogin(this) })
	}

	/**
	 * Reuses a stored pencil_auth. When it is blank or missing, asks the view model to activate
	 * the pencil with this device's MAC and the stored pen_mac; the answer arrives through the
	 * penAuth observer.
	 */
	private fun updateBatteryView() {
		val result = PrefUtils.getString(this, "pencil_auth", "")
		if (result.isNullOrBlank()) {
			val penMac = PrefUtils.getString(this, "pen_mac", "") ?: ""
			val deviceCode = DeviceUtils.getMacAddress(this)
			mWriteLibraryViewModel?.activatePencil(deviceCode, penMac)
		} else {
			penAuth = result
		}
	}

	private fun bindLibraryList(result: List<WriteLibraryList>?) {
		// A null list leaves the current tabs and grid untouched.
		if (result == null) return

		difficultyList.clear()
		characterData.clear()


		// Each loaded level becomes one tab, and its characters, if it has any, are appended to
		// the shared list.
		for (item in result) {
			difficultyList.add(WriteLibraryDifficulty(item.level, item.levelName))
			val list = item.calligraphyList
			if (list != null) {
				for (entry in list) {
					characterData.add(entry)
				}
			}
		}
		// A level chosen earlier is kept across reloads; otherwise the first one is the default.
		if (difficultyList.isNotEmpty()) {
			if (index == -1) {
				index = difficultyList[0].level
			}
			difficultyAdapter?.selectLevel(index, false)
		}
		difficultyAdapter?.setData(difficultyList)
		difficultyAdapter?.notifyDataSetChanged()


		// Redraws the grid for the current level and filter, without a keyword.
		savePenMac("")
	}

	/**
	 * Filters characterData by level and stateType, adds row headers, passes the keyword to the
	 * adapter, switches between the empty view and the content, and updates the count. For a
	 * non-empty w it then scrolls to the first item whose word equals w.
	 */
	private fun savePenMac(w: String) {
		if (index == -1) return
		// STATE_FINISHED, and any value not matched above, falls to the else branch.
		val data = when {
			stateType == STATE_ALL -> {
				characterData.filter { it.level == index }
			}
			stateType == STATE_WRONG -> {
				characterData.filter { it.isWrong() && it.level == index }
			}
			stateType == STATE_UNFINISHED -> {
				characterData.filter { it.isUnfinished() && it.level == index }
			}
			else -> {
				characterData.filter { it.isFinished() && it.level == index }
			}
		}
		val withHeaders = insertPageHeaders(data)

		mWriteAdapter?.setData(withHeaders)

		mWriteAdapter?.updateKeyword(w, stateType)
		mWriteAdapter?.notifyDataSetChanged()
		if (withHeaders.isEmpty()) {
			showEmpty(R.drawable.bg_image_empty, "暂无数据")

		} else {
			showContent()
		}
		// The count uses the filtered list without headers: 8 characters make 10 grid items but
		// show as 8.
		tv_total.setText("共" + data.size +"字")

		if (w.isEmpty()) return

		// a word that is not found scrolls to the top
		val index = withHeaders.indexOfFirst { it.word == w }.coerceAtLeast(0)
		// The position counts header items; this local index hides the level field of the same
		// name.
		recyclerViewCharacter?.scrollToPosition(index)
	}

	/**
	 * Clearing the field runs the search watcher first; the redraw and scroll that follow leave
	 * the grid at the top of the current level.
	 */
	private fun resetSearch() {
		tv_search?.setText("")
		savePenMac("")
		recyclerViewCharacter?.scrollToPosition(0)
		scrollY = 0
	}

	/**
	 * Text is cleared before stateType is set, because the watcher run by setText resets stateType
	 * to STATE_ALL. The grid is then rebuilt from characterData and scrolled to the top. The empty
	 * check counts headers too, but headers exist only when at least one character does.
	 */
	private fun applyFilterState(type: Int) {
		tv_search?.setText("")
		stateType = type
		refreshStateButtons()
		if (type == STATE_ALL) {
			val data = characterData.filter { it.level == index }
			mWriteAdapter?.updateKeyword("", stateType)
			mWriteAdapter?.setData(insertPageHeaders(data))
			mWriteAdapter?.notifyDataSetChanged()
			recyclerViewCharacter?.scrollToPosition(0)
			scrollY = 0
			tv_total.setText("共" + data.size +"字")
		} else {
			val data = when {
				type == STATE_WRONG -> {
					characterData.filter { it.isWrong() && it.level == index }
				}
				type == STATE_UNFINISHED -> {
					characterData.filter { it.isUnfinished() && it.level == index }
				}
				else -> {
					characterData.filter { it.isFinished() && it.level == index }
				}
			}
			tv_total.setText("共" + data.size +"字")
			mWriteAdapter?.updateKeyword("", stateType)
			mWriteAdapter?.setData(insertPageHeaders(data))
			mWriteAdapter?.notifyDataSetChanged()
			recyclerViewCharacter?.scrollToPosition(0)
			scrollY = 0
		}
		if (mWriteAdapter?.itemCount == 0) {
			showEmpty("暂无数据")
		} else {
			showContent()
		}
	}

	// inserts a range header item ("1-6", "7-12", ...) before every row of columnCount characters
	private fun insertPageHeaders(data: List<Calligraphy>): List<Calligraphy> {
		try {
			val result = mutableListOf<Calligraphy>()
			for ((idx, item) in data.withIndex()) {
				// With columnCount 6 and 8 characters, rows start at idx 0 and 6, giving "1-6"
				// before the first six and "7-12" before the last two; a label always covers a
				// full row even when fewer characters remain.
				val page = idx / columnCount
				if (idx % columnCount == 0) {
					val start = page * columnCount + 1
					val end = page * columnCount + columnCount
					// A header is a copy of the row's first character with only word replaced, so
					// it keeps that character's level and other fields.
					result.add(item.copy(word = "${start}-${end}"))
				}
				result.add(item)
			}
			return result
		} catch (e: Exception) {
			e.printStackTrace()
			ToastUtil.show("数据异常")
			return mutableListOf()
		}

	}

	/**
	 * Marks exactly one of the four filter buttons as selected; a value outside the four constants
	 * leaves them as they are.
	 */
	private fun refreshStateButtons() {
		when (stateType) {
			STATE_ALL -> {
				ll_state_all?.isSelected = true
				ll_state_finished?.isSelected = false
				ll_state_unfinished?.isSelected = false
				ll_state_wrong?.isSelected = false
			}
			STATE_FINISHED -> {
				ll_state_all?.isSelected = false
				ll_state_finished?.isSelected = true
				ll_state_unfinished?.isSelected = false
				ll_state_wrong?.isSelected = false

			}
			STATE_UNFINISHED -> {
				ll_state_all?.isSelected = false
				ll_state_finished?.isSelected = false
				ll_state_unfinished?.isSelected = true
				ll_state_wrong?.isSelected = false

			}
			STATE_WRONG -> {
				ll_state_all?.isSelected = false
				ll_state_finished?.isSelected = false
				ll_state_unfinished?.isSelected = false
				ll_state_wrong?.isSelected = true
			}
		}
	}

	/**
	 * Reads the field directly; repeated empty searches return at once, and an empty keyword after
	 * a non-empty one redraws without a keyword. Otherwise the first exact match over all levels
	 * selects its level, resets the filter to all and scrolls to the character; with no match a
	 * toast appears and the grid stays as it was.
	 */
	private fun applySearch() {
		val keyword = (findViewById<EditText>(R.id.tv_search)?.text?.toString() ?: "")
		if (searchValue == keyword && keyword == "") return
		searchValue = keyword
		if (searchValue.isEmpty()) {
			savePenMac("")
			return
		}
		Logger.e("searchValue..." + searchValue)
		val target = characterData.firstOrNull { it.word == searchValue }
		if (target == null) {
			ToastUtil.show("练字馆没有这个字")
			return
		}
		scrollTarget = true
		// A matched character must have a level; a null level throws here.
		val targetLevel = target.level!!
		index = targetLevel
		difficultyAdapter?.selectLevel(index, true)

		Logger.e("targetLevel ${targetLevel} " + "${target.word}")

		stateType = STATE_ALL
		refreshStateButtons()
		savePenMac(target.word)
	}

	/**
	 * The search icon hides the keyboard before searching, each filter button calls
	 * applyFilterState with its constant, and a tap on the root layout only hides the keyboard.
	 */
	private fun bindClickListeners() {
		findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
			finish()
		}
		findViewById<ImageView>(R.id.iv_search)?.setOnClickListener {
			if (CommonUtil.isRapidTap()) return@setOnClickListener
			 try {
				 KeyboardUtils.hideKeyboard(tv_search)
				 hideNavigateBar()
			 } catch (e: Exception) {
				 e.printStackTrace()
			 }
			applySearch()
		}
		findViewById<LinearLayout>(R.id.ll_state_all)?.setOnClickListener {
			if (CommonUtil.isRapidTap()) return@setOnClickListener
			applyFilterState(STATE_ALL)
		}
		findViewById<LinearLayout>(R.id.ll_state_finished)?.setOnClickListener {
			if (CommonUtil.isRapidTap()) return@setOnClickListener
			applyFilterState(STATE_FINISHED)
		}
		findViewById<LinearLayout>(R.id.ll_state_unfinished)?.setOnClickListener {
			if (CommonUtil.isRapidTap()) return@setOnClickListener
			applyFilterState(STATE_UNFINISHED)
		}
		findViewById<LinearLayout>(R.id.ll_state_wrong)?.setOnClickListener {
			if (CommonUtil.isRapidTap()) return@setOnClickListener
			applyFilterState(STATE_WRONG)
		}
		findViewById<ConstraintLayout>(R.id.rootView)?.setOnClickListener {
			if (CommonUtil.isRapidTap()) return@setOnClickListener
			hideKeyboardSafely()
		}

	}

	/**
	 * Exceptions from hiding the keyboard or the navigation bar are printed and swallowed.
	 */
	private fun hideKeyboardSafely() {
		try {
			KeyboardUtils.hideKeyboard(findViewById(R.id.tv_search))
			hideNavigateBar()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

}
