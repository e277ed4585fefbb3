/*
 * Lists the saved favorites in a FavoritesRecyclerView that swaps with an empty-state layout.
 * onCreateView wires both views into a FavoritesBinding by hand. onViewCreated observes the view
 * model's favorites, feeds them to a lazily built adapter and starts a load. onFavoriteRemoved
 * reloads the favorites after a deletion.
 */
package com.galbetec.lofi.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.ui.binding.FavoritesBinding
import com.galbetec.lofi.persistance.FavoriteDB
import app.ui.favorites.FavoritesAdapter
import com.galbetec.lofi.ui.custom.FavoritesRecyclerView
import h.a.a.a.favorites.menu.FavoriteItemClickAction
import h.a.a.a.favorites.menu.FavoritesFragmentHolder
import h.a.a.a.favorites.menu.dialog.FavoriteRemovedListener
import com.galbetec.lofi.utils.observeNotNull
import app.viewmodel.FavoritesViewModel
import com.galbetec.lofiradio.R
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class FavoritesFragment : Fragment(), FavoriteRemovedListener {

    private var binding: FavoritesBinding? = null

    /**
     * Built lazily on first use; its click action wraps this fragment in a
     * FavoritesFragmentHolder.
     */
    private val adapter: FavoritesAdapter by lazy {
        FavoritesAdapter(onFavoriteClick = FavoriteItemClickAction(FavoritesFragmentHolder(this)))
    }

    /**
     * Scoped to this fragment through Koin's lifecycleScope.
     */
    private val favoritesViewModel by lifecycleScope.viewModel<FavoritesViewModel>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        // missingId is advanced before each lookup, so the exception names the first absent view,
        // checking the empty state first and then the list.
        var missingId = R.id.radio_anim
        val emptyState = view.findViewById<LinearLayout>(R.id.radio_anim)
        if (emptyState != null) {
            missingId = R.id.rv_recently_played
            val favoritesList = view.findViewById<FavoritesRecyclerView>(R.id.rv_recently_played)
            if (favoritesList != null) {
                // The layout root must be a FrameLayout, or this cast throws.
                val root = view as FrameLayout
                binding = FavoritesBinding(root, emptyState, favoritesList)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy;
        // binding stays null until onCreateView runs again.
        binding = null
        super.onDestroyView()
    }

    override fun onFavoriteRemoved(favorite: FavoriteDB) {
        // Reloads so the list and the empty state reflect the removal; the toast shows the removed
        // song's title, capitalized.
        favoritesViewModel.viewModelScope.launch { favoritesViewModel.loadFavorites() }
        Toast.makeText(context, getString(R.string.toast_cancion_borrada, favorite.title?.capitalize()), Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        observeNotNull(favoritesViewModel.favorites) { favorites ->
            val reversed = favorites.reversed()
            adapter.items = reversed
        }

        binding?.apply {
            this.favoritesList.apply {
                // Order is free here, because updateEmptyViewVisibility returns early until both
                // the empty view and the adapter are set.
                setEmptyView(emptyState)
                adapter = this@FavoritesFragment.adapter
            }
        }

        // Starts the first load in the view model's scope.
        favoritesViewModel.viewModelScope.launch { favoritesViewModel.loadFavorites() }
    }

}
