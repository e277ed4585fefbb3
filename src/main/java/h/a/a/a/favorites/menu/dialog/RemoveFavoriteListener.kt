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
            // The delete runs in the view model's scope, so it outlives this dismissed menu; the
            // listener is told at once, without waiting for it.
            viewModelScope.launch(block = DeleteFavoriteCoroutine(viewModel = this, favorite = favorite))
        }
        menu.listener?.onFavoriteRemoved(favorite = favorite)
        menu.dismiss()
    }
}
