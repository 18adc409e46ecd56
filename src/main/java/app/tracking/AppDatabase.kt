package app.tracking

import android.content.Context
import com.pridalia.playx.topx.dao.DaoMaster
import com.pridalia.playx.topx.dao.DaoSession
import com.pridalia.playx.topx.model.LockData

/**
 * The app's greenDAO database, opened by the application; instance, database and daoSession
 * all reach the one session.
 */
object AppDatabase {
    lateinit var daoSession: DaoSession
    val instance: DaoSession get() = daoSession
    val database: DaoSession get() = daoSession

    fun open(context: Context) {
        daoSession = DaoMaster(DaoMaster.DevOpenHelper(context, "topx.db").writableDb).newSession()
    }

    /** The stored lock-screen notice, if one was fetched. */
    fun lockData(): LockData? = daoSession.lockDataDao.loadAll().firstOrNull()
}
