/*
 * Adapts SimpleCallback so each result is delivered together with a view that is held only weakly;
 * once that view has been collected, the result is silently dropped.
 */
package app.callback

import java.lang.ref.WeakReference

abstract class ResponseCallback<V, T>(view: V) : SimpleCallback<T> {
    private val viewRef = WeakReference(view)

    abstract fun onSuccess(view: V, data: T)

    open fun onError(view: V, message: String) {}

    override fun onSuccess(data: T) { viewRef.get()?.let { onSuccess(it, data) } }

    override fun onError(message: String) { viewRef.get()?.let { onError(it, message) } }
}
