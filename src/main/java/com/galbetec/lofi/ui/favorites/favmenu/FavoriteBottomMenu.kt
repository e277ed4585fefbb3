/*
 * Bottom sheet of actions for one favorite song passed in the arguments: it shows the art, title
 * and artist, and its navigation menu shares, web-searches, copies or deletes the song. onCreate
 * reads the favorite, onCreateView builds the binding by looking up each required view, and
 * onViewCreated fills the views and installs one menu listener whose branches all work on that
 * favorite. Deletion goes through a confirmation dialog whose positive button is a
 * RemoveFavoriteListener given this fragment and the favorite. The listener and the binding are
 * cleared in onDetach.
 */
package com.galbetec.lofi.ui.favorites.favmenu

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import app.ui.binding.FavoriteBottomMenuBinding
import com.galbetec.lofi.persistance.FavoriteDB
import com.galbetec.lofi.utils.loadImage
import app.viewmodel.LofiViewModel
import h.a.a.a.favorites.menu.dialog.FavoriteRemovedListener
import h.a.a.a.favorites.menu.dialog.RemoveFavoriteListener
import com.galbetec.lofiradio.R
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class FavoriteBottomMenu : BottomSheetDialogFragment() {

    /**
     * Set only from the arguments in onCreate; when it is null, onViewCreated leaves the views
     * unfilled and installs no menu listener.
     */
    private var favorite: FavoriteDB? = null

    private var binding: FavoriteBottomMenuBinding? = null

    val viewModel by lifecycleScope.viewModel<LofiViewModel>(this)

    /**
     * Set by the caller and cleared in onDetach. Nothing in this class invokes it, but the
     * fragment itself is handed to RemoveFavoriteListener on delete.
     */
    var listener: FavoriteRemovedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The arguments must hold a FavoriteDB under "favorite": a missing key gives null, and
            // the non-null cast then throws.
            favorite = it.getSerializable("favorite") as FavoriteDB
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_favorites_bottom_menu, container, false)
        // missingId is advanced before each lookup, so the exception names the first absent view,
        // checked in the order art, navigation, artist, title.
        var missingId = R.id.iv_song_art_bottom_menu
        val songArt = view.findViewById<ImageView>(R.id.iv_song_art_bottom_menu)
        if (songArt != null) {
            missingId = R.id.navigation_bottom_menu
            val navigation = view.findViewById<NavigationView>(R.id.navigation_bottom_menu)
            if (navigation != null) {
                missingId = R.id.tv_song_artist_bottom_menu
                val artist = view.findViewById<TextView>(R.id.tv_song_artist_bottom_menu)
                if (artist != null) {
                    missingId = R.id.tv_song_title_bottom_menu
                    val title = view.findViewById<TextView>(R.id.tv_song_title_bottom_menu)
                    if (title != null) {
                        // The layout root must be a CoordinatorLayout, or this cast throws.
                        val root = view as CoordinatorLayout
                        binding = FavoriteBottomMenuBinding(root, songArt, navigation, artist, title)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Leaves the binding in place; it is released in onDetach instead.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        binding = null
    }

    /**
     * String.format and capitalize below use the default locale; the annotation silences the lint
     * check for that.
     */
    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        favorite?.let {
            binding?.apply {

                this.songArt.loadImage(it.image, R.dimen.thumb_image_corner_radius)

                // Title and artist must be non-null here, or the !! throws.
                this.title.text = it.title!!.capitalize()
                this.artist.text = it.artist!!.capitalize()

                // Every branch uses the favorite captured as it, so the menu acts on the song this
                // sheet was opened for.
                navigation.setNavigationItemSelectedListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.menu_share -> {
                            // The share text is the formatted song message followed by a store
                            // listing link built from this app's own package name.
                            val mensaje = String.format(
                                "%s - https://play.google.com/store/apps/details?id=%s",
                                getString(R.string.mensaje_compartir_cancion_bien, it.title),
                                requireContext().packageName
                            )
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.type = "text/plain"
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mensaje_compartir))
                            shareIntent.putExtra(Intent.EXTRA_TEXT, mensaje)
                            // Wrapped in a chooser so the user picks the target app.
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.descripcion_compartir_aplicacion)))
                        }
                        R.id.menu_search -> {
                            val intent = Intent(Intent.ACTION_WEB_SEARCH)
                            // Queries as "title - artist"; for example, title Rain and artist Nova
                            // give "Rain - Nova".
                            val keyword = String.format("%s - %s", it.title, it.artist)
                            intent.putExtra(SearchManager.QUERY, keyword)
                            // If no app handles web searches, startActivity throws and a toast
                            // reports it instead of crashing.
                            try {
                                startActivity(intent)
                            } catch (ex: ActivityNotFoundException) {
                                Toast.makeText(
                                    navigation.context,
                                    getString(R.string.sin_navegador),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        R.id.menu_copy -> {
                            val clipboardManager = ContextCompat.getSystemService(
                                requireContext(),
                                ClipboardManager::class.java
                            )
                            // Same "title - artist" text as the search, labelled "Song info" on
                            // the clip.
                            val clipData = ClipData.newPlainText(
                                "Song info",
                                String.format(
                                    "%s - %s",
                                    it.title,
                                    it.artist
                                )
                            )
                            // The !! assumes the clipboard service is available.
                            clipboardManager!!.setPrimaryClip(clipData)
                            Toast.makeText(
                                navigation.context,
                                getString(R.string.cancion_copiada),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        R.id.menu_delete -> {
                            // Nothing is removed here. Removal runs only if the user taps the
                            // positive button, whose handler gets this fragment and the favorite,
                            // while the negative button has no handler and just dismisses.
                            MaterialAlertDialogBuilder(
                                requireContext(),
                                R.style.ThemeOverlay_App_MaterialAlertDialog
                            )
                                .setTitle(R.string.titulo_dialog_borrar_cancion)
                                .setMessage(R.string.cuerpo_dialog_borrar_cancion)
                                .setPositiveButton(
                                    R.string.si,
                                    RemoveFavoriteListener(
                                        this@FavoriteBottomMenu,
                                        it
                                    )
                                )
                                .setNegativeButton(R.string.cancel, null)
                                .show()
                        }
                    }
                    // Returning true marks any selected item as handled, including ids that no
                    // branch matches.
                    return@setNavigationItemSelectedListener true
                }
            }
        }
    }

}
