/*
 * Holds app-wide mutable state in a companion object, plus three helpers: a stream copier, a
 * connectivity check and a factory for a randomly chosen pulsing scale animation. The companion
 * fields act as static fields that other classes read and write, such as screenWidth in the
 * adapters and apps in AppsAdapter. The helpers are instance methods, so callers create an
 * AppConstant to use them, and each helper reports caught exceptions through ErrorReportTask.
 */
package app.main

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import com.ixritro.naturedualphotoframes.R
import java.io.InputStream
import java.io.OutputStream
import kotlin.random.Random

/**
 * Purpose of this class is to save all useful global variables in one file
 */
class AppConstant {

    companion object {
        /**
         * Reading pref before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var pref: SharedPreferences

        /**
         * The adapters derive every tile size from this value, and 480 is used until something
         * assigns another width.
         */
        @JvmField var screenWidth = 480
        @JvmField var isMasksOpen = false
        @JvmField var isOverlayOpen = false
        @JvmField var isBordersOpen = false
        @JvmField var isStickersOpen = false

        /**
         * AppsAdapter takes its item count and its rows from this list. A RecyclerView sees
         * changes to it only after its adapter is notified.
         */
        @JvmField var apps: MutableList<AppInfo> = ArrayList()

        /**
         * Both photo bitmaps start as 5x5 ARGB_8888 bitmaps, so neither is null before a photo is
         * assigned.
         */
        @JvmField var firstPhotoBitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888)

        @JvmField var secondPhotoBitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888)

        @JvmField var photoSlot = 1
        @JvmField var pulseRepeat = 2

        @JvmField var defaultBackground = R.drawable.bg_01
        @JvmField var currentPath = ""
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed here,
     * so the caller owns both. An exception is reported and thrown on, so a partial copy fails.
     */
    fun copyStream(input: InputStream, output: OutputStream) {
        try {
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // also assigns the count before the comparison runs. Only bytesRead bytes are written
            // because the last read may be short; for example, 2500 bytes arrive as 1024, 1024 and
            // 452.
            while ((input.read(buffer, 0, buffer.size).also { bytesRead = it }) != -1) {
                output.write(buffer, 0, bytesRead)
            }
        } catch (e: Exception) {
            val errorTask = ErrorReportTask()
            errorTask.execute("AppConstant - CopyStream", e.localizedMessage)
            throw e
        }

    }

    fun isNetworkAvailable(context: Context): Boolean {
        try {
            val connMgr = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = connMgr.activeNetworkInfo

            // When there is no active network, the result is false.
            return if (activeNetworkInfo != null) {
                activeNetworkInfo.isConnected
            } else false

        } catch (e: Exception) {
            val errorTask = ErrorReportTask()
            errorTask.execute("AppConstant-isNetworkAvailable", e.localizedMessage)
        }

        // Reached only after an exception, which is reported and not rethrown.
        return false
    }

    /**
     * A new Animation is built on every call, so views never share one instance and each view gets
     * its own random pick.
     */
    fun createPulseAnimation(): Animation {
        lateinit var anim: Animation
        try {
            // Pick one of two pulse strengths at random
            if (Random.nextBoolean()) {
                // X shrinks from 1.0 to 0.75 while Y goes from 0.75 to 1.0, pivoting on the view's
                // centre. This variant takes 1250 ms per pass; the other uses 0.8 and 1000 ms.
                anim = ScaleAnimation(1.0f, 0.75f, 0.75f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 1250
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }
            } else {
                anim = ScaleAnimation(1.0f, 0.8f, 0.8f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 1000
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }
            }
            // REVERSE with an INFINITE repeat plays each pass backwards after the forward one, so
            // a full out-and-back cycle takes 2500 or 2000 ms.
            anim.repeatMode = Animation.REVERSE

        } catch (e: Exception) {
            val errorTask = ErrorReportTask()
            errorTask.execute("AppConstant-getAnimation", e.localizedMessage)
        }

        return anim
    }
}
