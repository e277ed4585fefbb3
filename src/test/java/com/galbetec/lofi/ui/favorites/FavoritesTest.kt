/*
 * Drives the favourites screen and its data layer under Robolectric. The UI tests seed rows
 * through the repository's DAO, start the main activity with a fresh Firebase state and device id,
 * and switch to the favourites tab. They then act through the row menu and check the list,
 * clipboard, toasts and database. The other tests call the repository and Room directly, covering
 * duplicate saves, vote replacement and the upgrade from a version-1 database file. `tearDown`
 * stops the app after every test, so each test gets a new app and a new Koin context.
 */
package com.galbetec.lofi.ui.favorites

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.FavoriteDb
import app.data.dao.VoteDb
import app.repo.GetAllFavoritesAction
import app.repo.InsertVoteAction
import app.repo.LofiRepository
import app.repo.SaveFavoriteCoroutine
import com.galbetec.lofi.MainActivity
import com.galbetec.lofi.persistance.AppRoomDataBase
import com.galbetec.lofi.stopApp
import com.galbetec.lofi.ui.favorites.favmenu.FavoriteBottomMenu
import com.galbetec.lofi.waitFor
import com.galbetec.lofiradio.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
class FavoritesTest {
    /**
     * Resolved on first use from whatever Koin context is current at that moment. JUnit creates a
     * new test instance per test, so the repository always belongs to the app run of the running
     * test.
     */
    private val repository by lazy { KoinContextHandler.get().get<LofiRepository>() }

    @After
    fun tearDown() {
        stopApp()
    }

    /**
     * Runs every task queued on the main looper, so posted work such as fragment transactions and
     * menu callbacks finishes before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app, opens the favourites tab and waits for its first load. */
    private fun openFavourites(rows: Int): Pair<MainActivity, RecyclerView> {
        FirebaseDatabase.reset()
        FirebaseDatabase.load("stubs/nowplaying.json")
        // Sets a device id first, because the activity needs one and the Robolectric device has
        // none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "aid1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.fragment_favorites
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_recently_played)
        // The list fills from Room asynchronously, so the test polls until the adapter reaches the
        // expected size.
        waitFor { list.adapter?.itemCount == rows }
        return activity to list
    }

    /**
     * Writes straight through the DAO rather than a repository action; the artist is always
     * "artist " plus the id.
     */
    private fun save(id: String, title: String) =
        runBlocking { repository.roomDao.insertFavorite(FavoriteDb(id, title, "artist $id", null)) }

    private fun title(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_title_favorite).text.toString()

    private fun menu(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentByTag("FavoritesBottomMenu") as FavoriteBottomMenu)
            .requireView().findViewById<NavigationView>(R.id.navigation_bottom_menu)

    @Test
    fun listsFavouritesNewestFirstAndCopiesFromMenu() {
        // "b" is saved before "a", so "a" is the newer favourite and must appear first, at
        // position 1.
        save("b", "first song")
        save("a", "second song")
        val (activity, list) = openFavourites(3)
        // With a non-empty list the empty-state animation must be hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.radio_anim).visibility)
        // The stored "second song" is shown capitalised as "Second song"; the clipboard below
        // keeps the stored case, formatted as "title - artist".
        assertEquals("Second song", title(list, 1))
        assertEquals("First song", title(list, 2))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        menu(activity).menu.performIdentifierAction(R.id.menu_copy, 0)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("second song - artist a", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun noFavouritesShowsEmptyView() {
        val (activity, list) = openFavourites(1)
        // With no favourites the animation shows and the list itself is hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.radio_anim).visibility)
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun deleteConfirmedRemovesFromDatabaseAndList() {
        save("b", "first song")
        save("a", "second song")
        val (activity, list) = openFavourites(3)
        // Position 2 holds "first song" (id "b"), the older favourite.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        menu(activity).menu.performIdentifierAction(R.id.menu_delete, 0)
        // The delete item opens a confirmation dialog; only its positive button removes the
        // favourite.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The count drops from 3 to 2, leaving "Second song" at position 1. The toast uses the
        // capitalised title, the row for "b" is gone from Room, and the bottom menu is dismissed.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals("Second song", title(list, 1))
        assertEquals("First song removed from favourites", ShadowToast.getTextOfLatestToast())
        assertFalse(runBlocking { repository.checkForId("b") })
        assertNull(activity.supportFragmentManager.findFragmentByTag("FavoritesBottomMenu"))
    }

    @Test
    fun duplicateFavouriteFailsButLaterVoteReplaces() = runBlocking {
        assertTrue(repository.transactionRoomCall(SaveFavoriteCoroutine(repository, FavoriteDb("x", "one", "a", null))))
        assertFalse(repository.transactionRoomCall(SaveFavoriteCoroutine(repository, FavoriteDb("x", "two", "b", null))))
        assertEquals(listOf(FavoriteDb("x", "one", "a", null)), repository.favoritesRoomCall(GetAllFavoritesAction(repository)))

        assertTrue(repository.transactionRoomCall(InsertVoteAction(repository, VoteDb("x", true))))
        assertTrue(repository.transactionRoomCall(InsertVoteAction(repository, VoteDb("x", false))))
        assertEquals(VoteDb("x", false), repository.roomDao.getVoteById("x"))
        assertNull(repository.roomDao.getVoteById("y"))
    }

    @Test
    fun version1FileMigratesToVersion2() {
        // The file name must match the one the app's Room database opens, or the prepared file
        // would be ignored.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("LofiRoomDB.db")
        // The databases directory may not exist yet in a fresh Robolectric app.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `Favorite` (`id` TEXT NOT NULL, `title` TEXT, `artist` TEXT, `image` TEXT, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            it.execSQL("INSERT INTO room_master_table VALUES (42, 'version1')")
            it.execSQL("INSERT INTO Favorite VALUES ('v1', 'old song', 'old artist', NULL)")
            it.version = 1
        }
        runBlocking {
            assertEquals(listOf(FavoriteDb("v1", "old song", "old artist", null)), repository.roomDao.getAllFavorites())
            repository.roomDao.insertVote(VoteDb("v1", true))
            assertEquals(VoteDb("v1", true), repository.roomDao.getVoteById("v1"))
        }
        // The database that Koin provides must report version 2 and be the same instance that
        // `getDatabase` returns.
        val database = KoinContextHandler.get().get<AppRoomDataBase>()
        assertEquals(2, database.openHelper.readableDatabase.version)
        assertSame(database, AppRoomDataBase.getDatabase(RuntimeEnvironment.getApplication()))
    }
}
