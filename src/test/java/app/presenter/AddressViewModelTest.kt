/*
 * Runs the address view model against a real SQLite repository under Robolectric. It checks that
 * each operation's effect shows up in the model's LiveData. Writes finish on background threads,
 * so every check goes through await, which repeatedly drains the main looper until the condition
 * holds.
 */
package app.presenter

import androidx.lifecycle.AndroidViewModel
import com.sunflower.shorts.m_db.AddressRepository
import com.sunflower.shorts.m_db.entity.AddressInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLog.getLogsForTag
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class AddressViewModelTest {
    private val factory = AddressViewModelFactory(AddressRepository(getApplication()))
    private val model = factory.create(AddressViewModel::class.java)
    private val ann = AddressInfo(0, "Ann", "555", "1 Main St", false)
    /**
     * The latest list the model has posted, or null before the first post.
     */
    private val list get() = model.addressListLiveData.value

    private fun await(check: () -> Boolean) {
        // Posts are delivered on the main looper, so it is idled before each check. 500 tries 10
        // ms apart allow about five seconds, after which the test fails and shows the current
        // list.
        repeat(500) { idleMainLooper(); if (check()) return; Thread.sleep(10) }
        throw AssertionError("still $list")
    }

    private fun names(vararg names: String) = await { list?.map { it.name } == names.toList() }

    @Test fun insertAndDelete() {
        model.insertAddress(ann)
        // The stored id comes from insertedIdLiveData, so the expected list is ann carrying that
        // id.
        await { list == listOf(ann.copy(id = model.insertedIdLiveData.value?.toInt() ?: 0)) }
        model.insertAllAddress(listOf(ann.copy(name = "Bo"), ann.copy(name = "Cy")))
        names("Ann", "Bo", "Cy")
        model.deleteAddress(list!![0].id)
        names("Bo", "Cy")
        model.deleteAll()
        names()
    }

    @Test fun defaultAndUpdates() {
        model.insertAllAddress(listOf(ann, ann.copy(name = "Bo", isDefault = true)))
        names("Ann", "Bo")
        // Rows arrive in id order, so first is Ann and bo is Bo, both with their assigned ids.
        val (first, bo) = list!!
        model.getDefaultAddress()
        await { model.defaultAddressLiveData.value == bo }
        model.updateAddress(listOf(bo.copy(name = "Bob", isDefault = false)))
        names("Ann", "Bob")
        model.getDefaultAddress()
        await { model.defaultAddressLiveData.value == null }
        // first keeps its id and is replaced in place, giving Cy. ann still has id 0, so Di is
        // inserted as a new row at the end.
        model.updateAllAddress(listOf(first.copy(name = "Cy"), ann.copy(name = "Di")))
        names("Cy", "Bob", "Di")
        model.getAllAddress()
        // Expects exactly one message under the tag test4, and it must show the current list.
        await { getLogsForTag("test4").map { it.msg } == listOf("a=$list") }
    }

    @Test(expected = IllegalArgumentException::class)
    fun factoryRefusesOtherModels() {
        // The factory must throw for any class other than AddressViewModel.
        factory.create(AndroidViewModel::class.java)
    }
}
