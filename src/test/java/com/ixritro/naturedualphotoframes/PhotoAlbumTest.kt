/*
 * Exercises the saved-photo screen and the album against three small JPEGs written into the app's
 * external pictures folder before each test. AppConstant is shared static state, so setUp fixes
 * the screen width and points currentPath at the first file. It also clears FileProvider's cached
 * roots so that content URIs resolve against this test's folders. Share actions are judged by
 * their started intents. Each stream extra must be a content URI under the app's provider
 * authority that names the current file.
 */
package com.ixritro.naturedualphotoframes

import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import app.main.AppConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 20 and 21: the photo screen's shares and Home, and the album. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoAlbumTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var saved: List<File>

    @Before
    fun setUp() {
        AppConstant.screenWidth = 320
        forgetFileProviderRoots()
        val pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.apply { mkdirs() }
        // The names are written out of sort order. By name the second sorts highest, then the
        // third, then the first, and that is the order the album must show. Red and blue stay
        // fixed while green takes the values 0, 60 and 120, so the three files differ.
        saved = listOf("20260101090000", "20260301090000", "20260201090000").mapIndexed { i, name ->
            File(pictures, "$name.jpg").apply {
                val image = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 60 * i, 40)) }
                outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        AppConstant.currentPath = saved[0].path
    }

    /**
     * A null intent means no selection extra, which the Home test treats as arriving after a save;
     * the album instead passes selection 2.
     */
    private fun photo(intent: Intent? = null) = Robolectric.buildActivity(PhotoActivity::class.java, intent).setup().get()

    private fun assertImageUri(uri: Uri?) {
        assertEquals("content", uri!!.scheme)
        assertEquals(app.getString(R.string.fileprovider_authorities), uri.authority)
        // Only the file name is compared, because FileProvider replaces the folder part of the
        // path with its own path segment.
        assertTrue(uri.path!!.endsWith(File(AppConstant.currentPath).name))
    }

    @Test
    fun appSharesNeedTheirAppAndSendTheImageToIt() {
        val photo = photo()
        for ((button, pkg, name) in listOf(Triple(R.id.facebookbtn, "com.facebook.katana", "Facebook"),
                Triple(R.id.instagrambtn, "com.instagram.android", "Instagram"), Triple(R.id.whatsappbtn, "com.whatsapp", "Whatsapp"))) {
            // Each app share is tried twice. Before installPackage registers the package, the
            // click must only toast and start nothing. Afterwards the same click must send
            // ACTION_SEND addressed to that package, with the current image as its stream.
            photo.click(button)
            assertEquals("$name is not installed in your mobile.", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(photo).nextStartedActivity)
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
            photo.click(button)
            val send = shadowOf(photo).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(pkg, send.`package`)
            assertImageUri(send.getParcelableExtra(Intent.EXTRA_STREAM))
        }
    }

    @Test
    fun gmailWritesAMailAndShareOffersAChooser() {
        val photo = photo()
        photo.click(R.id.gmailbtn)
        val mail = shadowOf(photo).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:", mail.dataString)
        photo.click(R.id.sharebtn)
        val chooser = shadowOf(photo).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertImageUri(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun homeAfterASaveGoesHomeAndFromTheAlbumOnlyCloses() {
        val fromSave = photo()
        // Without a selection extra, Home starts MainActivity with CLEAR_TOP set and keeps this
        // activity alive. With selection 2, as the album sends it, Home starts nothing and only
        // finishes.
        fromSave.click(R.id.homebtn)
        val home = shadowOf(fromSave).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertFalse(fromSave.isFinishing)
        val fromAlbum = photo(Intent(app, PhotoActivity::class.java).putExtra("selection", 2))
        fromAlbum.click(R.id.homebtn)
        assertNull(shadowOf(fromAlbum).nextStartedActivity)
        assertTrue(fromAlbum.isFinishing)
    }

    @Test
    fun albumListsNewestFirstAndDeletesAPhoto() {
        val album = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        val list = album.findViewById<RecyclerView>(R.id.albumrecycler)
        // Collects row views by adapter position. The !! fails if a row has no view holder, so
        // every row must be laid out, which these few rows are.
        fun shown() = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(3, list.adapter!!.itemCount)
        // Thumbnails appear only after idling with real time, so the test polls until every row's
        // image view holds a drawable.
        assertTrue(waitFor { shown().all { it.findViewById<android.widget.ImageView>(R.id.photo_img).drawable != null } })
        saveScreen(album, "album")
        // Row 1 is the third file, the middle one in sort order. Deleting it must remove only that
        // file, and the adapter count drops to 2 once the main looper has run.
        shown()[1].findViewById<android.view.View>(R.id.delete_img).performClick()
        assertFalse(saved[2].exists())
        assertTrue(saved[0].exists() && saved[1].exists())
        idle(100)
        assertEquals(2, list.adapter!!.itemCount)

        // Newest first: March, then January.
        shown()[0].performClick()
        val opened = shadowOf(album).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, opened.component!!.className)
        assertEquals(saved[1].path, AppConstant.currentPath)
        assertEquals(2, opened.getIntExtra("selection", 1))
        // Row actions first point AppConstant.currentPath at their file, which is the value
        // assertImageUri compares against.
        shown()[1].findViewById<android.view.View>(R.id.share_img).performClick()
        assertEquals(saved[0].path, AppConstant.currentPath)
        val chooser = shadowOf(album).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertImageUri(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra(Intent.EXTRA_STREAM))
        shown()[1].findViewById<android.view.View>(R.id.setwall_img).performClick()
        // The shadow wallpaper manager keeps the bitmap set for the system screen; width 60
        // matches the first file's 60 x 100 image.
        val wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        assertEquals(60, wallpaper!!.width)
    }
}
