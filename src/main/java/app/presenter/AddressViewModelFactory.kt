/*
 * Supplies ViewModelProvider with AddressViewModel instances built around one shared repository,
 * and refuses every other class.
 */
package app.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.sunflower.shorts.m_db.AddressRepository

class AddressViewModelFactory(private val repository: AddressRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype passes this check: asking for ViewModel::class.java also yields an
        // AddressViewModel.
        if (modelClass.isAssignableFrom(AddressViewModel::class.java)) {
            return AddressViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
