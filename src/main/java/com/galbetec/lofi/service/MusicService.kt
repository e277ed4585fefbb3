/*
 * Streams an internet radio station in a background Android service, using ExoPlayer, and takes
 * commands as intents whose action strings onStartCommand dispatches. Every start builds a fresh
 * player and every pause releases it. PlayerListener reacts to each state change: it copies the
 * state into playbackState, rebuilds the foreground notification, updates the media session and
 * broadcasts the status locally. The companion flags started and streaming are visible to the
 * whole process and record whether a command has started the service and whether a stream is
 * wanted. onCreate sets up the lateinit session, connector and receiver, which every later call
 * relies on.
 */
package com.galbetec.lofi.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.galbetec.lofi.MainActivity
import com.galbetec.lofiradio.R

import app.playback.BecomingNoisyReceiver
import app.playback.SleepTimer
import app.ui2.Selection
import h.f.c.g.x.a.Helpers

class MusicService : Service() {

    companion object {

        val tag = MusicService::class.java.simpleName

        private const val HUAWEI = "HUAWEI"
        private const val NOTIFICATION_ID = 3488

        /**
         * started becomes true on INIT or PLAYPAUSE and goes back to false only in onDestroy;
         * streaming is true from startStream until pauseStream or stopStream.
         */
        var started = false
        var streaming = false

    }

    private var player: SimpleExoPlayer? = null
    private lateinit var becomingNoisyReceiver : BecomingNoisyReceiver

    private lateinit var notificationManager: NotificationManagerCompat

    /**
     * Only one timer runs at a time, because TEMPO cancels the previous one before it stores a new
     * one; timerActive is what broadcastPlayerStatus reports, and its value is not derived from
     * the timer.
     */
    var sleepTimer : CountDownTimer? = null

    var timerActive = false

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector

    /**
     * The true passed with these attributes in startStream tells ExoPlayer to handle audio focus
     * itself.
     */
    private val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(com.google.android.exoplayer2.C.USAGE_MEDIA)
        .setContentType(com.google.android.exoplayer2.C.CONTENT_TYPE_MUSIC)
        .build()

    private val playerListener : PlayerListener = PlayerListener()

    private var notificationTitle = "LoFi Music Radio 24/7"

    /**
     * value holds one of the Player.STATE_* constants, and STATE_ENDED is never stored; every
     * comparison in onStartCommand is against STATE_READY.
     */
    private var playbackState: Selection = Selection(0)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        Log.d(tag, "MusicService OnCreate")

        // If no launch intent resolves, stateIntent stays null and the session has no activity to
        // open.
        val packageManager: PackageManager? = packageManager
        val launchIntent: Intent? = packageManager?.getLaunchIntentForPackage(packageName)
        val stateIntent: PendingIntent? =
            if (packageManager != null && launchIntent != null)
                PendingIntent.getActivity(this, 0, launchIntent, 0)
            else null

        mediaSession = MediaSessionCompat(this, "MusicService").apply {
            setSessionActivity(stateIntent)
            isActive = true
        }

        notificationManager = NotificationManagerCompat.from(this)

        becomingNoisyReceiver = BecomingNoisyReceiver(
            applicationContext,
            mediaSession.sessionToken
        )

        mediaSessionConnector = MediaSessionConnector(mediaSession)

        // The registered flag stops a second registration, and onDestroy checks the same flag
        // before it unregisters, so each receiver registration is paired with exactly one
        // unregistration.
        becomingNoisyReceiver.run {
            if (!registered) {
                context.registerReceiver(this, intentFilter)
                registered = true
            }
        }

    }

    /**
     * The session is released and the timer cancelled before the player, and started is reset so
     * that the shared flag no longer reports a running service.
     */
    override fun onDestroy() {
        Log.e(tag, "***************** onDestroy")

        mediaSession.run {
            isActive = false
            release()
        }

        sleepTimer?.cancel()
        timerActive = false
        player?.release()

        started = false

        becomingNoisyReceiver.run {
            if (registered) {
                context.unregisterReceiver(this)
                registered = false
            }
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        Log.e(tag, "MusicService OnStartCommand " + intent.action)

        // Any action not listed is ignored; only UPDATE, TEMPO and CANCELTIMER broadcast directly,
        // while the rest rely on the player listener to report.
        when(intent.action){
            "com.galbetec.lofiradio.action.INIT" -> run {
                // INIT works as a toggle: it stops the stream if one is wanted and otherwise
                // starts a new one.
                if(streaming){
                    stopStream()
                }else{
                    startStream()
                    started = true
                    Log.d(tag, "MusicService Init")
                }
            }
            "com.galbetec.lofiradio.action.PLAYPAUSE" -> run {
                started = true
                Log.d(tag, "playpause intent")
                // Only READY counts as playing, so a press while IDLE or BUFFERING calls
                // startStream and rebuilds the player from scratch.
                if(playbackState.value == Player.STATE_READY) {
                    pauseStream()
                }else{
                    startStream()
                }
            }
            "com.galbetec.lofiradio.action.STOP" -> run {
                Log.d(tag, "stop intent")
                stopStream()
            }
            "com.galbetec.lofiradio.action.CALIDAD" -> run {
                // Pausing then starting rebuilds the player with the stream picked by the current
                // audioquality value; when not READY nothing happens here, and the next start
                // reads the new value anyway.
                if(playbackState.value == Player.STATE_READY) {
                    pauseStream()
                    startStream()
                }
            }
            "com.galbetec.lofiradio.action.VOLUMEN" -> run {
                // Applied only while a stream is wanted; startStream reads the same value every
                // time, so a change made while paused still takes effect.
                if(streaming) {
                    val volume: Float = ((Helpers.getInt("VOLUME", 50).toFloat() / 100))
                    Log.d(tag, "cambiando volumen: $volume")
                    player?.volume = volume
                }
            }
            "com.galbetec.lofiradio.action.TEMPO" -> run {
                Log.d(tag, "setup timer")
                // The value is passed twice to SleepTimer, along with 1000.
                val millis = intent.getIntExtra("millis", 84682).toLong()
                Log.e(tag, "setup timer12")
                timerActive = true
                sleepTimer?.cancel()
                sleepTimer = SleepTimer(this, millis, millis, 1000).start()
                broadcastPlayerStatus()
            }
            "com.galbetec.lofiradio.action.CANCELTIMER" -> run {
                Log.d(tag, "timer cancel")
                timerActive = false
                sleepTimer?.cancel()
                broadcastPlayerStatus()
            }
            "com.galbetec.lofiradio.action.UPDATE" -> run {
                broadcastPlayerStatus()
            }

        }

        // START_NOT_STICKY means the system does not recreate the service after killing it; only a
        // new command restarts it.
        return Service.START_NOT_STICKY
    }

    /**
     * Receivers get the int extra player-status, one of the Player.STATE_* values, and the boolean
     * extra timer-active; LocalBroadcastManager delivers only within this process.
     */
    private fun broadcastPlayerStatus(){
        Log.d(tag, "notifyPlaybackStateChanged: ${playbackState.value}")

        val intent = Intent("player-status-intent")
            .putExtra("player-status", playbackState.value)
            .putExtra("timer-active", timerActive)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * A new player is built on every start because a released player cannot be prepared again.
     * The old one is released first, as a start while buffering finds it still running.
     */
    private fun startStream() {
        streaming = true
        // Releasing before rebuilding covers a start while the old player is still BUFFERING,
        // which PLAYPAUSE allows.
        player?.release()

        val trackSelector = DefaultTrackSelector()
        val renderersFactory = DefaultRenderersFactory(this)
        val loadControl = DefaultLoadControl()

        // myLooper is null on a thread without a looper; onStartCommand runs on the main thread,
        // so this normally resolves to the main looper either way.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        val analyticsCollectorFactory = AnalyticsCollector.Factory()

        player = ExoPlayerFactory.newSimpleInstance(
            this,
            renderersFactory,
            trackSelector,
            loadControl,
            null,
            analyticsCollectorFactory,
            looper
        )

        player?.setAudioAttributes(audioAttributes, true)

        player?.addListener(playerListener)

        // The stored setting is divided by 100, so 50 becomes a volume of 0.5 and 100 becomes 1.0.
        val volume: Float = ((Helpers.getInt("VOLUME", 50).toFloat() / 100))
        Log.d(tag, "cambiando volumen: $volume")

        player?.volume = volume

        // audioquality values 0, 1 and 2 each select a stream, and any other value falls back to
        // the same stream as 1.
        val url =
            when (Helpers.getInt("audioquality", 1)) {
                0 -> "https://stream.audio.example/radio/8000/lofi"
                1 -> "https://stream.audio.example/radio/8000/default"
                2 -> "https://stream.audio.example/radio/8000/hq"
                else -> "https://stream.audio.example/radio/8000/default"
            }

        Log.d(tag, "url final: $url")

        val mediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(applicationContext, "atmosphere-lofi"),
            DefaultExtractorsFactory()
        ).createMediaSource(Uri.parse(url))

        // With playWhenReady true, preparing normally gives the listener BUFFERING and then READY,
        // and each state change rebuilds the notification.
        player?.prepare(mediaSource)
        player?.playWhenReady = true

        mediaSessionConnector.setPlayer(player)
    }

    /**
     * Differs from pauseStream only in stopForeground(true), which removes the notification
     * instead of leaving it visible.
     */
    fun stopStream(){
        streaming = false
        Log.d(tag, "stopStreaming")
        pauseStream()
        stopForeground(true)
    }

    /**
     * playbackState is forced to IDLE here so that the next PLAYPAUSE calls startStream whatever
     * the listener last reported; stopForeground(false) leaves foreground state but keeps the
     * notification.
     */
    private fun pauseStream(){
        streaming = false
        Log.d(tag, "pauseStream")
        player?.run {
            stop(false)
            release()
        }
        playbackState.value = com.google.android.exoplayer2.Player.STATE_IDLE

        stopForeground(false)
    }

    /**
     * Each callback runs the full sequence: map the state, build and post the notification, set
     * the session playback state, then broadcast, so the UI and notification always agree with
     * playbackState.
     */
    inner class PlayerListener : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, st: Int) {

            // STATE_ENDED is stored as IDLE, so the end of the stream looks the same as a stop to
            // PLAYPAUSE, the notification and broadcast receivers.
            playbackState.also {
                when(st){
                    com.google.android.exoplayer2.Player.STATE_IDLE -> it.value =
                        com.google.android.exoplayer2.Player.STATE_IDLE
                    com.google.android.exoplayer2.Player.STATE_BUFFERING -> it.value =
                        com.google.android.exoplayer2.Player.STATE_BUFFERING
                    com.google.android.exoplayer2.Player.STATE_READY -> it.value =
                        com.google.android.exoplayer2.Player.STATE_READY
                    com.google.android.exoplayer2.Player.STATE_ENDED -> it.value =
                        com.google.android.exoplayer2.Player.STATE_IDLE
                }
            }

            // setup notificacion
            val contentIntent = PendingIntent.getActivity(this@MusicService, 0,
                Intent(this@MusicService, MainActivity::class.java)
                    .apply {
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                    }, 0)
            val channelId = "atmosphere_lofi"
            Log.d(tag, "SETUP NOTIFICACION pbs:${playbackState.value}")
            val playbutton = if(playbackState.value == com.google.android.exoplayer2.Player.STATE_READY) R.drawable.ic_pause else R.drawable.ic_play

            // Creating a channel with an existing id does not add a duplicate, so it is safe to
            // repeat this on every state change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel(
                    channelId,
                    resources.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // A single zero in the pattern together with a null sound keeps updates silent,
                // even though vibration is enabled.
                mChannel.vibrationPattern = longArrayOf(0)
                mChannel.setSound(null, null)
                mChannel.enableVibration(true)

                val notifyManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notifyManager.createNotificationChannel(mChannel)
            }

            // setOngoing is true only while READY, so a paused notification can be swiped away;
            // the first action's icon switches between pause and play by the same test.
            val builder = NotificationCompat.Builder(applicationContext, channelId)
                .setContentTitle(notificationTitle)
                .setSmallIcon(R.drawable.ic_notification)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setChannelId(channelId)
                .setOngoing(playbackState.value == com.google.android.exoplayer2.Player.STATE_READY)
                .addAction(playbutton,"playpause", buildActionIntent("com.galbetec.lofiradio.action.PLAYPAUSE"))
                .addAction(R.drawable.ic_stop,"stop", buildActionIntent("com.galbetec.lofiradio.action.STOP"))
                .setContentIntent(contentIntent)

            // the media style is left out on Huawei devices running Lollipop
            if (!((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 ||
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) &&
                        Build.MANUFACTURER.equals(HUAWEI, ignoreCase = true))
            ) {
                // Indices 0 and 1 follow the addAction order, so the play/pause and stop buttons
                // both show in the compact view.
                builder.setStyle(
                    androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.sessionToken)
                        .setShowActionsInCompactView(0, 1)
                )
            }

            builder.build()
            val notification: Notification = builder.build()

            // Foreground is entered on every state change, including IDLE; pauseStream and
            // stopStream then leave foreground again.
            startForeground(NOTIFICATION_ID, notification)

            // If the session refuses the update with IllegalStateException, it is skipped so that
            // the notification and broadcast still go out.
            try {
                mediaSession.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(
                            if(playbackState.value == com.google.android.exoplayer2.Player.STATE_READY)
                                PlaybackStateCompat.STATE_PLAYING
                            else PlaybackStateCompat.STATE_PAUSED,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                            1.0f,
                            SystemClock.elapsedRealtime()
                        ).build())
            } catch (ignored: IllegalStateException) {
            }

            // Uses the same NOTIFICATION_ID as startForeground, so this replaces that notification
            // rather than adding a second one.
            notificationManager.notify(NOTIFICATION_ID, notification)

            // fin setup notificacion

            Log.d(tag, "estado player: ${st}")
            broadcastPlayerStatus()
        }
    }

    /**
     * Both actions use request code 0, but intents that differ in action are not equal, so
     * PLAYPAUSE and STOP each get their own PendingIntent aimed at ControlActionsListener.
     */
    private fun buildActionIntent(action: String) : PendingIntent {
        val playIntentComponent = ComponentName(applicationContext, ControlActionsListener::class.java)
        val actionIntent = Intent()
        actionIntent.action = action
        actionIntent.component = playIntentComponent
        return PendingIntent.getBroadcast(applicationContext,0, actionIntent, 0)
    }

    /**
     * Removing the app's task stops the stream and drops the notification, so playback does not
     * outlive the task.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopStream()
    }

}
