/*
 * Keeps at most one observer per id on the LifecycleEventBus event of that id, and every observer
 * observes forever. Binding a new observer to an id first removes the old one from the bus, and
 * unbindAllObservers clears every id. Callers must call these methods on the main thread and must
 * unbind explicitly, because observeForever is not tied to any lifecycle.
 */
package com.cydanix.msg.pet

import android.text.TextUtils
import androidx.annotation.MainThread
import androidx.lifecycle.Observer
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import app.pet.message.AudioMessage

/**
 * 按 id 管理 LifecycleEventBus 上的观察者
 */
object PetMsgObserverManager {
    private val observers = LinkedHashMap<String, Observer<AudioMessage>>()

    @MainThread
    fun bindObserver(id: String, observer: Observer<AudioMessage>) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        // Binding the same observer again does nothing, so it is not removed and then added a
        // second time.
        if (observers[id] == observer) {
            PetTags.petTag.d("MsgPetModule", " bindObserver id = $id, observer is same")
            return
        }
        unbindObserver(id)
        observers[id] = observer
        val event = LifecycleEventBus.getOrCreateEvent<AudioMessage>(id)
        event.observeForever(observer)
        PetTags.petTag.d("MsgPetModule", " bindObserver id = $id")
    }

    @MainThread
    fun unbindAllObservers() {
        PetTags.petTag.d("MsgPetModule", " removeAllHolderObservers, size " + observers.size)

        // 复制为列表避免可能的 ConcurrentModificationException
        ArrayList(observers.keys).forEach {
            unbindObserver(it)
        }
    }

    @MainThread
    fun unbindObserver(id: String) {
        val observer = observers.remove(id) ?: return
        val event = LifecycleEventBus.getOrCreateEvent<AudioMessage>(id)
        event.removeObserver(observer)
        PetTags.petTag.d("MsgPetModule", " unbindObserver id = $id")
    }
}
