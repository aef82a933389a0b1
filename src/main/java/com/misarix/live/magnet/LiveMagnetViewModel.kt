/*
 * Keeps a world-map visibility flag driven by two app-wide event streams. A scene event shows the
 * map when the scene is "square", hides it otherwise, and records the scene. A UI event hides the
 * map when the recorded scene is square and its UI set contains UI_WorldMap. Observers are
 * attached with observeForever in init and detached in onCleared, so events keep arriving until
 * the view model is cleared. Views read the flag through the read-only worldMapVisible.
 */
package com.misarix.live.magnet

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.misarix.live.core.LiveChannelConfig
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.core.common.utils.lifecycle.WrapLivedata
import scene.SceneParam
import scene.UiSetParam

class LiveMagnetViewModel : ViewModel() {

    /**
     * Starts as "square", so a UI event that arrives before any scene event is handled as if the
     * square scene were active.
     */
    private var sceneName: String = "square"

    private val sceneChangeObserver = Observer<SceneParam> { sceneParam ->
        handleSceneChange(sceneParam)
    }

    private val uiChangeObserver = Observer<UiSetParam> { uiSetParam ->
        handleUiChange(uiSetParam)
    }

    private val worldMapVisibleState = WrapLivedata<Boolean>()

    val worldMapVisible: LiveData<Boolean> = worldMapVisibleState

    init {
        LifecycleEventBus.getOrCreateEvent<SceneParam>("KEY_COCOS_SCENE_CHANGE")
            .observeForever(sceneChangeObserver)
        LifecycleEventBus.getOrCreateEvent<UiSetParam>("KEY_COCOS_UI_CHANGE")
            .observeForever(uiChangeObserver)
    }

    private fun handleSceneChange(sceneParam: SceneParam) {
        LiveChannelConfig.channel.d("live::live", "cocos scene change: ${sceneParam.scene}")
        if (sceneParam.scene == "square") {
            setWorldMapVisible(true)
        } else {
            setWorldMapVisible(false)
        }
        sceneName = sceneParam.scene
    }

    private fun handleUiChange(uiSetParam: UiSetParam) {
        LiveChannelConfig.channel.d("live::live", "cocos ui change: ${uiSetParam.uiSet.contains("UI_WorldMap")},scene:$sceneName")
        if (sceneName == "square" && uiSetParam.uiSet.contains("UI_WorldMap")) {
            setWorldMapVisible(false)
        }
    }

    fun toggleWorldMap() {
        // Does nothing while the state holds no value yet, so a toggle before any show or set call
        // is ignored.
        worldMapVisibleState.value?.let {
            worldMapVisibleState.postValue(!it)
        }
    }

    fun showWorldMap() {
        worldMapVisibleState.postValue(true)
    }

    fun setWorldMapVisible(visible: Boolean) {
        // Posts only when the held value differs from the requested one. For example, a held true
        // with visible true posts nothing.
        if (worldMapVisibleState.value != visible) {
            worldMapVisibleState.postValue(visible)
        }
    }


    /**
     * The exact observer instances registered in init are removed here, since observeForever is
     * not tied to any lifecycle.
     */
    override fun onCleared() {
        super.onCleared()
        LifecycleEventBus.getOrCreateEvent<SceneParam>("KEY_COCOS_SCENE_CHANGE")
            .removeObserver(sceneChangeObserver)
        LifecycleEventBus.getOrCreateEvent<UiSetParam>("KEY_COCOS_UI_CHANGE")
            .removeObserver(uiChangeObserver)
    }
}
