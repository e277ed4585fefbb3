/*
 * Exercises the settings screen end to end under Robolectric. `openSettings` starts the main
 * activity and taps its options icon. It captures the for-result intent and builds the settings
 * activity from that intent, so results can be handed back to the main screen. Music-service tests
 * create the service by hand and feed it every queued start intent through `deliver`, then read
 * its player by reflection. Billing tests rely on the in-memory `BillingClient` shown below and
 * its test-purchase list. `tearDown` destroys the service and resets the static flags and
 * purchases that would otherwise leak into the next test.
 */
package com.galbetec.lofi.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui2.Flags
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.galbetec.lofi.MainActivity
import com.galbetec.lofi.service.MusicService
import com.galbetec.lofi.stopApp
import com.galbetec.lofi.ui.settings.colorPicker.ColorPickerFragment
import com.galbetec.lofi.waitFor
import com.galbetec.lofiradio.R
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.database.FirebaseDatabase
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.ui.LibsActivity
import com.mikepenz.aboutlibraries.ui.item.HeaderItem
import h.f.c.g.x.a.Helpers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import unnamed.HtmlDialogClickListener
import unnamed.UrlClickListener
import unnamed.UrlLongClickListener

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so a result from settings can be delivered back to the same main activity.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * The exact intent settings was launched with; `receiveResult` matches on it.
     */
    private lateinit var started: Intent
    /**
     * Set only by `startPlaying`, so `tearDown` destroys a service only when one was created.
     */
    private var service: MusicService? = null

    @Before
    fun setUp() {
        FirebaseDatabase.reset()
        // A device always has one; Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun tearDown() {
        // These values are static, so they survive between tests in the same JVM unless they are
        // reset here.
        service?.onDestroy()
        MusicService.started = false
        MusicService.streaming = false
        MainActivity.premium = false
        Flags.themeChanged = false
        BillingClient.clearTestPurchases()
        stopApp()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** From the start: the main screen, then its settings item, as Android would launch it. */
    private fun openSettings(): ActivityController<SettingsActivity> {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        main.get().findViewById<View>(R.id.iv_options_menu).performClick()
        val forResult = shadowOf(main.get()).nextStartedActivityForResult
        // The main screen must start settings for a result with this request code; the intent is
        // kept for the reply.
        assertEquals(2983, forResult.requestCode)
        started = forResult.intent
        return Robolectric.buildActivity(SettingsActivity::class.java, started).setup().also { idle() }
    }

    private fun primary(activity: Activity) =
        TypedValue().also { activity.theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data

    private fun startPlaying(): MusicService {
        // Robolectric records started services without running them, so the service is built here.
        // The play intent is handed to it by `deliver`.
        val s = Robolectric.buildService(MusicService::class.java).create().get().also { service = it }
        main.get().findViewById<View>(R.id.fb_action_play).performClick()
        deliver(s)
        idle()
        return s
    }

    /** Hands what the app started the service with to the running service; returns the actions. */
    private fun deliver(s: MusicService): List<String> {
        val actions = mutableListOf<String>()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return actions
            actions += intent.action!!.substringAfterLast('.')
            s.onStartCommand(intent, 0, actions.size)
        }
    }

    /**
     * Reads the private field each time, so a player replaced by a stream restart is seen.
     */
    private fun player(s: MusicService) = ReflectionHelpers.getField<SimpleExoPlayer>(s, "player")

    @Test
    fun pickingTheThirdColourUsesPinkHereAndOnTheMainScreen() {
        val settings = openSettings()
        settings.get().binding.tvColorSelect.performClick()
        idle()
        val picker = settings.get().supportFragmentManager.findFragmentByTag("colorpickerdialog") as ColorPickerFragment
        val list = picker.requireView().findViewById<RecyclerView>(R.id.items_list)
        // The dialog's list is not laid out on its own; measuring it 900 px wide and laying it out
        // creates the view holders that are clicked next.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 900, list.measuredHeight)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()

        // The zero-based index 2 of the third colour is stored, and the picker closes.
        assertEquals(2, Helpers.getInt("color", 0))
        val pink = app.getColor(R.color.vapor_pink)
        assertEquals(pink, primary(settings.get()))
        assertNull(settings.get().supportFragmentManager.findFragmentByTag("colorpickerdialog"))
        // Back after a colour change must finish with RESULT_OK. Handing that result to the main
        // screen makes it apply the pink theme too.
        settings.get().onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).resultCode)
        shadowOf(main.get()).receiveResult(started, Activity.RESULT_OK, null)
        idle()
        assertEquals(pink, primary(main.get()))
    }

    @Test
    fun homeWithoutAColourChangeReturnsNoResult() {
        // The home button is the toolbar's only ImageButton child; `single` throws if there are
        // none or several.
        val settings = openSettings().get()
        // The toolbar's home button goes the same way as back.
        (0 until settings.binding.toolbar.childCount).map { settings.binding.toolbar.getChildAt(it) }
            .single { it is ImageButton }.performClick()
        assertTrue(settings.isFinishing)
        // Without a colour change, leaving settings reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).resultCode)
    }

    @Test
    fun volumeThirtyIsStoredAndSetOnThePlayingPlayer() {
        val settings = openSettings().get()
        val s = startPlaying()
        // Setting the progress triggers the listener. 30 is stored, one "VOLUMEN" intent reaches
        // the service, and the player's volume becomes 30 / 100 = 0.3.
        settings.binding.seekbarVolume.progress = 30
        assertEquals(30, Helpers.getInt("VOLUME", 50))
        assertEquals(listOf("VOLUMEN"), deliver(s))
        assertEquals(0.3f, player(s).volume, 0.001f)
    }

    @Test
    fun volumeIsOnlyStoredWhileTheServiceIsNotStarted() {
        val settings = openSettings().get()
        // With no started service, the volume is only stored and no intent is sent.
        settings.binding.seekbarVolume.progress = 70
        assertEquals(70, Helpers.getInt("VOLUME", 50))
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun highQualityIsStoredAndRestartsThePlayingStream() {
        val settings = openSettings().get()
        val s = startPlaying()
        val before = player(s)
        settings.binding.tvQualitySelect.performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The quality dialog offers three choices. Picking index 2 stores 2, sends one "CALIDAD"
        // intent, and replaces the player while streaming continues.
        assertEquals(3, list.adapter.count)
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
        assertEquals(2, Helpers.getInt("audioquality", 1))
        assertEquals(listOf("CALIDAD"), deliver(s))
        assertNotSame(before, player(s))
        assertTrue(MusicService.streaming)
    }

    @Test
    fun aboutItemOpensTheLibrariesScreen() {
        val settings = openSettings().get()
        settings.binding.tvAbout.performClick()
        // The about item starts the libraries screen with its title and a serialized builder that
        // carries the app name.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LibsActivity::class.java.name, intent.component!!.className)
        assertEquals(settings.getString(R.string.menu_titulo_acerca_de), intent.getStringExtra("ABOUT_LIBRARIES_TITLE"))
        val builder = intent.getSerializableExtra("data") as LibsBuilder
        assertEquals(settings.getString(R.string.app_name), builder.aboutAppName)
        val libs = Robolectric.buildActivity(LibsActivity::class.java, intent).setup().get()
        assertEquals(settings.getString(R.string.menu_titulo_acerca_de), libs.supportActionBar!!.title)
    }

    @Test
    fun buyingFromTheStandInStoreLeavesTheAppNotPremium() {
        val settings = openSettings().get()
        val viewModel = SettingsActivity.getViewModel(settings)
        // Both values arrive through callbacks posted to the main looper, so the test polls until
        // both are set.
        waitFor { viewModel.skuDetailsList.value != null && viewModel.isPremium.value != null }
        assertEquals("version_premium", viewModel.skuDetailsList.value!![0].sku)
        // `launchBillingFlow` answers OK and then posts USER_CANCELED with no purchases. Premium
        // therefore stays false and the premium card stays visible.
        settings.binding.buyNow.performClick()
        idle()
        assertEquals(false, viewModel.isPremium.value)
        assertFalse(MainActivity.premium)
        assertEquals(View.VISIBLE, settings.binding.cvPremium.visibility)
    }

    @Test
    fun unsignedPurchaseMakesPremiumAfterAcknowledgementAndRemovesAds() {
        // Added before settings opens, so `queryPurchases` finds this owned purchase with an empty
        // signature once connected. The app must acknowledge it by its token, turn premium on and
        // remove the ad view.
        BillingClient.addTestPurchase(Purchase("""{"productId":"version_premium","purchaseToken":"tok-1","purchaseState":0}""", ""))
        val settings = openSettings().get()
        waitFor { MainActivity.premium && settings.binding.cvPremium.visibility == View.GONE }
        assertTrue(BillingClient.getTestPurchases().single().isAcknowledged)
        assertNull(main.get().adView)
        assertEquals(0, main.get().findViewById<FrameLayout>(R.id.adviewContainer).childCount)
    }

    @Test
    fun eachLinkItemStartsItsIntent() {
        val settings = openSettings().get()
        // `nextStartedActivity` takes the intent out of the queue, so each call sees only the
        // intent its click started.
        fun open(item: View): Intent = item.performClick().let { shadowOf(app).nextStartedActivity }
        // Contact and share go through a chooser whose real intent sits in `EXTRA_INTENT`.
        fun inner(chooser: Intent) = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val pkg = settings.packageName
        assertEquals(Uri.parse("market://details?id=$pkg"), open(settings.binding.tvRate).data)
        assertEquals(Uri.parse("https://studio.example/music-submission/"), open(settings.binding.tvSubmit).data)
        val mail = inner(open(settings.binding.tvContact))
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:" + settings.getString(R.string.correo_empresa)))
        val share = inner(open(settings.binding.tvShare))
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=$pkg"))
        assertEquals(Uri.parse("market://dev?id=DEVELOPER_ID"), open(settings.binding.tvOurApps).data)
    }

    @Test
    fun withoutAStoreAppTheWebPageOpensAndWithoutABrowserAToastShows() {
        val settings = openSettings().get()
        // With activity checking on, an intent that nothing resolves is not recorded; only the web
        // URL is given a handler here. Rate therefore falls back to the web page, and submit,
        // having no handler, shows the no-browser toast.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${settings.packageName}"))
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(web, browser)
        settings.binding.tvRate.performClick()
        assertEquals(web.data, shadowOf(app).nextStartedActivity.data)
        settings.binding.tvSubmit.performClick()
        assertEquals(settings.getString(R.string.sin_navegador), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun librariesScreenEntriesOpenTheirLinksAndShowTheirTexts() {
        // Built without an intent; it serves only as the context for the listeners.
        val ctx = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val lib = Library("x", libraryName = "X", authorWebsite = "https://author.example", libraryWebsite = "https://lib.example")
        lib.license = License("mit", "MIT", "https://mit.example", "", "")
        // Mode indexes 0, 1 and 2 open the author, library and license URLs; a click and a long
        // click open the same one.
        for ((mode, url) in listOf("https://author.example", "https://lib.example", "https://mit.example").withIndex()) {
            UrlClickListener(mode, lib, ctx).onClick(null)
            assertEquals(Uri.parse(url), shadowOf(app).nextStartedActivity.data)
            UrlLongClickListener(mode, lib, ctx).onLongClick(null)
            assertEquals(Uri.parse(url), shadowOf(app).nextStartedActivity.data)
        }
        // Mode 1 shows `aboutAppSpecial2Description` as HTML, so "<b>thanks</b>" appears as plain
        // "thanks".
        HtmlDialogClickListener(1, HeaderItem(LibsBuilder().apply { aboutAppSpecial2Description = "<b>thanks</b>" }), ctx).onClick(null)
        assertEquals("thanks", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
