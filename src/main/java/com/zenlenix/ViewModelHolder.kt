package com.zenlenix

/** A screen that holds a ViewModel and can be given one. */
interface ViewModelHolder {
    fun getViewModel(): Any

    fun setViewModel(viewModel: Any?)
}
