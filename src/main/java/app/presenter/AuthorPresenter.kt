/*
 * Fetches an author's profile and pages of that author's works. Each method names a server action
 * in RequestBuilder and adds its string parameters. It then gets ApiService from the base
 * presenter and passes the call, with the caller's callback, to enqueue.
 */
package app.presenter

import app.callback.ResponseCallback

import com.android.baselib.network.protocol.BaseListInfo
import com.sunflower.shorts.m_entity.AuthorInfo
import com.sunflower.shorts.m_entity.NovelInfo
import com.sunflower.shorts.m_ui.m_detail.AuthorActivity

import app.network.ApiService
import app.network.RequestBuilder

class AuthorPresenter() : BasePresenter<AuthorActivity>() {
    fun loadAuthor(
        author_id: String,
        notify: ResponseCallback<AuthorActivity, AuthorInfo>
    ) {
        val s = RequestBuilder.builder("App.Work.Author")
            .add("author_id", author_id)
            .build()
        val api: ApiService = getService(ApiService::class.java)
        enqueue(api.getAuthor(s), notify)
    }

    fun loadAuthorWorks(
        author_id: String,
        page: Int,
        notify: ResponseCallback<AuthorActivity, BaseListInfo<NovelInfo>>
    ) {
        // The page size is fixed at 10 and cannot be changed by callers, so a caller steps through
        // pages by number rather than by offset.
        val s = RequestBuilder.builder("App.Work.AuthorWorks")
            .add("page", page.toString())
            .add("author_id", author_id)
            .add("limit", "10")
            .build()
        val api: ApiService = getService(ApiService::class.java)
        enqueue(api.getAuthorWorks(s), notify)
    }
}
