/*
 * Exercises DialogQueueManager and DialogManager with a local Task that appends its name to shown
 * whenever doShow runs. Tasks go straight into DialogQueueManager.queue. They are released by
 * triggerDialogQueue, by a dismiss through DialogTask.Helper, or by onResume after onPause.
 * DialogManager's waitingList and showingList match tasks by getUniqueName, so another instance
 * with the same name counts as the same dialog. These objects keep their state across tests, so
 * tearDown empties the queue and both lists.
 */
package com.torrato.core.uikit.DialogController

import app.dialog.DialogManager
import app.dialog.DialogTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Dialog queue rules: one dialog at a time, the next one follows a dismiss, pause holds the queue. */
@RunWith(RobolectricTestRunner::class)
class DialogQueueTest {

    private val shown = mutableListOf<String>()

    /**
     * An inner class so doShow can reach the test's shown list. With showable false, canShow is
     * false and the task is never shown.
     */
    private inner class Task(private val name: String, private val showable: Boolean = true) : DialogTask {
        override fun canShow() = showable
        override fun doShow() { shown += name }
        override fun getUniqueName() = name
        override fun getPriority() = 0
        override fun getString() = DialogTask.Helper.describe(this)
    }

    @After
    fun tearDown() {
        DialogQueueManager.clearQueue()
        DialogManager.waitingList.clear()
        DialogManager.showingList.clear()
    }

    @Test
    fun showsOneAtATimeAndTheNextAfterDismiss() {
        val first = Task("first")
        // "hidden" is queued first yet skipped because canShow is false, so "first" is the dialog
        // shown.
        DialogQueueManager.queue.addAll(listOf(Task("hidden", showable = false), first, Task("second")))
        DialogQueueManager.triggerDialogQueue()
        // While one dialog is up, another trigger shows nothing.
        DialogQueueManager.triggerDialogQueue()
        assertEquals(listOf("first"), shown)

        // Dismissing the dialog on screen releases the next showable task, "second".
        DialogTask.Helper.dismiss(first)
        assertEquals(listOf("first", "second"), shown)
        // Shown tasks have left the queue; only the unshowable one remains.
        assertEquals(listOf("hidden"), DialogQueueManager.queue.map { it.getUniqueName() })
    }

    @Test
    fun pauseHoldsTheQueueUntilResume() {
        DialogQueueManager.queue.add(Task("later"))
        // A resume without an earlier pause is ignored.
        DialogQueueManager.onResume()
        assertTrue(shown.isEmpty())
        // A pause followed by a resume does release the queue, showing "later".
        DialogQueueManager.onPause()
        DialogQueueManager.onResume()
        assertEquals(listOf("later"), shown)
    }

    @Test
    fun managerMovesTasksByName() {
        val task = Task("rate")
        // A second instance with the same name, so the move below can only succeed by name.
        DialogManager.waitingList.add(Task("rate"))
        // showingList then holds the instance passed to markShown, and the same-named waiting
        // entry is gone.
        DialogTask.Helper.markShown(task)
        assertEquals(listOf(task), DialogManager.showingList)
        assertTrue(DialogManager.waitingList.isEmpty())
        // Yet another same-named instance clears the showing entry.
        DialogTask.Helper.dismiss(Task("rate"))
        assertTrue(DialogManager.showingList.isEmpty())
    }
}
