/*
 * Drives MainActivity under Robolectric against a seeded FirebaseDatabase tree and the app's Room
 * database, covering now-playing display, voting, navigation, menus, theming, ads, the sleep timer
 * and in-app updates. Before each test, setUp seeds song s1 with seven listeners, builds the
 * activity and waits for the first votes emission. tearDown clears the static MainActivity flags
 * and stops the app, so the next test gets fresh Koin and database state. click and idle drain the
 * main looper, so posted work has landed before assertions run.
 */
package com.galbetec.lofi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.data.dao.VoteDb
import app.repo.LofiRepository
import app.ui.PremiumAdsHandler
import app.ui.UpdateCheckListener
import app.ui2.Flags
import app.viewmodel.MainViewModel
import com.galbetec.lofi.model.Song
import com.galbetec.lofi.service.MusicService
import com.galbetec.lofi.ui.chat.MainFragment
import com.galbetec.lofi.ui.favorites.FavoritesFragment
import com.galbetec.lofi.ui.recently.RecentlyPlayedFragment
import com.galbetec.lofi.ui.recently.recentmenu.RecentBottomMenu
import com.galbetec.lofi.ui.settings.SettingsActivity
import com.galbetec.lofi.utils.TimerFragment
import com.galbetec.lofiradio.R
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.database.FirebaseDatabase
import h.a.a.chat.NowPlayingRepository
import h.a.a.chat.SongVoteListener
import h.f.c.g.x.a.Helpers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    /**
     * Counts emissions of the view model's votes LiveData. Tests wait for 1 after setup and for 2
     * after a song change before voting.
     */
    private var votesLoaded = 0
    /**
     * Looked up lazily from the Koin context of the running app, which stopApp stops after each
     * test.
     */
    private val repository by lazy { KoinContextHandler.get().get<LofiRepository>() }

    /**
     * The artist is always "dj " plus the id, which is why s1 shows as "dj s1".
     */
    private fun song(id: String, title: String) = """{"id": "$id", "title": "$title", "artist": "dj $id", "art": ""}"""

    @Before
    fun setUp() {
        // A device always has an id; Robolectric's starts empty (the chat screen reads it).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device1")
        FirebaseDatabase.reset()
        // Under nowplaying4, listeners.total feeds the live tab's badge and now_playing.song is
        // the current track.
        FirebaseDatabase.loadJson("""{"nowplaying4": {"listeners": {"total": 7},
            "now_playing": {"song": ${song("s1", "rain")}}}}""")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each song's stored vote is read off the main thread; wait for it before clicking.
        MainActivity.getViewModel(activity).votes.observeForever { votesLoaded++ }
        waitFor { votesLoaded == 1 }
    }

    @After
    fun tearDown() {
        // Companion flags outlive the activity, so without this reset a test that sets premium or
        // timerActive would carry it into later tests.
        MainActivity.premium = false
        MainActivity.timerActive = false
        stopApp()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun alpha(id: Int) = activity.findViewById<ImageView>(id).alpha
    /**
     * Idles after clicking, so toasts, dialogs and fragment transactions started by the click
     * exist before the caller asserts.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idle() }

    @Test
    fun nowPlayingFollowsTheDatabase() {
        assertEquals("rain", text(R.id.tv_now_playing_title))
        assertEquals("dj s1", text(R.id.tv_now_playing_artist))
        // The live tab's badge shows the listener count, 7 from the seeded tree. The loading
        // animation is gone once a song has arrived.
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.fragment_live)!!
        assertTrue(badge.isVisible)
        assertEquals(7, badge.number)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lottie_loading).visibility)

        // A new song with a stored dislike: the texts change and thumbs-up is dimmed.
        runBlocking { repository.roomDao.insertVote(VoteDb("s2", false)) }
        FirebaseDatabase.getInstance().getReference("nowplaying4/now_playing/song").setValue(Song("s2", "snow", "dj s2", ""))
        // Waits on the dimmed thumb because the stored vote for s2 is read off the main thread and
        // may land after the texts change.
        waitFor { alpha(R.id.iv_thumbs_up) == 0.5f }
        assertEquals("snow", text(R.id.tv_now_playing_title))
        assertEquals("dj s2", text(R.id.tv_now_playing_artist))
        assertEquals(1.0f, alpha(R.id.iv_thumbs_down))
    }

    @Test
    fun thumbsUpSavesFavouriteAndVotesOncePerSong() {
        // A like shows the liked toast and dims thumbs-down to 0.5. It stores like=true and a
        // favourite for s1 locally, and sets songsvote/s1/upvotes to 1 with the title beside it.
        click(R.id.iv_thumbs_up)
        assertEquals(activity.getString(R.string.liked), ShadowToast.getTextOfLatestToast())
        assertEquals(0.5f, alpha(R.id.iv_thumbs_down))
        waitFor { runBlocking { repository.roomDao.getVoteById("s1") }?.like == true }
        waitFor { runBlocking { repository.roomDao.getAllFavorites() }.any { it.id == "s1" && it.title == "rain" } }
        assertEquals(1L, FirebaseDatabase.peek("songsvote/s1/upvotes"))
        assertEquals("rain", FirebaseDatabase.peek("songsvote/s1/title"))

        // Liking the same song again leaves the remote count at 1.
        click(R.id.iv_thumbs_up)
        assertEquals(1L, FirebaseDatabase.peek("songsvote/s1/upvotes"))

        // Another song counts again; a dislike dims thumbs-up.
        FirebaseDatabase.getInstance().getReference("nowplaying4/now_playing/song").setValue(Song("s2", "snow", "dj s2", ""))
        // The second votes emission means s2's stored vote has been read, so the dislike below
        // counts for s2.
        waitFor { votesLoaded == 2 }
        click(R.id.iv_thumbs_down)
        assertEquals(activity.getString(R.string.disliked), ShadowToast.getTextOfLatestToast())
        assertEquals(0.5f, alpha(R.id.iv_thumbs_up))
        assertEquals(1L, FirebaseDatabase.peek("songsvote/s2/downvotes"))
        waitFor { runBlocking { repository.roomDao.getVoteById("s2") }?.like == false }
    }

    @Test
    fun votesWithoutASongChangeNothing() {
        // The current song comes from a NowPlayingRepository built here, outside the activity.
        // Voting through it, by the view model or by a direct SongVoteListener callback, must
        // write nothing under songsvote.
        val noSong = NowPlayingRepository(FirebaseDatabase.getInstance())
        MainViewModel(noSong, repository).vote(true)
        val votes = FirebaseDatabase.getInstance().getReference("songsvote")
        votes.child("s1").addListenerForSingleValueEvent(SongVoteListener(noSong, votes, true, votes))
        idle()
        assertNull(FirebaseDatabase.peek("songsvote"))
    }

    @Test
    fun bottomNavigationOpensEachFragment() {
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val screens = mapOf(R.id.fragment_recently_played to RecentlyPlayedFragment::class.java,
            R.id.fragment_favorites to FavoritesFragment::class.java, R.id.fragment_live to MainFragment::class.java)
        // mapOf keeps insertion order, so the loop ends back on the live tab. Each selection must
        // move both the nav controller's destination and the primary fragment.
        for ((item, screen) in screens) {
            nav.selectedItemId = item
            idle()
            assertEquals(item, host.navController.currentDestination!!.id)
            assertEquals(screen, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
        }
    }

    @Test
    fun songMenuAndSettingsOpen() {
        click(R.id.tv_now_playing_title)
        // The menu is found by its tag. Its title is compared ignoring case, so the check holds
        // whatever casing the menu shows.
        val menu = activity.supportFragmentManager.findFragmentByTag("RecentBottomMenu") as RecentBottomMenu
        assertTrue(menu.requireView().findViewById<TextView>(R.id.tv_song_title_bottom_menu).text.toString().equals("rain", true))

        click(R.id.iv_options_menu)
        // The options icon starts SettingsActivity for a result with request code 2983. Delivering
        // RESULT_OK for that request is what reacts to Flags.themeChanged.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, started.intent.component!!.className)
        assertEquals(2983, started.requestCode)
        // After a theme change the result recreates the activity once and clears the flag.
        Flags.themeChanged = true
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertFalse(Flags.themeChanged)
    }

    @Test
    fun themeComesFromColourPreference() {
        // Each call stores the colour index and builds a new activity, whose theme follows that
        // preference; the activity from setUp is untouched. Index 2 resolves colorPrimary to
        // vapor_pink, and 9 to vapor_purple.
        fun primary(color: Int): Int {
            Helpers.putInt("color", color)
            val value = TypedValue()
            Robolectric.buildActivity(MainActivity::class.java).setup().get().theme.resolveAttribute(R.attr.colorPrimary, value, true)
            return value.data
        }
        assertEquals(activity.getColor(R.color.vapor_pink), primary(2))
        assertEquals(activity.getColor(R.color.vapor_purple), primary(9))
    }

    @Test
    fun unpaidUserSeesAdBeforeTimer() {
        // Without premium, a banner AdView fills the container and an interstitial is loaded
        // before the timer is tapped.
        val container = activity.findViewById<FrameLayout>(R.id.adviewContainer)
        assertTrue(container.getChildAt(0) is AdView)
        assertTrue(activity.interstitialAd.isLoaded)
        click(R.id.iv_timer)
        // The stand-in's ad closes at once; then the timer dialog opens and the next ad loads.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TemporizadorFragment") is TimerFragment)
        assertTrue(activity.interstitialAd.isLoaded)
    }

    @Test
    fun premiumRemovesAdsAndOpensTimerDirectly() {
        // Invoking the handler with true removes the banner and sets the premium flag, so the
        // timer dialog opens with no interstitial.
        PremiumAdsHandler(activity)(true)
        assertEquals(0, activity.findViewById<FrameLayout>(R.id.adviewContainer).childCount)
        assertNull(activity.adView)
        assertTrue(MainActivity.premium)
        click(R.id.iv_timer)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TemporizadorFragment") is TimerFragment)
    }

    @Test
    fun runningTimerAsksToStopIt() {
        // With a timer marked as running, tapping the timer icon asks first. Confirming sends
        // CANCELTIMER to MusicService.
        MainActivity.timerActive = true
        click(R.id.iv_timer)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val intent: Intent = shadowOf(activity.application).nextStartedService
        assertEquals(MusicService::class.java.name, intent.component!!.className)
        assertEquals("com.galbetec.lofiradio.action.CANCELTIMER", intent.action)
    }

    @Test
    fun immediateUpdateStartsOnlyWhenAvailable() {
        // FakeAppUpdateManager reports no update until setUpdateAvailable is given an available
        // version code, here 2. The listener must start the immediate flow only in that second
        // case.
        val manager = FakeAppUpdateManager(activity)
        UpdateCheckListener(manager, activity).onSuccess(manager.appUpdateInfo.result)
        assertFalse(manager.isImmediateFlowVisible)
        manager.setUpdateAvailable(2)
        UpdateCheckListener(manager, activity).onSuccess(manager.appUpdateInfo.result)
        assertTrue(manager.isImmediateFlowVisible)
    }
}
