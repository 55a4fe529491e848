/*
 * Gives presenters two shared steps: building a Retrofit service for the current baseUrl, and
 * running a call asynchronously into a callback. Retrofit instances are cached per base URL in a
 * map shared by all presenters, so changing baseUrl yields a new instance instead of reusing the
 * old one.
 */
package app.presenter

import app.callback.ResponseCallback
import app.callback.SimpleCallback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BasePresenter<V> {
    companion object {
        var baseUrl = "http://127.0.0.1:8080/"
        private val retrofits = mutableMapOf<String, Retrofit>()
    }

    fun <S> getService(service: Class<S>) = synchronized(retrofits) {
        retrofits.getOrPut(baseUrl) { Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build() }
    }.create(service)

    fun <T> enqueue(call: Call<T>, notify: ResponseCallback<V, T>) = enqueueSimple(call, notify)

    fun <T> enqueueSimple(call: Call<T>, notify: SimpleCallback<T>) = call.enqueue(object : Callback<T> {
        // A response with a body goes to onSuccess whatever its HTTP status; without one, onError
        // receives the error body text, or else the status message.
        override fun onResponse(call: Call<T>, response: Response<T>) =
            response.body()?.let(notify::onSuccess) ?: notify.onError(response.errorBody()?.string() ?: response.message())

        // Network failures reach onError only as the exception's toString text.
        override fun onFailure(call: Call<T>, t: Throwable) = notify.onError(t.toString())
    })
}
