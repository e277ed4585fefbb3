package h.a.a.a.favorites.menu.dialog

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.data.dao.FavoriteDb
import app.viewmodel.DeleteFavoriteCoroutine
import app.viewmodel.LofiViewModel
import com.galbetec.lofi.ui.favorites.favmenu.FavoriteBottomMenu
import kotlinx.coroutines.launch

class RemoveFavoriteListener(private val menu: FavoriteBottomMenu, private val favorite: FavoriteDb) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        menu.viewModel.apply {
            // The delete runs in the menu's view model scope, so the menu closes and the listener is
            // told only once it has finished: the reload then no longer finds the favorite.
            viewModelScope.launch(block = DeleteFavoriteCoroutine(viewModel = this, favorite = favorite)).invokeOnCompletion {
                if (it == null) {
                    menu.listener?.onFavoriteRemoved(favorite = favorite)
                    menu.dismiss()
                }
            }
        }
    }
}
