/*
 * Connects the UI to an address repository. Each action launches a coroutine in viewModelScope and
 * calls the matching repository method. The insert and default-address results are pushed into
 * MutableLiveData fields for views to observe. The address list is taken from the repository once,
 * at construction.
 */
package app.presenter

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sunflower.shorts.m_db.AddressRepository
import com.sunflower.shorts.m_db.entity.AddressInfo

import kotlinx.coroutines.launch

class AddressViewModel(private val repository: AddressRepository) : ViewModel() {

    fun insertAddress(addressInfo: AddressInfo) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setValue may be called directly here.
            // Each returned id replaces the previous value, so an observer that was inactive sees
            // only the latest id.
            insertedIdLiveData.setValue(repository.insert(addressInfo))
        }
    }

    fun insertAllAddress(addressList: List<AddressInfo>) {
        viewModelScope.launch {
            repository.insertAll(addressList)
        }
    }

    /**
     * A plain initializer runs once in the constructor, so every reader gets the same LiveData for
     * the ViewModel's lifetime.
     */
    val addressListLiveData: LiveData<List<AddressInfo>> = repository.getAddressList()

    /**
     * Returns nothing. The result arrives later through defaultAddressLiveData, so callers must
     * observe that field.
     */
    fun getDefaultAddress() {
        viewModelScope.launch {
            defaultAddressLiveData.setValue(repository.getDefaultAddress())
        }
    }

    fun getAllAddress() {
        viewModelScope.launch {
            Log.d("test4", "a=${repository.getAllAddress()}")
        }
    }

    fun test1() {
        viewModelScope.launch {
        }
    }

    fun updateAddress(addressList: List<AddressInfo>) {
        viewModelScope.launch {
            repository.updateAddress(addressList)
        }
    }
    fun updateAllAddress(addressList: List<AddressInfo>) {
        viewModelScope.launch {
            repository.updateAllAddress(addressList)
        }
    }
    fun deleteAddress(id: Int) {
        viewModelScope.launch {
            repository.deleteAddress(id)
        }
    }
    fun deleteAll() {
        viewModelScope.launch {
            repository.deleteAll()
        }
    }

    /**
     * The lazy delegate creates one instance on first access, whether the coroutine or an observer
     * touches it first, and keeps it afterwards.
     */
    val insertedIdLiveData: MutableLiveData<Long> by lazy {
        MutableLiveData<Long>()
    }

    val integerLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val defaultAddressLiveData: MutableLiveData<AddressInfo> by lazy {
        MutableLiveData<AddressInfo>()
    }
}
