/*
 * Builds its layout in code: a drag-close frame holding a container for the album fragment, with
 * the activity as the frame's listener. onCreate first hands the launch extras to
 * PhotoAlbumManager together with a callback that sets the result. It then adds the fragment only
 * if the container does not already hold one. The frame's close callbacks clear the background and
 * finish with no transition, and whether a drag may start is asked of the fragment.
 */
package com.torrato.photo.album

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.core.album.photo.manager.PhotoAlbumManager
import com.torrato.core.uikit.picker.PickerDelegateFragment
import com.torrato.core.uikit.selector.R
import com.torrato.photo.album.dragclose.QDragRelativeLayout
import lib.common.selector.album.drag.OnDragCloseListener

/**
 * The album's host: the album page in a drag-to-close frame. Opened with the album's options (the manager's KEY_*
 * extras); what is submitted comes back as RESULT_OK with the chosen media's paths under KEY_RESULT_PATHS.
 */
class PhotoAlbumActivity : AppCompatActivity(), OnDragCloseListener {

    var dragLayout: QDragRelativeLayout? = null

    private var fragment: PhotoAlbumFragment? = null

    companion object {
        const val KEY_RESULT_PATHS = PickerDelegateFragment.KEY_PICK_PHOTO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras, an empty Bundle is used, so setup and the fragment always get a non-null
        // Bundle.
        val arguments = intent.extras ?: Bundle()
        // The callback only sets the result; it does not finish the activity.
        PhotoAlbumManager.getInstance().setup(arguments) { medias ->
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(KEY_RESULT_PATHS, ArrayList(medias.map { it.path })))
        }
        // The fixed id lets the fragment manager find the restored fragment after the activity is
        // recreated.
        val container = FrameLayout(this).apply { id = R.id.photo_album_container }
        dragLayout = QDragRelativeLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(container, -1, -1)
            setOnDragCloseListener(this@PhotoAlbumActivity)
        }
        setContentView(dragLayout)
        // After recreation the fragment is reused rather than added a second time; commitNow
        // attaches a new one before onCreate returns.
        fragment = supportFragmentManager.findFragmentById(container.id) as? PhotoAlbumFragment
            ?: PhotoAlbumFragment.newInstance(arguments).also {
                supportFragmentManager.beginTransaction().add(container.id, it).commitNow()
            }
    }

    override fun onCloseAnimationStart() {
        dragLayout?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCloseAnimationEnd() {
        finish()
        // Zero animations, so the screen vanishes right where the drag animation left it.
        overridePendingTransition(0, 0)
    }

    override fun onRollBackToNormalAnimationEnd() {}

    /**
     * Before any fragment exists, false is returned and a drag may start.
     */
    override fun contentViewNeedTouchEvent() = fragment?.contentViewNeedTouchEvent() ?: false
}
