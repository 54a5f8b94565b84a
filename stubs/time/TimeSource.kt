// Compile-only stand-in for a library clock (Crashlytics' CurrentTimeProvider / datatransport's
// Clock), used only by the library-internal parts of app.ui.tabs.TabIndicatorHelper and
// app.core.MultiHandler.
package time

interface TimeSource {
    fun currentTimeMillis(): Long
}

/** datatransport's WallTimeClock, which MultiHandler builds as TimeSource(0). */
fun TimeSource(kind: Int): TimeSource = object : TimeSource {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
