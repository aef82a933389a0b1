/*
 * Pins a resource id written as a literal number: the library's R constant must equal it, and the
 * linked resources must map it back to the same entry name.
 */
package com.cydanix

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ids written as numbers in the code keep their first-commit values in the linked resources. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    @Test
    fun pinnedIdResolvesToItsName() {
        val context = RuntimeEnvironment.getApplication()
        // androidx.lifecycle.runtime's R held view_tree_lifecycle_owner = 2131297817
        assertEquals(2131297817, androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner)
        // getResourceEntryName throws Resources.NotFoundException for an id with no entry, so an
        // unknown id fails the test too.
        assertEquals("view_tree_lifecycle_owner", context.resources.getResourceEntryName(2131297817))
    }
}
