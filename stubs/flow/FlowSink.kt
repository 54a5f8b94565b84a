// Compile-only stand-in for kotlinx.coroutines' FlowCollector, used only by the library-internal
// branches of app.core.MultiHandler.
package flow

interface FlowSink<T> {
    suspend fun emit(value: T)
}
