// Compile-only stand-in for kotlinx.coroutines' Flow, used only by the library-internal branches of
// app.core.MultiHandler.
package flow

interface FlowSource<T> {
    suspend fun collect(collector: FlowSink<T>)
}
