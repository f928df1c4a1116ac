/*
 * Bundles two positions and a selection flag as mutable properties.
 */
package com.image.select.batchimport

class ImageSelection

(var position:Int, var itemPosition:Int,var isSelect:Boolean) {

}
