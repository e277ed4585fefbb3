/*
 * Tests the chat inside MainActivity against FirebaseAuth and FirebaseDatabase: sign-in, choosing
 * a username, sending and receiving, observer lifetimes and bans, then ChatRepository.loadUser on
 * its own. setUp clears the tree, signs out and sets ANDROID_ID to aid1, the secure id stored at
 * sign-in and checked for bans. Tests seed the tree before start builds the activity, so the
 * chat's first load sees that data.
 */
package com.galbetec.lofi.ui.chat

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ChatAdapter
import com.firebase.ui.auth.KickoffActivity
import com.galbetec.lofi.MainActivity
import com.galbetec.lofi.model.Message
import com.galbetec.lofi.stopApp
import com.galbetec.lofiradio.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import h.a.a.chat.ChatRepository
import h.a.a.chat.LoginStatus
import h.f.c.g.x.a.Helpers
import org.junit.After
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private lateinit var activity: MainActivity
    private val auth = FirebaseAuth.getInstance()
    /**
     * A getter, so each use looks the reference up again on the instance current after reset.
     */
    private val chat get() = FirebaseDatabase.getInstance().getReference("chat")

    @Before
    fun setUp() {
        FirebaseDatabase.reset()
        auth.signOut()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "aid1")
    }

    @After
    fun tearDown() {
        auth.signOut()
        stopApp()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }
    /**
     * The safe call makes a view missing from the hierarchy count as not shown.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idle() }
    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text).also { idle() }
    private fun lastToast() = ShadowToast.getTextOfLatestToast()
    /**
     * Writes u1's profile with secureID aid1, matching the device id from setUp. An empty username
     * leaves the profile without a chosen name.
     */
    private fun seedUser(username: String) = chat.child("users/u1")
        .setValue(mapOf("uid" to "u1", "username" to username, "secureID" to "aid1"))
    private fun chatAdapter() = activity.findViewById<RecyclerView>(R.id.rv_chat).adapter as ChatAdapter

    @Test
    fun signInAndAFreeUsernameReachTheChat() {
        start()
        assertTrue(shown(R.id.loginbutton))
        assertFalse(shown(R.id.username_input))

        click(R.id.loginbutton)
        // Cancelling sign-in gives the Cancelled by user toast and leaves the login button usable.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("Cancelled by user", lastToast())
        click(R.id.loginbutton)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(KickoffActivity::class.java.name, request.intent.component?.className)
        // Runs KickoffActivity with the app's own request and forwards its result code and intent.
        // That signs in the user whose uid is read next.
        val kickoff = shadowOf(Robolectric.buildActivity(KickoffActivity::class.java, request.intent).setup().get())
        shadowOf(activity).receiveResult(request.intent, kickoff.resultCode, kickoff.resultIntent)
        idle()
        val uid = auth.currentUser!!.uid
        // Sign-in stores the device id under the user's secureID and moves the screen on to
        // username entry.
        assertEquals("aid1", FirebaseDatabase.peek("chat/users/$uid/secureID"))
        assertTrue(shown(R.id.username_input))
        assertFalse(shown(R.id.loginbutton))

        // Three rejections in turn: "ab" gives usuario_no_disponible, a dot gives
        // characters_not_allowed, and a name already under taken_usernames gives
        // usuario_ya_existe.
        type(R.id.username_input, "ab")
        click(R.id.button)
        assertEquals(activity.getString(R.string.usuario_no_disponible), lastToast())
        type(R.id.username_input, "a.b")
        click(R.id.button)
        assertEquals(activity.getString(R.string.characters_not_allowed), lastToast())
        chat.child("taken_usernames/taken").setValue("someone")
        type(R.id.username_input, "taken")
        click(R.id.button)
        assertEquals(activity.getString(R.string.usuario_ya_existe), lastToast())

        // An accepted name first turns the button into entrar. Only the second click writes the
        // username, claims taken_usernames/lofi for this uid and shows the chat.
        type(R.id.username_input, "lofi")
        click(R.id.button)
        assertEquals(activity.getString(R.string.entrar), activity.findViewById<Button>(R.id.button).text.toString())
        click(R.id.button)
        assertEquals("lofi", FirebaseDatabase.peek("chat/users/$uid/username"))
        assertEquals(uid, FirebaseDatabase.peek("chat/taken_usernames/lofi"))
        assertTrue(shown(R.id.rv_chat))
        assertFalse(shown(R.id.login_layout))
    }

    @Test
    fun messagesAreSentOnceAndReceived() {
        auth.signInLocalUser("u1")
        seedUser("lofi")
        // Sixteen messages, old 10 to old 25. Only the newest 15 load, so old 10 is dropped and
        // old 11 comes first.
        for (i in 10..25) chat.child("messages").push().setValue(Message("u2", "bob", "old $i", 1L, 0, false))
        start()
        assertEquals(15, chatAdapter().messages.size)
        assertEquals("old 11", chatAdapter().messages.first().message)

        type(R.id.et_chat, "hello")
        click(R.id.btn_send)
        val sent = chatAdapter().messages.last()
        // The sent message carries uid, name, the COLORUSER preference and a timestamp in seconds
        // within 5 s of now. Exactly one stored copy has this text.
        assertEquals(Message("u1", "lofi", "hello", sent.timestamp, Helpers.getInt("COLORUSER", 0), false), sent)
        assertTrue(System.currentTimeMillis() / 1000 - sent.timestamp!! < 5)
        @Suppress("UNCHECKED_CAST")
        val stored = (FirebaseDatabase.peek("chat/messages") as Map<String, Map<String, Any>>).values
        assertEquals(listOf("lofi"), stored.filter { it["message"] == "hello" }.map { it["user"] })
        assertEquals("", activity.findViewById<EditText>(R.id.et_chat).text.toString())
        assertFalse(activity.findViewById<View>(R.id.btn_send).isClickable)

        type(R.id.et_chat, "again")
        activity.findViewById<EditText>(R.id.et_chat).onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()
        // A second send straight away by the keyboard action is refused with the flood toast. The
        // tree still holds 17 messages: 16 seeded plus hello.
        assertEquals(activity.getString(R.string.flood), lastToast())
        assertEquals(17, (FirebaseDatabase.peek("chat/messages") as Map<*, *>).size)

        var inserted = -1
        chatAdapter().registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // After 15 loaded messages plus hello, bob's message must be inserted at index 16.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted = positionStart }
        })
        chat.child("messages").push().setValue(Message("u2", "bob", "hi there", 2L, 0xff00ff00.toInt(), false))
        idle()
        assertEquals(listOf("hello", "hi there"), chatAdapter().messages.takeLast(2).map { it.message })
        assertEquals(16, inserted)
        val row = activity.findViewById<RecyclerView>(R.id.rv_chat).findViewHolderForAdapterPosition(16) as ChatAdapter.MessageHolder
        assertEquals("bob: hi there", "${row.user.text}: ${row.text.text}")
        assertEquals(0xff00ff00.toInt(), row.user.currentTextColor)
    }

    @Test
    fun recreatedViewsKeepOneObserverAndListenerEach() {
        auth.signInLocalUser("u1")
        seedUser("lofi")
        chat.child("messages").push().setValue(Message("u2", "bob", "old", 1L, 0, false))
        start()
        val fragments = activity.supportFragmentManager
        val chatFragment = fragments.findFragmentById(R.id.main_fragmentcontainerview)!!
        // Detaching and reattaching recreates the fragment's view. The next message must appear
        // exactly once, with no duplicate listener.
        fragments.beginTransaction().detach(chatFragment).commitNow()
        fragments.beginTransaction().attach(chatFragment).commitNow()
        idle()
        chat.child("messages").push().setValue(Message("u2", "bob", "new", 2L, 0, false))
        idle()
        assertEquals(listOf("old", "new"), chatAdapter().messages.map { it.message })

        val live = fragments.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.single() as MainFragment
        // Detaching the live MainFragment must leave the login status with no observers.
        live.parentFragmentManager.beginTransaction().detach(live).commitNow()
        assertFalse(live.viewModel.chatService.loginStatus.hasObservers())
    }

    @Test
    fun aBannedUserGetsTheBannedToast() {
        auth.signInLocalUser("u1")
        seedUser("lofi")
        chat.child("banned_users/u1").setValue(true)
        start()
        // A ban on the uid shows the baneado toast, and the chat list is never added.
        assertEquals(activity.getString(R.string.baneado), lastToast())
        assertNull(activity.findViewById<View>(R.id.rv_chat))
    }

    @Test
    fun loadUserReachesEachStatusFromTheTree() {
        // Each call builds a new ChatRepository, so each status reflects the tree as it now
        // stands. The steps below build on one another in order.
        fun status(): LoginStatus? {
            val repository = ChatRepository(FirebaseDatabase.getInstance(), auth)
            repository.loadUser("aid1")
            idle()
            return repository.loginStatus.value
        }
        // Signed out gives NEED_LOGIN, signed in with no profile gives ERROR, and a profile with
        // an empty username gives NEED_USERNAME.
        assertEquals(LoginStatus.NEED_LOGIN, status())
        auth.signInLocalUser("u1")
        assertEquals(LoginStatus.ERROR, status())
        seedUser("")
        assertEquals(LoginStatus.NEED_USERNAME, status())
        // A ban keyed by the secure id aid1 gives BANNED_SECURE. Replacing it with a ban keyed by
        // the uid gives BANNED. With no bans and a username, the status is OK.
        chat.child("banned_users/aid1").setValue(true)
        assertEquals(LoginStatus.BANNED_SECURE, status())
        chat.child("banned_users").setValue(mapOf("u1" to true))
        assertEquals(LoginStatus.BANNED, status())
        chat.child("banned_users").removeValue()
        seedUser("lofi")
        assertEquals(LoginStatus.OK, status())
    }
}
