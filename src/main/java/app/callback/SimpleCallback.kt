/*
 * A result callback in which errors are ignored by default, so implementers need only handle
 * success.
 */
package app.callback

interface SimpleCallback<T> {
    fun onSuccess(data: T)

    fun onError(message: String) {}
}
