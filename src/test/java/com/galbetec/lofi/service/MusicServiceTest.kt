/*
 * Tests MusicService together with MainActivity's player controls under Robolectric. Robolectric
 * only records startService calls, so setUp creates the service directly and deliver forwards each
 * recorded intent to it. Assertions then read the play and timer icons, the posted notification
 * and the service's static streaming flag. Private player state is reached by reflection on the
 * service's player field.
 */
package com.galbetec.lofi.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import com.galbetec.lofi.MainActivity
import com.galbetec.lofi.stopApp
import com.galbetec.lofi.utils.TimerFragment
import com.galbetec.lofiradio.R
import com.google.android.exoplayer2.SimpleExoPlayer
import h.f.c.g.x.a.Helpers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Shared prefix of the service actions. deliver strips it, so tests compare short names such
     * as INIT or STOP.
     */
    private val action = "com.galbetec.lofiradio.action."
    private lateinit var activity: MainActivity
    private lateinit var service: MusicService
    /**
     * Incremented for each delivered command, so every onStartCommand call gets a new start id.
     */
    private var startId = 0

    @Before
    fun setUp() {
        service = Robolectric.buildService(MusicService::class.java).create().get()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device") // as a device has
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Static flags outlive the service object, so started, streaming and timerActive are
        // cleared here rather than carried into the next test.
        service.onDestroy()
        MusicService.started = false
        MusicService.streaming = false
        MainActivity.timerActive = false
        stopApp()
    }

    /** Hands what the app started the service with to the one running service, as Android does. */
    private fun deliver(): List<String> {
        val actions = mutableListOf<String>()
        while (true) {
            // Ends when no recorded start remains, returning the short action names in the order
            // they were sent.
            val intent = shadowOf(app).nextStartedService ?: return actions
            actions += intent.action!!.removePrefix(action)
            service.onStartCommand(intent, 0, ++startId)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Resource id the ImageView's current drawable came from, so icons are compared by id.
     */
    private fun icon(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId
    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(3488)

    private fun play() {
        activity.findViewById<View>(R.id.fb_action_play).performClick()
        // Each tap on play sends INIT, whether playback starts or stops; the service decides
        // which.
        assertEquals(listOf("INIT"), deliver())
        idle()
    }

    private fun openTimerDialog(): View {
        activity.findViewById<View>(R.id.iv_timer).performClick()
        idle()
        val frag = activity.supportFragmentManager.findFragmentByTag("TemporizadorFragment") as TimerFragment
        return frag.requireView()
    }

    @Test
    fun playShowsLoadingThenPauseAndSecondTapStops() {
        activity.findViewById<View>(R.id.fb_action_play).performClick()
        assertEquals(listOf("INIT"), deliver())
        val looper = shadowOf(Looper.getMainLooper())
        val before = icon(R.id.fb_action_play)
        // One task at a time, up to the BUFFERING status broadcast (earlier IO callbacks may come first).
        while (icon(R.id.fb_action_play) == before && !looper.isIdle) looper.runOneTask()
        // While buffering, the button shows the loading icon. After all work has run it shows
        // pause, and the notification has two actions and is ongoing.
        assertEquals(R.drawable.ic_loading, icon(R.id.fb_action_play))
        idle()
        assertEquals(R.drawable.ic_pause, icon(R.id.fb_action_play))
        val posted = notification()!!
        assertEquals(2, posted.actions.size)
        assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // A second tap stops playback rather than pausing it: the play icon returns, streaming is
        // false and the notification is removed.
        play()
        assertEquals(R.drawable.ic_play, icon(R.id.fb_action_play))
        assertFalse(MusicService.streaming)
        assertNull(notification())
    }

    @Test
    fun playPauseWhileBufferingReleasesTheBufferingPlayer() {
        activity.findViewById<View>(R.id.fb_action_play).performClick()
        assertEquals(listOf("INIT"), deliver())
        // Read before idling, while still buffering, so the released check targets this player.
        val buffering = ReflectionHelpers.getField<SimpleExoPlayer>(service, "player")
        service.onStartCommand(Intent(action + "PLAYPAUSE"), 0, ++startId)
        idle()
        assertTrue(ReflectionHelpers.getField<Boolean>(buffering, "released"))
        assertEquals(R.drawable.ic_pause, icon(R.id.fb_action_play))
    }

    @Test
    fun notificationStopActionStopsPlayback() {
        play()
        // The second notification action is stop. Its pending intent is recorded as a service
        // start, which deliver passes on as STOP.
        notification()!!.actions[1].actionIntent.send()
        idle()
        assertEquals(listOf("STOP"), deliver())
        idle()
        assertFalse(MusicService.streaming)
        assertNull(notification())
        assertEquals(R.drawable.ic_play, icon(R.id.fb_action_play))
    }

    @Test
    fun becomingNoisyPausesPlayback() {
        play()
        // ACTION_AUDIO_BECOMING_NOISY, sent when audio output is about to switch to the speaker,
        // makes the app send PLAYPAUSE rather than STOP.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        idle()
        assertEquals(listOf("PLAYPAUSE"), deliver())
        idle()
        assertEquals(R.drawable.ic_play, icon(R.id.fb_action_play))
        // Paused, not stopped: the notification stays, no longer ongoing.
        assertEquals(0, notification()!!.flags and Notification.FLAG_ONGOING_EVENT)
    }

    @Test
    fun sleepTimerOfOneMinuteStopsTheStream() {
        play()
        val dialog = openTimerDialog()
        // As a user's scroll does: the picker tells its listener.
        ReflectionHelpers.callInstanceMethod<Any>(dialog.findViewById<NumberPicker>(R.id.np_minutes), "setValueInternal",
            ClassParameter.from(Int::class.javaPrimitiveType, 1), ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        dialog.findViewById<View>(R.id.btn_timer_ok).performClick()
        // Peeks without consuming, so deliver still sees this TEMPO intent. One minute arrives as
        // 60000 ms in its millis extra.
        val tempo = shadowOf(app).peekNextStartedService()!!
        assertEquals(60000, tempo.getIntExtra("millis", 0))
        assertEquals(listOf("TEMPO"), deliver())
        idle()
        assertEquals(R.drawable.ic_timer_off, icon(R.id.iv_timer))
        assertEquals(1, Helpers.getInt("minutes", 0))

        // Advancing the clock 61 s passes the 60 s timer. Playback stops, the notification goes
        // and both icons reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertFalse(MusicService.streaming)
        assertNull(notification())
        assertEquals(R.drawable.ic_play, icon(R.id.fb_action_play))
        assertEquals(R.drawable.ic_timer_new, icon(R.id.iv_timer))
    }

    @Test
    fun zeroDurationIsBumpedToOneMinuteAndNotSent() {
        val dialog = openTimerDialog()
        // Pressing OK with the picker left at 0 starts no service. The picker is raised to 1 and
        // the dialog stays open.
        dialog.findViewById<View>(R.id.btn_timer_ok).performClick()
        idle()
        assertNull(shadowOf(app).peekNextStartedService())
        assertEquals(1, dialog.findViewById<NumberPicker>(R.id.np_minutes).value)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("TemporizadorFragment"))
    }

    @Test
    fun volumeAndQualityApplyToTheStreamingPlayer() {
        play()
        val first = ReflectionHelpers.getField<SimpleExoPlayer>(service, "player")
        // VOLUME is a percentage: 20 becomes player volume 0.2, applied to the current player
        // without replacing it.
        Helpers.putInt("VOLUME", 20)
        service.onStartCommand(Intent(action + "VOLUMEN"), 0, ++startId)
        assertEquals(0.2f, first.volume, 0.001f)
        // A quality change restarts the playing stream on a new player.
        service.onStartCommand(Intent(action + "CALIDAD"), 0, ++startId)
        // The new player keeps streaming true, so a quality change is not treated as a stop.
        assertNotSame(first, ReflectionHelpers.getField<SimpleExoPlayer>(service, "player"))
        assertTrue(MusicService.streaming)
    }
}
