/*
 * Settings screen that applies one of six themes from the stored "color" value, attaches a
 * listener to each settings control, and reports theme changes to the screen that opened it.
 * Picking a color saves it, raises Flags.themeChanged and recreates the activity, so onCreate runs
 * again with the new theme. When the user leaves, that flag decides whether the result is
 * RESULT_OK or RESULT_NONE.
 */
package com.galbetec.lofi.ui.settings

import android.os.Bundle
import android.view.MenuItem
import com.galbetec.lofiradio.R
import app.settings.controls.colorpicker.ColorPickedListener
import app.settings.controls.QualityClickListener
import app.settings.controls.VolumeSeekListener
import app.settings.controls.PremiumObserver
import app.observer.LambdaObserver
import app.ui2.Flags
import billing.PlaybackService
import app.ui.binding.SettingsBinding
import h.f.c.g.x.a.Helpers
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.SettingsClickListener

class SettingsActivity : AppCompatActivity(), ColorPickedListener {
    private var colorChanged: Boolean = false
    /**
     * Created on first access without synchronization, so it should only be read from the main
     * thread. Listener classes reach it through the companion getViewModel.
     */
    private val viewModel: PlaybackService by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(PlaybackService::class, null, null)
    }
    lateinit var binding: SettingsBinding

    /**
     * recreate destroys and rebuilds this activity, and the new onCreate reads the value just
     * saved under "color" to choose its theme.
     */
    override fun onColorPicked(color: Int) {
        Helpers.putInt("color", color)
        Flags.themeChanged = true
        recreate()
    }

    /**
     * Flags.themeChanged is not cleared here, so after any color has been picked this exit returns
     * RESULT_OK.
     */
    override fun onBackPressed() {
        if (Flags.themeChanged) {
            setResult(RESULT_OK)
            super.onBackPressed()
        } else {
            setResult(RESULT_NONE)
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow takes the same path as the back button, so it sets the same result.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must run before super.onCreate and inflation for the style to reach the views.
        // Stored values 0 to 4 pick a named style and any other value, for example 5, falls to
        // Settings_Purple. With nothing stored, the default 0 gives Settings_Yellow.
        setTheme(
            when (Helpers.getInt("color", 0)) {
                0 -> R.style.Settings_Yellow
                1 -> R.style.Settings_Green
                2 -> R.style.Settings_Pink
                3 -> R.style.Settings_Blue
                4 -> R.style.Settings_PurpleLight
                else -> R.style.Settings_Purple
            }
        )
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        binding.apply {
            setContentView(root)
            setSupportActionBar(toolbar)

            // Restores the saved volume, or 50 when none is stored. The seek listener is attached
            // after this, so this assignment is not reported to it.
            seekbarVolume.progress = Helpers.getInt("VOLUME", 50)
            // The observer is bound to this activity's lifecycle, so it stops receiving premium
            // updates when the activity is destroyed, including on recreate.
            viewModel.isPremium.observe(this@SettingsActivity,LambdaObserver(PremiumObserver(this@SettingsActivity)))

            // The first argument selects the action the shared click listener runs
            buyNow.setOnClickListener(SettingsClickListener(2, this@SettingsActivity))
            cvPremium.setOnClickListener(SettingsClickListener(3, this@SettingsActivity))
            tvQualitySelect.setOnClickListener(QualityClickListener(this@SettingsActivity))
            tvColorSelect.setOnClickListener(SettingsClickListener(4, this@SettingsActivity))
            seekbarVolume.setOnSeekBarChangeListener(VolumeSeekListener(this@SettingsActivity))

            tvAbout.setOnClickListener(SettingsClickListener(5, this@SettingsActivity))
            tvOurApps.setOnClickListener(SettingsClickListener(8, this@SettingsActivity))
            tvContact.setOnClickListener(SettingsClickListener(6, this@SettingsActivity))
            tvRate.setOnClickListener(SettingsClickListener(0, this@SettingsActivity))
            tvShare.setOnClickListener(SettingsClickListener(7, this@SettingsActivity))
            tvSubmit.setOnClickListener(SettingsClickListener(1, this@SettingsActivity))
        }
    }

    companion object {
        /**
         * Zero, the same value as Android's RESULT_CANCELED.
         */
        const val RESULT_NONE = 0

        @JvmStatic
        fun getViewModel(activity: SettingsActivity) = activity.viewModel
    }
}
