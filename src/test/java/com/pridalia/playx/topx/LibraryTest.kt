/*
 * Checks helper libraries bundled with the app, each test on its own: text direction wrapping,
 * object pools, a resource helper, comparators and array helpers, a crash guard, Bundle helpers,
 * the image staging request, a device-auth retry and the drawing of two custom views. The tests
 * reach the app only for contexts, through launch, and for its files directory. None of them uses
 * the test server. The drawing test runs in native graphics mode so that pixels can be read back.
 */
package com.pridalia.playx.topx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.bundle.putBinder
import app.bundle.putSize
import app.bundle.putSizeF
import app.crash.enabled
import app.crash.isGuarded
import app.crash.report
import app.upload.ImageStagingRequest
import app.util.collections.SizedSet
import app.util.collections.addAllTo
import app.util.collections.asMutableList
import app.util.collections.copyInto
import app.util.collections.copyOfRange
import app.util.collections.single
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.LoginClient
import com.pridalia.playx.topx.view.BarjRatingcTeao
import com.pridalia.playx.topx.view.MainnRingpBasen
import comparison.NaturalOrder
import comparison.ReverseOrder
import objectpool.SimpleObjectPool
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import pool.ListClearer
import pool.PoolState
import pool.Pools
import support.res.ResourceCompatHelper
import text.bidi.BidiFormatter
import text.bidi.TextDirectionHeuristics
import ui.ActionClickListener
import ui.DeviceAuthRetryListener
import java.io.File

class LibraryTest : AppTest() {

    @Test
    fun bidiWrapsTextOfTheOtherDirectionWithEmbeddingsAndMarks() {
        // The default formatter assumes left-to-right context. Text of the other direction is
        // wrapped in marks and an embedding, while left-to-right text comes back as is. The
        // right-to-left instance wraps Latin text in the same way.
        val ltr = BidiFormatter.getDefault()
        val hebrew = "\u05e9\u05dc\u05d5\u05dd"
        assertEquals("\u200e\u202b$hebrew\u202c\u200e", ltr.unicodeWrap(hebrew, TextDirectionHeuristics.FIRSTSTRONG_LTR).toString())
        assertEquals("hello", ltr.unicodeWrap("hello", TextDirectionHeuristics.FIRSTSTRONG_LTR).toString())
        assertEquals("\u200f\u202ahello\u202c\u200f", BidiFormatter.rtlInstance.unicodeWrap("hello", TextDirectionHeuristics.FIRSTSTRONG_LTR).toString())
        // Directions come back as 1 and -1. The exit direction follows the last strong character:
        // text ending in Hebrew gives 1, and text ending in Latin gives -1.
        assertEquals(1, BidiFormatter.getEntryDir("\u202bhello"))
        assertEquals(1, BidiFormatter.getExitDir("hello $hebrew"))
        assertEquals(-1, BidiFormatter.getExitDir("$hebrew hello"))
    }

    /**
     * The pool sets and checks inPool through the PoolState this object hands out.
     */
    private class Pooled : Pools.Poolable {
        val state = PoolState.DefaultPoolState()
        override fun getState(): PoolState = state
    }

    @Test
    fun poolsReuseReleasedObjectsTrackTheirStateAndClearLists() {
        var created = 0
        // The pool holds at most one released object. The factory counts how many objects it has
        // made.
        val pool = Pools.createPool(1, Pools.Factory { created++; Pooled() })
        val first = pool.acquire()
        assertFalse(first.state.inPool)
        assertTrue(pool.release(first))
        assertTrue(first.state.inPool)
        // A released object comes back on the next acquire, and the factory is not called again.
        assertSame(first, pool.acquire())
        assertEquals(1, created)
        // The pool is empty again, so a second acquire makes a new object.
        val second = pool.acquire()
        assertNotSame(first, second)
        pool.release(first)
        // The pool's one slot already holds first, so releasing second returns false. Releasing
        // first again, while it is in the pool, throws IllegalStateException.
        assertFalse(pool.release(second))
        assertThrows(IllegalStateException::class.java) { pool.release(first) }

        // ResetPool adds a factory and a clearer to a plain pool of two. A list comes back empty
        // after release, whatever it held before.
        val lists = Pools.ResetPool(SimpleObjectPool<MutableList<String>>(2), { ArrayList() }, ListClearer<String>())
        val list = lists.acquire().apply { add("a") }
        lists.release(list)
        assertTrue(lists.acquire().isEmpty())
    }

    @Test
    fun resourceHelperInflatesAndCachesColourListsAndFallsBackToThePlatform() {
        val context = launch(com.pridalia.playx.topx.ui.WithdrawRulesActivity::class.java)
        // Looked up by name because this colour list is not in the app's own R.
        val selector = context.resources.getIdentifier("abc_primary_text_disable_only_material_light", "color", context.packageName)
        val list = ResourceCompatHelper.getColorStateList(context, selector)
        // A second request returns the same instance, so inflated lists are cached.
        assertSame(list, ResourceCompatHelper.getColorStateList(context, selector))
        assertTrue(list.isStateful)
        // A plain colour resource goes through the platform fallback and yields a list with white
        // as its default colour.
        assertEquals(Color.WHITE, ResourceCompatHelper.getColorStateList(context, R.color.white).defaultColor)
        assertTrue(ResourceCompatHelper.getDrawable(context, R.drawable.bg_coins) != null)
    }

    @Test
    fun comparatorsAndArrayHelpersWorkAsTheirNamesSay() {
        // The unchecked cast is needed because NaturalOrder compares Comparable<Any>.
        @Suppress("UNCHECKED_CAST")
        val sorted = (listOf("b", "c", "a") as List<Comparable<Any>>).sortedWith(NaturalOrder)
        assertEquals(listOf("a", "b", "c"), sorted)
        assertEquals(listOf("c", "b", "a"), sorted.sortedWith(ReverseOrder))
        // Reversing twice gives back the same NaturalOrder object, not a new wrapper.
        assertSame(NaturalOrder, NaturalOrder.reversed().reversed())

        // single on a CharArray returns the one element. With two elements it throws
        // IllegalArgumentException, and with none it throws NoSuchElementException.
        assertEquals('x', charArrayOf('x').single())
        assertThrows(IllegalArgumentException::class.java) { charArrayOf('x', 'y').single() }
        assertThrows(NoSuchElementException::class.java) { CharArray(0).single() }
        assertEquals(listOf("a", "b"), arrayOf("a", "b").addAllTo(ArrayList()))
        assertEquals(listOf("a", "b"), arrayOf("a", "b").asMutableList())
        assertEquals(emptyList<String>(), emptyArray<String>().asMutableList())
        // Arguments are the destination offset 1, then start 1 and end 3: bytes 2 and 3 go to
        // slots 1 and 2, and slot 0 keeps 0.
        assertArrayEquals(byteArrayOf(0, 2, 3), byteArrayOf(1, 2, 3).copyInto(ByteArray(3), 1, 1, 3))
        assertArrayEquals(byteArrayOf(2, 3), byteArrayOf(1, 2, 3).copyOfRange(1, 3))
        // An end of 4 on a three-byte array is out of range.
        assertThrows(IndexOutOfBoundsException::class.java) { byteArrayOf(1, 2, 3).copyOfRange(1, 4) }
        // SizedSet gives set equality from just a size and an iterator.
        val set = object : SizedSet<String>() {
            override val size = 1
            override fun iterator() = mutableListOf("only").iterator()
        }
        assertEquals(setOf("only"), set)
    }

    @Test
    fun theCrashGuardMarksGuardedObjectsAndKeepsReportsWhenEnabled() {
        // Reports are written as files under filesDir/crash.
        val dir = File(app.filesDir, "crash")
        val quiet = Any()
        // The enabled flag is global. While it is false, report neither marks the object nor
        // writes a file. single() below would fail if that report had left a second file.
        enabled = false
        report(RuntimeException("ignored"), quiet)
        assertFalse(isGuarded(quiet))
        enabled = true
        val guarded = Any()
        report(IllegalStateException("broken view"), guarded)
        // The flag is turned off again before the assertions, so that later tests start with
        // reporting off.
        enabled = false
        assertTrue(isGuarded(guarded))
        assertTrue(dir.listFiles()!!.single().readText().contains("broken view"))
    }

    @Test
    fun bundleHelpersStoreBindersAndSizes() {
        val bundle = Bundle()
        val binder = Binder()
        // Each value is read back with Bundle's own getters, and the binder comes back as the same
        // instance.
        putBinder(bundle, "b", binder)
        putSize(bundle, "s", Size(3, 4))
        putSizeF(bundle, "f", SizeF(1.5f, 2f))
        assertSame(binder, bundle.getBinder("b"))
        assertEquals(Size(3, 4), bundle.getSize("s"))
        assertEquals(SizeF(1.5f, 2f), bundle.getSizeF("f"))
    }

    @Test
    fun stagingRequestsTakeFileAndContentImagesOnly() {
        val file = File(app.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // A file URI becomes a POST to me/staging_resources. Its "file" parameter holds a file
        // descriptor whose size is the 3 bytes written above.
        val fromFile = ImageStagingRequest.buildStagingRequest(null, Uri.fromFile(file), null)
        assertEquals("me/staging_resources", fromFile.graphPath)
        assertEquals(HttpMethod.POST, fromFile.httpMethod)
        val resource = fromFile.parameters.getParcelable<GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>>("file")!!
        assertEquals(3L, resource.resource.statSize)
        // A content URI is passed on as the Uri itself, and an https URI throws FacebookException.
        val content = Uri.parse("content://media/external/images/1")
        assertEquals(content, ImageStagingRequest.buildStagingRequest(null, content, null)
            .parameters.getParcelable<GraphRequest.ParcelableResourceWithMimeType<Uri>>("file")!!.resource)
        assertThrows(FacebookException::class.java) { ImageStagingRequest.buildStagingRequest(null, Uri.parse("https://x/y.png"), null) }
    }

    @Test
    fun theDeviceAuthRetryRebuildsTheDialogAndRestartsItsRequest() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val auth = DeviceAuthDialog()
        auth.show(host.supportFragmentManager, "auth")
        idleFor(1)
        val request = LoginClient.Request()
        // The dialog's login request is set directly on field m. The retry listener must rebuild
        // the dialog while keeping that same request.
        auth.m = request
        DeviceAuthRetryListener(auth).onClick(auth.dialog, 0)
        assertSame(request, auth.m)
        // After the retry, the rebuilt content view starts with a TextView.
        val content = auth.dialog!!.findViewById<android.view.ViewGroup>(android.R.id.content)
        assertTrue(content.getChildAt(0) is android.widget.TextView)
        // ActionClickListener with 0 removes the dialog, so it is no longer added after the main
        // looper runs.
        ActionClickListener(auth, 0).onClick(View(host))
        idleFor(1)
        assertFalse(auth.isAdded)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRatingBarAndRingDrawTheirOwnShapes() {
        val context = launch(com.pridalia.playx.topx.ui.WithdrawRulesActivity::class.java)
        val bar = BarjRatingcTeao(context, null)
        bar.numStars = 5
        bar.rating = 2.7f
        // The bar is measured and laid out at exactly 300 by 40 before it is drawn.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 300, 40)
        val stars = Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888)
        bar.draw(Canvas(stars))
        // The sample points assume each star is 40 px wide, the bar's height, with a 10 dp gap
        // after it. The centre of star i is then at i * (gap + 40) + 20. With 2.7 stars, the
        // second star's centre has the first colour and the third star's centre the second.
        val gap = util.DensityUtils.dpToPx(10f)
        assertEquals(Color.parseColor("#FFC107"), stars.getPixel(1 * (gap + 40) + 20, 20))
        assertEquals(Color.parseColor("#D0D0D0"), stars.getPixel(2 * (gap + 40) + 20, 20))

        val ring = MainnRingpBasen(context)
        // At 100 by 100, the right side at x 90 and the left side at x 10 of the ring's middle row
        // have different colours.
        ring.layout(0, 0, 100, 100)
        val drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        ring.draw(Canvas(drawn))
        assertEquals(context.getColor(R.color.a6200BF), drawn.getPixel(90, 50))
        assertEquals(context.getColor(R.color.a625AA2), drawn.getPixel(10, 50))
    }
}
