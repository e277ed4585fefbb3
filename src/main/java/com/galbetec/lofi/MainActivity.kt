/*
 * Hosts the radio app's main screen: onCreate applies a stored color theme, builds the view
 * binding, wires the navigation, LiveData observers, ads and rating prompt, and hands clicks to
 * external listener objects. Playback runs in MusicService, which this activity drives through
 * startService intents and follows through a local broadcast receiver that is registered in
 * onResume and unregistered in onPause. That receiver sets the play button icon and the timer
 * icon, and it updates the static timerActive flag. The timer dialog reports a chosen duration
 * back through onTimeSelected, which forwards it to the service.
 */
package com.galbetec.lofi

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.database.FirebaseDatabase
import com.galbetec.lofi.service.MusicService
import com.galbetec.lofi.utils.TimerFragment
import com.galbetec.lofiradio.R

import app.ui.DestinationChangedListener
import app.ui.InitServiceClickListener
import app.ui.NoOpNavListener
import app.ui.PremiumAdsHandler
import app.ui.ProgressHandler
import app.ui.SongChangeHandler
import app.ui.ThumbsStateHandler
import app.ui.UpdateCheckListener
import app.ui.binding.MainScreenBinding
import app.ui2.Flags
import app.observer.LambdaObserver
import app.viewmodel.MainViewModel
import billing.PlaybackService
import h.f.c.g.x.a.Helpers

import hotchemi.android.rate.AppRate
import unnamed.MainActivityClickListener

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity(), TimerFragment.TimerListener {
    /**
     * Both delegates resolve through Koin's viewModel(), so PlaybackService must be a ViewModel
     * type for the lookup to work.
     */
    private val viewModel :MainViewModel by viewModel()

    private val repository: PlaybackService by viewModel()
    /**
     * Assigned in onCreate; reading it earlier, including through getBinding, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainScreenBinding



    /**
     * Nullable, so every lifecycle call on it goes through ?. and does nothing until an AdView is
     * assigned.
     */
    @JvmField var adView: AdView? = null


    private var ready = false
    /**
     * Lateinit: reading it before something assigns it throws.
     */
    lateinit var interstitialAd: InterstitialAd
    companion object {
        @JvmField val className = MainActivity::class.java.name
        @JvmField var premium = false
        /**
         * Written by playerStatusReceiver on every broadcast, using the "timer-active" extra.
         */
        @JvmField var timerActive = false
        @JvmStatic fun getViewModel(a: MainActivity) = a.viewModel
        @JvmStatic fun getBinding(a: MainActivity) = a.binding

        /**
         * The tag lookup keeps a second timer dialog from opening while one is already attached.
         * The activity is set as the dialog's listener, so onTimeSelected is the callback it
         * reports to.
         */
        @JvmStatic fun showTimerDialog(activity: MainActivity){
            val manager = activity.supportFragmentManager
            val temporizadorFragment = manager.findFragmentByTag("TemporizadorFragment")
            if(temporizadorFragment == null){
                val frag = TimerFragment()
                frag.temporizadorListener = activity
                frag.show(activity.supportFragmentManager, "TemporizadorFragment")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 2983 does anything, and only while Flags.themeChanged is set.
        // Clearing the flag after recreate() means a later result will not recreate the activity
        // again.
        if (requestCode == 2983) {

            if (resultCode == Activity.RESULT_OK) {
                if(Flags.themeChanged) {
                    recreate()
                    Flags.themeChanged = false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme choice: 0 through 4 pick Yellow, Green, Pink, Blue and PurpleLight. Any other
        // value falls to Purple, so 7 or -1 gives LofiTheme_Purple.
        val colorPosition: Int = Helpers.getInt("color", 0)
        val appTheme: Int =
            when (colorPosition) {
                0 -> R.style.LofiTheme_Yellow
                1 -> R.style.LofiTheme_Green
                2 -> R.style.LofiTheme_Pink
                3 -> R.style.LofiTheme_Blue
                4 -> R.style.LofiTheme_PurpleLight
                else -> R.style.LofiTheme_Purple
            }

        // setTheme runs before super.onCreate and before inflation, so the inflated views pick up
        // the chosen theme's attributes.
        setTheme(appTheme)
        super.onCreate(savedInstanceState)



        // Inflated with no parent; setContentView attaches it below.
        val _rootView = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + _rootView.resources.getResourceName(id))

        val adviewContainer = _rootView.findViewById<FrameLayout>(R.id.adviewContainer) ?: missingView(R.id.adviewContainer)
        val bottomNavigation = _rootView.findViewById<BottomNavigationView>(R.id.bottom_navigation) ?: missingView(R.id.bottom_navigation)
        val collapsingToolbar = _rootView.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar) ?: missingView(R.id.collapsing_toolbar)
        val fb_play = _rootView.findViewById<FloatingActionButton>(R.id.fb_action_play) ?: missingView(R.id.fb_action_play)
        val iv_now_playing_art = _rootView.findViewById<AppCompatImageView>(R.id.iv_now_playing_art) ?: missingView(R.id.iv_now_playing_art)
        val iv_options_menu = _rootView.findViewById<ImageView>(R.id.iv_options_menu) ?: missingView(R.id.iv_options_menu)
        val iv_thumbs_down = _rootView.findViewById<ImageView>(R.id.iv_thumbs_down) ?: missingView(R.id.iv_thumbs_down)
        val iv_thumbs_up = _rootView.findViewById<ImageView>(R.id.iv_thumbs_up) ?: missingView(R.id.iv_thumbs_up)
        val iv_timer = _rootView.findViewById<ImageView>(R.id.iv_timer) ?: missingView(R.id.iv_timer)
        val lottie_loading = _rootView.findViewById<LottieAnimationView>(R.id.lottie_loading) ?: missingView(R.id.lottie_loading)
        val main_appbar = _rootView.findViewById<AppBarLayout>(R.id.main_appbar) ?: missingView(R.id.main_appbar)
        val nav_host = _rootView.findViewById<FragmentContainerView>(R.id.nav_host) ?: missingView(R.id.nav_host)
        val rl_bottom = _rootView.findViewById<RelativeLayout>(R.id.rl_bottom) ?: missingView(R.id.rl_bottom)
        val toolbar = _rootView.findViewById<Toolbar>(R.id.toolbar) ?: missingView(R.id.toolbar)
        val tv_main_title = _rootView.findViewById<TextView>(R.id.tv_main_title) ?: missingView(R.id.tv_main_title)
        val tv_now_playing = _rootView.findViewById<TextView>(R.id.tv_now_playing) ?: missingView(R.id.tv_now_playing)
        val tv_now_playing_artist = _rootView.findViewById<TextView>(R.id.tv_now_playing_artist) ?: missingView(R.id.tv_now_playing_artist)
        val tv_now_playing_title = _rootView.findViewById<TextView>(R.id.tv_now_playing_title) ?: missingView(R.id.tv_now_playing_title)

        // The cast requires the layout's root to be a RelativeLayout, and any other root type
        // throws ClassCastException here.
        binding = MainScreenBinding(
            _rootView as RelativeLayout,
            adviewContainer,
            bottomNavigation,
            collapsingToolbar,
            fb_play,
            iv_now_playing_art,
            iv_options_menu,
            iv_thumbs_down,
            iv_thumbs_up,
            iv_timer,
            lottie_loading,
            main_appbar,
            nav_host,
            rl_bottom,
            toolbar,
            tv_main_title,
            tv_now_playing,
            tv_now_playing_artist,
            tv_now_playing_title
        )
        setContentView(binding.rootView)

        // The completion callback is empty, so nothing waits on ads initialization.
        MobileAds.initialize(this) { }

        // Each of the five listeners gets a distinct index from 0 to 4 along with this activity.
        binding.ivOptionsMenu.setOnClickListener(
                MainActivityClickListener(0,this))
        binding.tvNowPlayingTitle.setOnClickListener(MainActivityClickListener(1,this))
        binding.ivTimer.setOnClickListener(MainActivityClickListener(2,this))
        binding.ivThumbsUp.setOnClickListener(MainActivityClickListener(3,this))
        binding.ivThumbsDown.setOnClickListener(MainActivityClickListener(4,this))
        // The nav_host container must hold a NavHostFragment, because the unchecked cast throws
        // otherwise.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        navController.addOnDestinationChangedListener(DestinationChangedListener(this))


            binding.bottomNavigation.setupWithNavController(navController)
            // With the no-op listener, tapping the selected tab again does nothing.
            binding.bottomNavigation.setOnNavigationItemReselectedListener(NoOpNavListener)
            val mainViewModel = viewModel
            // All observers use this activity as the lifecycle owner, so they receive updates only
            // while it is started and are removed when it is destroyed.
            mainViewModel.nowPlayingService.song.observe(this, LambdaObserver(SongChangeHandler(mainViewModel,
                    this)))
            viewModel.votes.observe(this, LambdaObserver(ThumbsStateHandler(this)))
            viewModel.nowPlayingService.listenerCount.observe(this, LambdaObserver(ProgressHandler(this)))
            val nowPlayingService = mainViewModel.nowPlayingService
            // Attaches the service's own listener to its database reference.
            nowPlayingService.nowPlayingRef.addValueEventListener(nowPlayingService.listener)
            repository.isPremium.observe(this, LambdaObserver(PremiumAdsHandler(this)))
            binding.fab.setOnClickListener(InitServiceClickListener(this))
            // The badge for fragment_live stays hidden until the listener count arrives. It uses red with white
            // text whenever it is shown.
            val badge = binding.bottomNavigation.getOrCreateBadge(R.id.fragment_live)
            badge.setBackgroundColor(Color.RED)
            badge.setBadgeTextColor(ContextCompat.getColor(this, R.color.white))
            badge.setVisible(false, false)

            // The rating prompt is set to 1 install day, 3 launches and a 2-day remind interval.
            // monitor() records this launch, and the dialog appears only once all of those
            // conditions hold.
            AppRate.with(this)
                    .setInstallDays(1)
                    .setLaunchTimes(3)
                    .setRemindInterval(2)
                    .monitor()
            AppRate.showRateDialogIfMeetsConditions(this)

    }

    /**
     * Destroys the ad view, if one was assigned, after the activity is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * Each step undoes a matching step in onResume: the database goes offline, the status receiver
     * is unregistered, and the ad is paused.
     */
    override fun onPause() {
        FirebaseDatabase.getInstance().goOffline()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playerStatusReceiver)
        adView?.pause()

        super.onPause()
    }




    override fun onResume() {
        super.onResume()

        // If creating the update manager throws, runCatching swallows the error and this resume
        // has no update check.
        runCatching { AppUpdateManagerFactory.create(this) }.onSuccess { appUpdateManager ->
            appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateCheckListener(appUpdateManager, this))
        }
        FirebaseDatabase.getInstance().goOnline()
        val localBroadCastManager = LocalBroadcastManager.getInstance(this)
        val playerStatusIntentUpdateFilter = IntentFilter("player-status-intent")
        localBroadCastManager.registerReceiver(this.playerStatusReceiver, playerStatusIntentUpdateFilter)

        // The intent is sent only when the service reports it has started, so an idle screen does
        // not start the service just by resuming. It asks the running service with the UPDATE
        // action instead.
        if (MusicService.started) {
            val updateTimerTextIntent = Intent(this.baseContext, MusicService::class.java)
            updateTimerTextIntent.action = "com.galbetec.lofiradio.action.UPDATE"
            this@MainActivity.startService(updateTimerTextIntent)
        }


        adView?.resume()

    }


    /**
     * Forwards the chosen duration to MusicService as the "millis" extra with the TEMPO action.
     * startService starts the service if it is not running.
     */
    override fun onTimeSelected(millis: Int) {
        Log.e(className, "configurando timer por millis: $millis")
        val intent = Intent(this.baseContext, MusicService::class.java)
        intent.action = "com.galbetec.lofiradio.action.TEMPO"
        intent.putExtra("millis", millis)
        this@MainActivity.startService(intent)

    }


    /**
     * A missing "player-status" extra counts as STATE_IDLE, and a missing "timer-active" extra
     * counts as false. States other than buffering, ready and idle, such as STATE_ENDED, leave the
     * button as it was.
     */
    private val playerStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Log.d("TAG", "playerstatusmessagereceiver " + intent.getSerializableExtra("player-status"))
            val status = intent.getIntExtra("player-status", Player.STATE_IDLE)
            val timerIsActive = intent.getBooleanExtra("timer-active", false)
            when (status) {
                // Buffering shows the loading icon spinning with the rotate animation. Ready and
                // idle clear that animation so the icon stops turning.
                Player.STATE_BUFFERING -> {
                    binding.fab.setImageResource(R.drawable.ic_loading)
                    binding.fab.startAnimation(AnimationUtils.loadAnimation(this@MainActivity.baseContext,R.anim.rotate))
                }
                Player.STATE_READY -> {
                    binding.fab.setImageResource(R.drawable.ic_pause)
                    binding.fab.clearAnimation()

                }
                Player.STATE_IDLE -> {
                    binding.fab.setImageResource(R.drawable.ic_play)
                    binding.fab.clearAnimation()
                }
            }
            // The static flag and the timer icon are updated on every broadcast, whatever the
            // player state.
            timerActive = timerIsActive
            if (timerIsActive) {
                binding.ivTimer.setImageResource(R.drawable.ic_timer_off)
            } else {
                binding.ivTimer.setImageResource(R.drawable.ic_timer_new)
            }
        }
    }
}
