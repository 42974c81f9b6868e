/*
 * Gives the process one shared Room database of IveMsg rows, reached through msgDao();
 * get(context) builds it on the first call and returns that same instance afterwards.
 */
package tw.com.v8.twtaxidriver.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import tw.com.v8.twtaxidriver.model.IveMsg

@Database(entities = [IveMsg::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun msgDao(): MsgDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        private val LOCK = Any()

        fun get(context: Context): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the recheck inside the lock keeps two racing threads from building two
            // databases.
            return INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        }


        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "room_app"
            )
                .build()
        }
    }
}
