/*
 * Provides a Room database for CardData rows as two separate instances, each stored in its own
 * database file but sharing one schema and DAO. Each instance is built lazily on the first call to
 * its getter and then reused, guarded by its own volatile field and lock. Opening an older file
 * runs the chained migrations, which only add nullable TEXT columns to CARD_DATA, until the file
 * reaches version 5.
 */
package com.weltavan.easycardicer.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 5 must equal the end of the last migration, because an older file is upgraded by
 * applying every step from its own version; for example, a version-2 file runs 2→3, then 3→4, then
 * 4→5.
 */
@Database(entities = [CardData::class], version = 5, exportSchema = false)
@TypeConverters(WelfareTypeConverter::class)
abstract class CardDataDatabase : RoomDatabase() {

    abstract fun cardDataDao(): CardDataDao

    companion object {

        /**
         * Volatile makes a value stored inside the lock visible to the unlocked first check in
         * other threads.
         */
        @Volatile
        private var billDB: CardDataDatabase? = null
        @Volatile
        private var itcDB: CardDataDatabase? = null

        /**
         * Separate locks let the two databases be built at the same time without blocking each
         * other.
         */
        private val BILL_LOCK = Any()
        private val ITC_LOCK = Any()

        // Double-checked lazy creation of the bill database
        @JvmStatic
        fun getBillDB(context: Context): CardDataDatabase {
            billDB?.let { return it }

            synchronized(BILL_LOCK) {
                // The field is checked again under the lock because another thread may have built
                // and stored the instance while this one waited.
                billDB?.let { return it }

                val database = buildBillDatabase(context)
                billDB = database
                return database
            }
        }

        // Double-checked lazy creation of the ITC database
        @JvmStatic
        fun getItcDB(context: Context): CardDataDatabase {
            itcDB?.let { return it }

            synchronized(ITC_LOCK) {
                itcDB?.let { return it }

                val database = buildItcDatabase(context)
                itcDB = database
                return database
            }
        }

        private fun buildBillDatabase(context: Context): CardDataDatabase {
            // No destructive fallback is configured, so Room fails to open a file whose version
            // has no migration path to 5.
            return Room.databaseBuilder(
                            context,
                            CardDataDatabase::class.java,
                            "icer_bill-db")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                    .build()
        }

        private fun buildItcDatabase(context: Context): CardDataDatabase {
            return Room.databaseBuilder(
                            context,
                            CardDataDatabase::class.java,
                            "icer_itc-db")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                    .build()
        }

        /**
         * Existing rows get NULL in each column added here.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"CALLER\" TEXT")
                database.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"ADD_VERSION\" TEXT")
                database.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"UPLOAD_VERSION\" TEXT")
                database.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"KEEP1\" TEXT")
                database.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"KEEP2\" TEXT")
                database.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"KEEP3\" TEXT")
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"E_TICKET\" TEXT")
            }
        }

        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"CARD_TRANS_ID\" TEXT")
            }
        }

        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"CARD_WELFARE_TYPE\" TEXT")
            }
        }
    }
}
