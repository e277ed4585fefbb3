/*
 * Drives a single Boolean LiveData, loading, from two repository calls that each run on
 * Dispatchers.IO within viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.LofiRepository
import app.repo.SaveFavoriteCoroutine
import com.galbetec.lofi.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentBottomMenuViewModel(private val lofiRepository: LofiRepository) : ViewModel() {






    fun checkForId(id: String) {

        viewModelScope.launch {

            // The result is assigned after withContext returns, so loading is set back on the
            // launching dispatcher.
            loading.value = (withContext(Dispatchers.IO) { lofiRepository.checkForId(id) })

        }

    }


    /**
     * Both methods write here, so it holds whichever call finished last.
     */
    val loading = MutableLiveData<Boolean>()

    fun saveFavorite(song: Song) {

        viewModelScope.launch {

            val result = withContext(Dispatchers.IO) {
                lofiRepository.transactionRoomCall(SaveFavoriteCoroutine(lofiRepository,song.toFavoriteSong()))
            }

            // Holds the Boolean returned by transactionRoomCall for the favorite save.
            loading.value = result

        }

    }










}
