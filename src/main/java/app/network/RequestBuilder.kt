/*
 * Collects query parameters for ApiService in insertion order, with the service name first under
 * "s"; adding an existing key overwrites its value.
 */
package app.network

class RequestBuilder private constructor(service: String) {
    private val fields = linkedMapOf("s" to service)

    fun add(key: String, value: String) = apply { fields[key] = value }

    fun build(): Map<String, String> = fields

    companion object {
        fun builder(service: String) = RequestBuilder(service)
    }
}
