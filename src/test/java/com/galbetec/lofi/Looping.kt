package com.galbetec.lofi

import android.os.Looper
import com.galbetec.lofi.persistance.AppRoomDataBase
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the IO work a test waits for has come back, or fails after 5 s. */
fun waitFor(condition: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}

/** Stops Koin and closes the app's one database, so the next test starts on its own file. */
fun stopApp() {
    stopKoin()
    AppRoomDataBase.INSTANCE?.close()
    AppRoomDataBase.INSTANCE = null
}
