/*
 * Waits the scroller's handle visibility duration, then hides its handle image; cancelling the
 * coroutine during the wait leaves the handle visible.
 */
package app.fastscroll

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

import kotlinx.coroutines.delay

internal class HandleHideCoroutine(private val scroller: RecyclerViewFastScroller) {
    suspend fun run() {
        delay(scroller.handleVisibilityDuration)
        val handleImageView = scroller.handleImageView
        RecyclerViewFastScroller.setViewVisible(handleImageView, false)
    }
}
