/*
 * Dialog that lists six color resources through a ColorAdapter, in the same order as the settings
 * themes: yellow, green, pink, blue, light purple, purple. The adapter gets a ColorPickedCallback
 * built from this fragment, and colorListener is assigned from outside to receive the pick. Both
 * the view binding and the listener are released when the view is destroyed.
 */
package com.galbetec.lofi.ui.settings.colorPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galbetec.lofiradio.R
import app.settings.controls.colorpicker.ColorPickedListener
import app.settings.controls.colorpicker.ColorAdapter
import app.settings.controls.colorpicker.ColorPickedCallback
import app.ui.binding.ListBinding

class ColorPickerFragment : DialogFragment() {

    /**
     * Built once per fragment instance and reused if the view is recreated, so the same list and
     * callback survive onDestroyView.
     */
    private val adapterLazy = lazy {
        ColorAdapter(
            listOf(
                R.color.vapor_yellow,
                R.color.vapor_green,
                R.color.vapor_pink,
                R.color.vapor_blue,
                R.color.vapor_purple_light,
                R.color.vapor_purple
            ), ColorPickedCallback(this)
        )
    }

    var colorListener : ColorPickedListener? = null

    private var binding: ListBinding? = null

    /**
     * Gives the dialog the Material alert overlay style rather than the host activity's theme.
     */
    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_MaterialAlertDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListBinding.inflate(inflater,container,false)
        // dialog is null when the fragment is embedded instead of shown as a dialog, and the
        // rounded background is skipped in that case.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_corner_dialog);
        return binding?.rootView
    }

    /**
     * Dropping both references keeps the old views and the listener from outliving the view. A
     * listener set earlier must be assigned again if the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        colorListener = null
    }

    /**
     * Runs after onCreateView, so binding is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            itemsList.adapter = adapterLazy.value
        }
    }

}
