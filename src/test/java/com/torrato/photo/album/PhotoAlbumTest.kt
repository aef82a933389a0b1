/*
 * Drives the photo album screens under Robolectric against a media store kept in an in-memory
 * SQLite table, served by a content provider registered under the "media" authority. Each test
 * first inserts rows with addMedia, which also writes a real file and registers its bytes at the
 * row's image or video address, then opens the album activity and polls with await until the grid
 * adapter holds every row. Cells and buttons are then clicked by id, and outcomes are read from
 * the finishing activity's result intent, from the PhotoAlbumManager singleton's selection and
 * listeners, or from view state. The drag test skips the store and feeds touch events straight to
 * a QDragRelativeLayout.
 */
package com.torrato.photo.album

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.album.photo.manager.PhotoAlbumListener
import app.core.album.photo.manager.PhotoAlbumManager
import com.luck.picture.lib.entity.LocalMedia
import core.AppContextHolder
import com.torrato.core.uikit.picker.PickerDelegateFragment
import com.torrato.core.uikit.selector.R
import com.torrato.photo.album.dragclose.QDragRelativeLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The Robolectric runner supplies the Application, the shadowed content resolver and the main
 * looper that every helper below relies on.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoAlbumTest {

    /** The host's media store as the selector's loader reads it: its files table in SQLite. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Assigned in onCreate, which Robolectric's setupContentProvider calls, so query and
         * insert must not run on an instance that was never created.
         */
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            // A null path gives an in-memory database; setUp registers a new provider for every
            // test, so each test starts with an empty table.
            db = SQLiteDatabase.create(null)
            // The column names are the ones the loader puts in its projection and selection; a
            // column it asks for that is missing here makes the SQLite query throw.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, width INTEGER, " +
                "height INTEGER, duration INTEGER, _size INTEGER, bucket_display_name TEXT, _display_name TEXT, " +
                "bucket_id INTEGER, date_added INTEGER, media_type INTEGER)")
            return true
        }

        /**
         * The uri is ignored, so image, video and files addresses all read this one table; any
         * narrowing by kind comes only from the caller's selection and args.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            db.query("files", projection, selection, args, null, null, sort)

        /**
         * Returns the given uri with the new row id appended; as INTEGER PRIMARY KEY, the first
         * row in a test gets id 1, the next 2, and so on.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("files", null, values))

        /**
         * Type lookup, delete and update are not backed by the table: no type, and zero rows
         * touched.
         */
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Gives the picker a real container: its view is a FrameLayout carrying the CONTAINER id that
     * the builder's show call targets.
     */
    class HostFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }
    }

    companion object {
        /**
         * A view id assigned by hand to the host fragment's layout, so the picker can be added
         * into that layout.
         */
        const val CONTAINER = 0x7001
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Incremented before each use as date_added, so rows get dates in insertion order: a.jpg 1,
     * b.jpg 2, c.jpg 3; a new test instance starts again at 0.
     */
    private var added = 0L

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        AppContextHolder.setContext(app)
        // Granted through the shadow application, so permission checks for these report granted
        // and no request is shown.
        shadowOf(app).grantPermissions(*PhotoAlbumGridListFragment.MEDIA_PERMISSIONS)
    }

    /** A file in the store, its bytes served at the store's own address: bucket is its folder; media type 1 is a picture, 3 a video. */
    private fun addMedia(name: String, bucket: String, mime: String = "image/jpeg", mediaType: Int = 1, duration: Long = 0) {
        // The name repeated 300 times gives a nonzero size (1500 bytes for a.jpg) and content
        // unique to each file, which the first test uses to tell which file came back.
        val file = File(app.filesDir, name).apply { writeText(name.repeat(300)) }
        // The !! holds because this provider's insert never returns null.
        val row = app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put("_data", file.absolutePath); put("mime_type", mime); put("width", 100); put("height", 100)
            put("duration", duration); put("_size", file.length()); put("bucket_display_name", bucket)
            // A bucket id derived from the folder name, so every "Camera" row shares one id while
            // "Screenshots" gets another.
            put("_display_name", name); put("bucket_id", bucket.hashCode().toLong()); put("date_added", ++added)
            put("media_type", mediaType)
        })!!
        // Any mediaType other than 3 is registered as an image.
        val kind = if (mediaType == 3) "video" else "images"
        // Each openInputStream on the row's media address gets a fresh stream over the file, so
        // repeated reads work.
        shadowOf(app.contentResolver).registerInputStreamSupplier(
            Uri.parse("content://media/external/$kind/media/${ContentUris.parseId(row)}")) { file.inputStream() }
    }

    /**
     * Checks before waiting, so a condition that already holds returns at once; otherwise it fails
     * after five seconds.
     */
    private fun await(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Delivers results that background loading posts to the main thread, including delayed
            // posts; the sleep lets the background work itself move on.
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
            Thread.sleep(10)
        }
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its fragments and
     * views exist when this returns.
     */
    private fun openAlbum(maxCount: Int): PhotoAlbumActivity = Robolectric.buildActivity(PhotoAlbumActivity::class.java,
        Intent(app, PhotoAlbumActivity::class.java).putExtra(PhotoAlbumManager.KEY_MAX_COUNT, maxCount)).setup().get()

    /**
     * Picks the page-th grid fragment in the fragment manager's order; the !! fails if that
     * fragment's view is not created yet.
     */
    private fun PhotoAlbumActivity.grid(page: Int = 0): RecyclerView = supportFragmentManager.fragments
        .filterIsInstance<PhotoAlbumGridListFragment>()[page].mViewBinding!!.recyclerView

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * An adapter change is not laid out at once, so this waits until a holder is bound at the
     * position before returning its view.
     */
    private fun RecyclerView.cell(position: Int): View {
        await { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Runs the whole picker round trip: the builder starts the album for a result, one picture is
     * chosen, and the album's answer reaches the result listener.
     */
    @Test
    fun thePickerOpensTheAlbumOfTheStoresPicturesAndGetsTheChosenOneBack() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addMedia(it, "Camera") }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val hostFragment = HostFragment()
        // commitNow attaches the fragment and creates its CONTAINER view before the picker is
        // shown into it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, hostFragment).commitNow()
        var picked: List<String>? = null
        PickerDelegateFragment.PickerBuilder().setMaxSelectCount(1)
            .setResultListener { key, bundle -> picked = bundle.getStringArrayList(key) }
            .show(hostFragment, CONTAINER)
        // Runs the picker's posted work, including the start of the album for a result.
        ShadowLooper.idleMainLooper()

        // Robolectric only records the start; the album is then built by hand from the recorded
        // intent.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(PhotoAlbumActivity::class.java.name, started.intent.component!!.className)
        val album = Robolectric.buildActivity(PhotoAlbumActivity::class.java, started.intent).setup().get()
        val grid = album.grid()
        await { grid.adapter!!.itemCount == 3 }
        assertEquals(app.getString(R.string.picture_camera_roll), album.text(R.id.tv_title))

        // Cell 1 must hold b.jpg, as the content check at the end requires.
        grid.cell(1).click(R.id.fl_select)
        assertEquals(app.getString(R.string.yd_pa_next) + "(1)", album.text(R.id.tv_next))
        album.window.decorView.click(R.id.tv_next)

        assertTrue(album.isFinishing)
        val answer = shadowOf(album)
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        // Hands the album's answer back as the system would, which is what lets the picker call
        // the result listener.
        shadowOf(host).receiveResult(started.intent, answer.resultCode, answer.resultIntent)
        await { picked != null }
        assertEquals(1, picked!!.size)
        // Checks the bytes rather than the path, so any returned path whose file holds b.jpg's
        // content passes.
        assertEquals("b.jpg".repeat(300), File(picked!![0]).readText())
    }

    @Test
    fun aPictureOpensInThePreviewWhereItIsChosenAndHandedBack() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addMedia(it, "Camera") }
        val album = openAlbum(9)
        val grid = album.grid()
        await { grid.adapter!!.itemCount == 3 }
        // A tap on the picture itself rather than its select frame opens the preview.
        grid.cell(1).click(R.id.iv_picture)

        val started = shadowOf(album).nextStartedActivity
        assertEquals(PhotoAlbumPreviewActivity::class.java.name, started.component!!.className)
        val preview = Robolectric.buildActivity(PhotoAlbumPreviewActivity::class.java, started).setup().get()
        // The title is the 1-based place of cell 1 among the three: "2/3".
        assertEquals("2/3", preview.text(R.id.picture_title))
        assertEquals(app.getString(R.string.yd_pa_un_select), preview.text(R.id.tv_select_desc))
        // The preview starts unselected, so this click selects; the badge then shows the order
        // number 1.
        preview.window.decorView.click(R.id.v_select)
        assertEquals("1", preview.text(R.id.tv_select))
        assertEquals(app.getString(R.string.yd_pa_complete) + "(1)", preview.text(R.id.tv_next))
        preview.window.decorView.click(R.id.tv_next)

        // Completing in the preview closes the album as well, and the album carries the result.
        assertTrue(preview.isFinishing && album.isFinishing)
        val paths = shadowOf(album).resultIntent.getStringArrayListExtra(PickerDelegateFragment.KEY_PICK_PHOTO)!!
        // The one path returned is the path of the media at grid position 1.
        assertEquals(listOf(grid.adapter.let { (it as com.torrato.photo.album.adapter.PaGridAdapter).getMedia(1).path }), paths)
    }

    @Test
    fun aPictureDraggedInTheSelectedStripShowsAndOpensInItsNewPlace() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addMedia(it, "Camera") }
        val album = openAlbum(9)
        val grid = album.grid()
        await { grid.adapter!!.itemCount == 3 }
        (0..1).forEach { grid.cell(it).click(R.id.fl_select) }
        val strip = album.findViewById<RecyclerView>(R.id.recycler_view_selected)!!
        val selected = strip.adapter as com.torrato.photo.album.adapter.PaGridAdapter
        // Waits until the strip has bound its second entry, so both are shown before the swap.
        strip.cell(1)

        // the first picture dragged past the second, as the strip's touch helper reports it
        selected.onMediaSwapped(0, 1)
        // After the swap the manager's selection order must match the strip's order.
        val manager = PhotoAlbumManager.getInstance()
        assertEquals(manager.selectedList(), (0..1).map(selected::getMedia))
        strip.cell(0).click(R.id.iv_picture)
        // Opening the strip's first cell after the swap makes the picture now in first place the
        // current media.
        assertEquals(manager.selectedList()[0], manager.currentMedia())
    }

    @Test
    fun aDownwardDragOnContentThatTakesNoTouchMovesItWithTheFinger() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = View(screen)
        // The child is 100 by 1000 and has no click listener, so it does not consume the touches
        // and the layout handles the gesture.
        val layout = QDragRelativeLayout(screen).apply { addView(content, 100, 1000) }
        screen.setContentView(layout)
        // Runs the pending layout, so the child has its size before events arrive.
        ShadowLooper.idleMainLooper()

        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 400f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0))
        }
        // The content follows the finger by the drag distance: 400 minus 100 gives 300.
        assertEquals(300f, content.translationY)
    }

    @Test
    fun theSelectionStopsAtItsLimitAndPagesAndFoldersListTheirOwn() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addMedia(it, "Camera") }
        addMedia("s.png", "Screenshots", "image/png")
        addMedia("v.mp4", "Camera", "video/mp4", 3, 5000)
        // A limit of two leaves the third selection out.
        val album = openAlbum(2)
        val grid = album.grid()
        // Five rows: three Camera pictures, one Screenshots picture and one Camera video, all
        // listed on page 0.
        await { grid.adapter!!.itemCount == 5 }

        // at most two are chosen; the third stays out and the cells left are masked
        (0..2).forEach { grid.cell(it).click(R.id.fl_select) }
        assertEquals(app.getString(R.string.yd_pa_next) + "(2)", album.text(R.id.tv_next))
        // Once the limit is reached, unselected cells such as cell 2 show the mask, while a
        // selected cell such as cell 0 does not.
        await { grid.cell(2).findViewById<View>(R.id.iv_mask)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, grid.cell(0).findViewById<View>(R.id.iv_mask)!!.visibility)

        // the video and picture pages hold only their kind
        val pages = HashMap<Int, List<String>>()
        // Records each page's MIME types by position as the manager reports folders to its
        // listeners.
        PhotoAlbumManager.getInstance().addListener(object : PhotoAlbumListener {
            override fun onFolderSelected(position: Int, folderName: String?, medias: List<LocalMedia>?) {
                pages[position] = medias.orEmpty().map { it.mimeType }
            }
        })
        // The assertions follow load with no await, so they rely on the listener having been
        // called before load returns.
        PhotoAlbumManager.getInstance().load(album)
        assertEquals(listOf("video/mp4"), pages[PhotoAlbumManager.CATEGORY_VIDEO])
        // Four of the page's entries are images: the three JPEGs and the PNG.
        assertEquals(4, pages[PhotoAlbumManager.CATEGORY_IMAGE]!!.count { it.startsWith("image") })

        // a folder chosen in the folder list shows its own pictures under its name
        val fragment = album.supportFragmentManager.fragments.filterIsInstance<PhotoAlbumFragment>().single()
        // Index 1 in the folder list is taken here to be the Screenshots folder; afterwards the
        // grid holds its one picture.
        fragment.onItemClick(1, false, 0, "Screenshots", null)
        await { grid.adapter!!.itemCount == 1 }
        assertEquals("Screenshots", album.text(R.id.tv_title))
    }
}
