// Compile-only stand-in for kotlinx.coroutines' internal SafeCollector, used only by the library-
// internal branches of app.core.MultiHandler.
package safeflow

import flow.FlowSink
import kotlin.coroutines.CoroutineContext

class SafeFlowSink<T>(private val collector: FlowSink<T>, private val collectContext: CoroutineContext) : FlowSink<T> {
    override suspend fun emit(value: T) = collector.emit(value)

    fun releaseIntercepted() {
    }
}
