package com.dalrivan.write.clazz

interface OnClaritySelectedListener {
    /**
     * @param clarity index of the chosen entry in the data source: 0 流畅, 1 标清, 2 高清
     */
    fun onClaritySelected(clarity: Int)
}
