/*
 * Checks each presenter's requests against an in-process ApiServer, comparing what reaches the
 * callback as text. call turns the asynchronous callback into a string. fields cuts that string
 * down to its numbers, so whole pages can be compared in one line.
 */
package app.presenter

import app.callback.ResponseCallback
import app.record.ClipView
import app.video.VideoView
import com.sunflower.shorts.m_ui.m_autopay.MAutoPayManagerActivity
import com.sunflower.shorts.m_ui.m_detail.AuthorActivity
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ApiServer

@RunWith(RobolectricTestRunner::class)
class PresenterTest {
    /**
     * Port 0 lets the system pick a free port. baseUrl is set while the test object is built,
     * before any presenter creates a service, so BasePresenter builds a Retrofit instance aimed at
     * this server.
     */
    private val server = ApiServer(0).also { BasePresenter.baseUrl = "http://127.0.0.1:${it.port}/" }
    private val author = AuthorActivity()
    private val autoPay = MAutoPayManagerActivity()
    private val clipView: ClipView = object : ClipView {}
    private val videoView: VideoView = object : VideoView {}

    /**
     * JUnit makes a new instance for each test, so every test starts and stops its own server with
     * fresh data.
     */
    @After fun stop() = server.stop()

    // The data, or "error: " and the message.
    private fun <V, T> call(view: V, start: (ResponseCallback<V, T>) -> Unit): String {
        val result = CompletableFuture<String>()
        start(object : ResponseCallback<V, T>(view) {
            override fun onSuccess(view: V, data: T) { result.complete("$data") }
            override fun onError(view: V, message: String) { result.complete("error: $message") }
        })
        // Waits at most five seconds; if no callback fires, get throws TimeoutException.
        return result.get(5, SECONDS)
    }

    // Each id, autoPurchase, chapter and total, in order.
    private fun fields(text: String) = Regex("\\b(id|autoPurchase|chapter|total)=(\\d+)").findAll(text).joinToString { it.groupValues[2] }

    @Test fun loadAuthor() {
        assertEquals("AuthorInfo(id=2, name=Bo Chen)", call(author) { AuthorPresenter().loadAuthor("2", it) })
        // An unknown author id makes the server answer with status 400 and a message body, and
        // that body text reaches onError.
        assertEquals("error: unknown author_id", call(author) { AuthorPresenter().loadAuthor("9", it) })
    }

    @Test fun loadAuthorWorks() {
        // Author 1 owns novels 1 to 11. The first page lists novels 1 to 10, each with
        // autoPurchase 0, and then total 11; page 2 holds only novel 11.
        assertEquals((1..10).joinToString { "$it, 0" } + ", 11", fields(call(author) { AuthorPresenter().loadAuthorWorks("1", 1, it) }))
        assertEquals("11, 0, 11", fields(call(author) { AuthorPresenter().loadAuthorWorks("1", 2, it) }))
    }

    @Test fun autoPurchase() {
        val presenter = AutoPayPresenter()
        // Order matters: novel 12 is switched on first, which is why PurchaseInfo then reports
        // novel 1 as 0, novel 12 as 1, and total 2.
        assertEquals("12, 1", fields(call(autoPay) { presenter.requestAutoPurchase(12, 1, it) }))
        assertEquals("1, 0, 12, 1, 2", fields(call(autoPay) { presenter.loadPurchaseInfo(1, it) }))
        assertEquals("3, 1", fields(call(autoPay) { presenter.requestAutoClipPurchase(3, 1, it) }))
        assertEquals("1, 0, 3, 1, 2", fields(call(autoPay) { presenter.loadClipPurchaseInfo(1, it) }))
    }

    @Test fun loadClipSpendHistory() {
        // Year 2025 matches spends for chapters 1 to 4. Page 2 with size 3 leaves only chapter 4,
        // followed by total 4.
        assertEquals("4, 4", fields(call(clipView) { ClipSpendPresenter().loadClipSpendHistory("2025", 2, 3, it) }))
    }

    @Test fun loadVideo() {
        assertEquals("VideoDetailInfo(id=2, title=Video 2, chapterCount=6)", call(videoView) { VideoPresenter().loadVideoDetail(2, it) })
        // Video 2 has six chapters with ids 201 to 206. Page 2 of size 3 in ascending order gives
        // 204 to 206, then total 6.
        assertEquals("204, 205, 206, 6", fields(call(videoView) { VideoPresenter().loadVideoChapters(2, 2, 0, 3, it) }))
        // Sort type 1 reverses the order; with the limit left at its default, all six chapters
        // come back from highest id to lowest.
        assertEquals("206, 205, 204, 203, 202, 201, 6", fields(call(videoView) { VideoPresenter().loadVideoChapters(2, 1, 1, notify = it) }))
    }
}
