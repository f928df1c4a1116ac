/*
 * Declares an empty class with no members, state or behavior.
 */
package com.image.select.album

class AlbumPlaceholder
