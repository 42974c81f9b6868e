/*
 * Declares a Room DAO interface with no queries or operations.
 */
package tw.com.v8.twtaxidriver.database

import androidx.room.Dao

@Dao
interface JobDao
