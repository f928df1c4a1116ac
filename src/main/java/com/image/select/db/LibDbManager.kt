/*
 * Holds the app's Room database behind a singleton; init must run before any code reads dataBase.
 */
package com.image.select.db

import android.arch.persistence.room.Room
import android.content.Context

class LibDbManager private constructor() {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var dataBase: AppDataBase

    fun init(context: Context) {
        // allowMainThreadQueries lets repository calls run synchronously on the UI thread without
        // Room rejecting them.
        dataBase = Room.databaseBuilder(
            context,
            AppDataBase::class.java, DB_NAME
        ).allowMainThreadQueries()
            .build()
    }

    fun getVersion(): Int {
        return 1
    }

    /**
     * The instance is created once, on the first getInstance call.
     */
    private object InstanceHolder {

        val instance = LibDbManager()

    }

    companion object Companion {
        fun getInstance(): LibDbManager {
            return InstanceHolder.instance
        }

        private const val DB_NAME = "DiLeMuLib.db"
    }
}
