package app.camera

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.decode.ImageDecoder
import com.torrato.base.media.camera.camera.CameraConfig
import com.torrato.base.media.camera.camera.CameraControl
import com.torrato.base.media.camera.camera.MlCamera

/**
 * Camera Factory
 * use to create CameraControl instance
 */
object CameraFactory {

    /**
     *@param [context] the context the camera is created with.
     *
     *@param [owner] optional lifecycle owner of the camera.
     *
     *@param [decoder] optional custom ImageDecoder.
     *
     *@param [config] camera configuration.
     *
     *@see[ImageDecoder], [CameraConfig], [LifecycleOwner],
     *
     */
    @JvmStatic
    @JvmOverloads
    fun createCamera(
        context: Context,
        owner: LifecycleOwner? = null,
        decoder: ImageDecoder? = null,
        config: CameraConfig = CameraConfig()
    ): CameraControl {
        // Every overload returns an MlCamera; a null owner or decoder is passed through unchanged,
        // and the default config is a fresh CameraConfig per call.
        return MlCamera(context, owner, decoder, config)
    }
}
