/*
 * Checks that an empty token written through ImageSaveUtils.putValue is seen by both
 * EApplication's sp and ImageSaveUtils.get, so the two read the same store.
 */
package app.util

import androidx.test.core.app.ApplicationProvider
import com.example.businessvideotwo.application.EApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageSaveUtilsTest {

    @Test
    fun tokenClearedThroughTheHelperReadsEmptyEverywhere() {
        val sp = EApplication.getInstance().sp
        sp.put("token", "abc")
        assertEquals("abc", sp["token", ""])
        ImageSaveUtils.putValue(ApplicationProvider.getApplicationContext(), "token", "")
        assertEquals("", sp["token", ""])
        // Returns the stored empty string rather than the default "x", even with a null context.
        assertEquals("", ImageSaveUtils.get(null, "token", "x"))
    }
}
