/*
 * Checks the recently played screen and its bottom menu under Robolectric. `setUp` sets a device
 * id and feeds the Firebase state a now-playing song plus three history entries, timed relative to
 * the current clock. It then starts the main activity. The tests open the history tab or tap the
 * now-playing title, and check row texts, relative times, the save and copy menu actions, and the
 * saved state in the repository. `tearDown` stops the app after each test.
 */
package com.galbetec.lofi.ui.recently

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repo.LofiRepository
import com.galbetec.lofi.MainActivity
import com.galbetec.lofi.stopApp
import com.galbetec.lofi.ui.recently.recentmenu.RecentBottomMenu
import com.galbetec.lofi.waitFor
import com.galbetec.lofiradio.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for every history row
class RecentlyPlayedTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        val now = System.currentTimeMillis()
        // Builds one history item; the artist is derived from the id, so "s2" gives "artist s2".
        fun entry(id: String, title: String, playedAt: Long) =
            """{"played_at": $playedAt, "song": {"id": "$id", "title": "$title", "artist": "artist $id", "art": ""}}"""
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device")
        FirebaseDatabase.reset()
        // Ages: 30 s (timestamp in seconds), 5 min (in millis), 12 min (in seconds).
        FirebaseDatabase.loadJson("""{"nowplaying4": {
            "now_playing": {"song": {"id": "s0", "title": "current tune", "artist": "dj now", "art": ""}},
            "song_history": [${entry("s1", "rain", now / 1000 - 30)}, ${entry("s2", "night drive", now - 301_000)},
                ${entry("s3", "coffee", now / 1000 - 720)}]}}""")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun tearDown() {
        stopApp()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMenu(): NavigationView {
        val menu = activity.supportFragmentManager.findFragmentByTag("RecentBottomMenu") as RecentBottomMenu
        return menu.requireView().findViewById(R.id.navigation_bottom_menu)
    }

    @Test
    fun historyRowOpensMenuThatSavesFavourite() {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.fragment_recently_played
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_recently_played)
        // Three history entries plus one extra row at position 0; the history fills positions 1 to
        // 3 in feed order.
        assertEquals(4, list.adapter!!.itemCount)
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        fun text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()
        // Stored lower-case texts are shown capitalised: "night drive" becomes "Night drive" and
        // "artist s2" becomes "Artist s2".
        assertEquals("Night drive", text(2, R.id.tv_title_recently_played))
        assertEquals("Artist s2", text(2, R.id.tv_author_recently_played))
        // The entry was 30 seconds old at setup and ages while the test runs, so any value from 30
        // to 59 seconds is accepted.
        assertTrue(text(1, R.id.tv_recently_played_time).matches(Regex("[3-5][0-9] seconds ago")))
        // 301,000 ms is 5 minutes 1 second and shows as "5 minutes ago"; 720 s in the next entry
        // is exactly 12 minutes.
        assertEquals("5 minutes ago", text(2, R.id.tv_recently_played_time))
        assertEquals("12 minutes ago", text(3, R.id.tv_recently_played_time))

        row(2).performClick()
        idle()
        val save = openMenu().menu.getItem(0)
        // Item 0 is the save action. It is enabled as "Add to favourites" only once the async
        // check finds the song not yet saved.
        waitFor { save.isEnabled && save.title.toString() == "Add to favourites" }
        openMenu().menu.performIdentifierAction(R.id.menu_save, 0)
        // The toast appears at once, but the database write is asynchronous, so the check below
        // polls.
        assertEquals("Night drive added to favourites", ShadowToast.getTextOfLatestToast())
        val repository = KoinContextHandler.get().get<LofiRepository>()
        waitFor { runBlocking { repository.checkForId("s2") } }

        (activity.supportFragmentManager.findFragmentByTag("RecentBottomMenu") as RecentBottomMenu).dismiss()
        // After dismissing the menu and reopening it for the same row, the save item must turn
        // disabled and be retitled.
        idle()
        row(2).performClick()
        idle()
        val reopened = openMenu().menu.getItem(0)
        waitFor { !reopened.isEnabled }
        assertEquals("Already added to favourites", reopened.title.toString())
        // Only the clicked row was saved; "s1" stays out of favourites.
        assertFalse(runBlocking { repository.checkForId("s1") })
    }

    @Test
    fun nowPlayingTitleOpensMenuForCurrentSong() {
        // The now-playing title opens the same menu for the current song, and copy uses the stored
        // "title - artist" text.
        activity.findViewById<TextView>(R.id.tv_now_playing_title).performClick()
        idle()
        val navigation = openMenu()
        assertEquals("Current tune", navigation.rootView.findViewById<TextView>(R.id.tv_song_title_bottom_menu).text.toString())
        navigation.menu.performIdentifierAction(R.id.menu_copy, 0)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("current tune - dj now", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun menuWithoutASongOpensEmpty() {
        // A menu with no song must still open and show an empty title.
        RecentBottomMenu.newInstance(null).show(activity.supportFragmentManager, "RecentBottomMenu")
        idle()
        assertEquals("", openMenu().rootView.findViewById<TextView>(R.id.tv_song_title_bottom_menu).text.toString())
    }
}
