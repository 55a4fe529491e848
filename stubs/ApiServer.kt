// Stand-in for the app's API server: answers each service ("s" in the query) from a catalogue in memory.
package stubs

import com.android.baselib.network.protocol.BaseListInfo
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.sunflower.shorts.m_db.entity.VideoChapter
import com.sunflower.shorts.m_entity.*
import java.net.InetSocketAddress

class ApiServer(port: Int) {
    private val authors = mapOf(1 to AuthorInfo(1, "Ann Lee"), 2 to AuthorInfo(2, "Bo Chen"))
    private val novels = (1..13).associateWith { NovelInfo(it, "Novel $it", if (it < 12) 1 else 2, 0) }.toMutableMap()
    private val videos = (1..3).associateWith { VideoInfo(it, "Video $it", 0) }.toMutableMap()
    private val spends = (1..6).map { VideoConsumeRecordInfo(1, it, it * 10, "${if (it < 5) 2025 else 2026}-0$it-01") }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange ->
            val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val (code, body) = try { 200 to Gson().toJson(answer(query)) } catch (e: Exception) { 400 to "${e.message}" }
            exchange.sendResponseHeaders(code, 0)
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }
    val port get() = server.address.port

    fun stop() = server.stop(0)

    private fun chapters(video: Int) = (1..video * 3).map { VideoChapter(video * 100 + it, video, it, "Chapter $it") }

    private fun answer(query: Map<String, String>): Any {
        fun int(key: String) = query[key]?.toIntOrNull() ?: error("bad $key")
        fun <T> Map<Int, T>.of(key: String) = this[int(key)] ?: error("unknown $key")
        fun <T> page(all: List<T>) = BaseListInfo(all.drop((int("page") - 1) * int("limit")).take(int("limit")), all.size)
        return when (query["s"]) {
            "App.Work.Author" -> authors.of("author_id")
            "App.Work.AuthorWorks" -> authors.of("author_id").let { a -> page(novels.values.filter { it.authorId == a.id }) }
            "App.Identity.PurchaseInfo" -> page(listOf(1, 12).map(novels::getValue))
            "App.Identity.ClipPurchaseInfo" -> page(listOf(1, 3).map(videos::getValue))
            "App.Identity.AutoPurchase" -> novels.of("book_id").copy(autoPurchase = int("type")).let { novels[it.id] = it; SimpleReturn(it.id, it.autoPurchase) }
            "App.Identity.AutoClipPurchase" -> videos.of("video_id").copy(autoPurchase = int("type")).let { videos[it.id] = it; SimpleReturn(it.id, it.autoPurchase) }
            "App.Identity.ClipSpendHistory" -> page(spends.filter { it.time.startsWith("${int("year")}-") })
            "App.Stream.Inquiries" -> videos.of("id").let { VideoDetailInfo(it.id, it.title, chapters(it.id).size) }
            "App.Stream.Adventures" -> chapters(videos.of("video_id").id).let { page(if (int("sort_type") == 1) it.reversed() else it) }
            else -> error("unknown service")
        }
    }
}

fun main(args: Array<String>) {
    ApiServer(args.firstOrNull()?.toInt() ?: 8080)
}
