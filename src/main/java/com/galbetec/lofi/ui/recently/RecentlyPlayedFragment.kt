package com.galbetec.lofi.ui.recently

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ext.view.support.AppUtils
import app.ui.binding.DualListBinding
import app.ui.history.RecentlyPlayedAdapter
import h.a.a.a.recent.menu.RecentFragmentHolder
import h.a.a.a.recent.menu.RecentSongMenuAction
import app.viewmodel.MainViewModel
import com.galbetec.lofiradio.R
import java.util.Objects
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel

class RecentlyPlayedFragment : Fragment() {

    // Binding class for the fragment
    private var binding: DualListBinding? = null

    // Lazily initialize the shared ViewModel
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips locking, since the value is only read from lifecycle callbacks on the main
        // thread. requireActivity() means the first read must happen while the fragment is
        // attached.
        getKoin().getViewModel(requireActivity(), MainViewModel::class, null, null)
    }

    // Lazily initialize the adapter
    private val adapter: RecentlyPlayedAdapter by lazy {
        RecentlyPlayedAdapter(onSongClick = RecentSongMenuAction(RecentFragmentHolder(this)))
    }

    // Lifecycle method called when the fragment is created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
        }
    }

    // Lifecycle method to create the fragment's view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the fragment_recently_played.xml layout
        val view = inflater.inflate(R.layout.fragment_recently_played, container, false)
        Objects.requireNonNull(view, "rootView")
        // The layout root must itself be a RecyclerView; the cast fails if the layout gains a
        // wrapper. The same view is passed as both root and bottomList.
        val recyclerView = view as RecyclerView
        binding = DualListBinding(recyclerView, recyclerView)
        return recyclerView
    }

    // Lifecycle method called when the view is destroyed
    override fun onDestroyView() {
        // Remove adapter and null out references
        binding?.bottomList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    // Lifecycle method called after the fragment's view has been created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observe votes data from the shared ViewModel
        AppUtils.observe(this, sharedViewModel.nowPlayingService.songHistory) { songs ->
            // Update adapter with new data and refresh the list
            adapter.items = songs
            // The layout animation replays on every emission, after the new history is set.
            binding?.bottomList?.let { AppUtils.runLayoutAnimation(it) }
        }

        // Set up the adapter to the bottom list
        binding?.bottomList?.adapter = adapter
    }
}
