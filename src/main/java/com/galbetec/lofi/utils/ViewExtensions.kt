/*
 * Short aliases: loadImage and observeNotNull forward to the shared rounded-image loader and
 * AppUtils.observe, so null values are skipped here too.
 */
package com.galbetec.lofi.utils

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.common.util.ext.view.support.AppUtils
import app.util.loadRoundedImage

fun ImageView.loadImage(url: String?, cornerRadius: Int) = loadRoundedImage(url, cornerRadius)

fun <T> LifecycleOwner.observeNotNull(data: LiveData<T>, body: (T) -> Unit) = AppUtils.observe(this, data, body)
