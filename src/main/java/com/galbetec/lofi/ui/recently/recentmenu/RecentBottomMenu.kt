/*
 * Shows one Song in a bottom sheet and lets the user add it to favorites, share it, copy its title
 * and artist, or search the web for it. newInstance stores the song in the arguments bundle, and
 * onCreate reads it back. onCreateView inflates the layout and builds the binding, or throws if
 * any of its four views is missing. onViewCreated then fills in the art and text, observes
 * viewModel.loading to relabel the first menu item, wires the menu actions, and finally launches
 * checkForId with the song's id in the view model's scope.
 */
package com.galbetec.lofi.ui.recently.recentmenu

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationView
import com.galbetec.lofi.model.Song
import com.galbetec.lofiradio.R
import app.common.util.ext.view.support.AppUtils
import app.player.core.binding.RecentBottomMenuBinding
import app.viewmodel.RecentBottomMenuViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel

class RecentBottomMenu : BottomSheetDialogFragment(){

    /**
     * Set in onCreateView and cleared in onDestroy. Every use goes through a safe call, so work is
     * skipped while it is null.
     */
    private var binding: RecentBottomMenuBinding? = null
    /**
     * lifecycleScope runs when the fragment is constructed. The ViewModel is only created on first
     * access, so that access must come after creation.
     */
    private val viewModel by lifecycleScope.let { scope ->
        lazy(LazyThreadSafetyMode.NONE) {
            scope.getViewModel(this, RecentBottomMenuViewModel::class, null, null)
        }
    }

    /**
     * Stays null when there are no arguments or the bundle has no song entry, and then
     * onViewCreated does nothing.
     */
    private var song : Song? = null

    companion object{
        /**
         * Position of the menu item that the loading observer relabels and enables or disables,
         * which is the first item.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun newInstance(song: Song?):RecentBottomMenu{
            val fragment = RecentBottomMenu()
            val args = Bundle()
            // The key "song" must match the one read in onCreate. A null song is stored as null.
            args.putSerializable("song", song)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast is to a nullable type, so a missing entry yields null instead of throwing.
            song = it.getSerializable("song") as Song?
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_recent_bottom_menu, container, false)
        // Id reported if the view being looked up is missing
        var missingId = R.id.iv_song_art_bottom_menu
        val ivSongArt = view.findViewById<ImageView>(R.id.iv_song_art_bottom_menu)
        if (ivSongArt != null) {
            // Each successful lookup moves missingId on to the next view, so the exception names
            // the first view not found. For example, if the art and navigation are found but the
            // artist text is not, the message names tv_song_artist_bottom_menu.
            missingId = R.id.navigation_bottom_menu
            val navigation = view.findViewById<NavigationView>(R.id.navigation_bottom_menu)
            if (navigation != null) {
                missingId = R.id.tv_song_artist_bottom_menu
                val tvSongArtist = view.findViewById<TextView>(R.id.tv_song_artist_bottom_menu)
                if (tvSongArtist != null) {
                    missingId = R.id.tv_song_title_bottom_menu
                    val tvSongTitle = view.findViewById<TextView>(R.id.tv_song_title_bottom_menu)
                    if (tvSongTitle != null) {
                        // The layout root must be a CoordinatorLayout, or this cast throws
                        // ClassCastException.
                        val root = view as CoordinatorLayout
                        binding = RecentBottomMenuBinding(root, ivSongArt, navigation, tvSongArtist, tvSongTitle)

                        return root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        song?.let { song ->

            binding?.ivSongArt?.let { AppUtils.loadRoundedImage(it, song.art, R.dimen.thumb_image_corner_radius) }
            // A null title or artist leaves the text null rather than failing.
            binding?.tvSongTitle?.text = song.title?.capitalize()
            binding?.tvSongArtist?.text = song.artist?.capitalize()

            // When true, the first item shows the already-added label and is disabled. When false,
            // it shows the add-to-favorites label and is enabled again.
            AppUtils.observe(this, viewModel.loading) { loading ->
                if (loading) {
                    binding?.navigation?.menu?.getItem(DEFAULT_INDEX)?.let {
                        it.title = resources.getString(R.string.cancion_ya_anadida)
                        it.isEnabled = false
                    }
                } else if (!loading) {
                    binding?.navigation?.menu?.getItem(DEFAULT_INDEX)?.let {
                        it.title = resources.getString(R.string.anadir_favoritos)
                        it.isEnabled = true
                    }
                }
            }

            binding?.navigation?.let { navigation ->
                navigation.setNavigationItemSelectedListener { navItem ->
                    when(navItem.itemId){
                        R.id.menu_save -> {
                            // The save runs as a coroutine, and the toast below is shown at once
                            // without waiting for it to finish.
                            viewModel.viewModelScope.launch {
                                viewModel.saveFavorite(song)
                            }
                            Toast.makeText(navigation.context, getString(R.string.toast_cancion_añadida, song.title?.capitalize()), Toast.LENGTH_SHORT).show()
                        }
                        R.id.menu_share -> {
                            val packageName = requireContext().packageName
                            // The shared text is the formatted share message with the title, then
                            // " - " and a store listing link built from this app's package name.
                            val message = String.format("%s - https://play.google.com/store/apps/details?id=%s", getString(R.string.mensaje_compartir_cancion_bien, song.title), packageName)
                            val share = Intent(Intent.ACTION_SEND)
                            share.type="text/plain"
                            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mensaje_compartir))
                            share.putExtra(Intent.EXTRA_TEXT, message)
                            // A chooser lets the user pick the receiving app. This call is not
                            // wrapped in a try block, unlike the search action.
                            startActivity(Intent.createChooser(share, getString(R.string.descripcion_compartir_aplicacion)))
                        }
                        R.id.menu_copy -> {
                            val clipboardManager =
                                ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                            val clip = ClipData.newPlainText("Song info", String.format("%s - %s", song.title, song.artist))

                            // The !! throws if no clipboard service is returned.
                            clipboardManager!!.setPrimaryClip(clip)
                            Toast.makeText(navigation.context, getString(R.string.cancion_copiada), Toast.LENGTH_SHORT).show()
                        }
                        R.id.menu_search -> {
                            // If no app handles web search, the ActivityNotFoundException is
                            // caught and a toast reports it instead.
                            try {
                                val searchIntent = Intent(Intent.ACTION_WEB_SEARCH)
                                searchIntent.putExtra(SearchManager.QUERY, String.format("%s - %s", song.title, song.artist))
                                startActivity(searchIntent)
                            } catch (exception: ActivityNotFoundException) {
                                Toast.makeText(navigation.context, getString(R.string.sin_navegador), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // True is returned for every item id, including ids not matched above.
                    return@setNavigationItemSelectedListener true
                }
            }

            // The !! throws if the song has no id. This runs after the listeners are already set.
            val songId = song.id!!
            viewModel.viewModelScope.launch {
                viewModel.checkForId(songId)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
