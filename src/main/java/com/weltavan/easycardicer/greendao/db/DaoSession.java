/*
 * Creates one CardDataDao for each session. Its configuration is copied from the master's, then
 * given the session's own identity scope. The DAO is registered under CardData so that the
 * session's generic entity methods can find it.
 */
package com.weltavan.easycardicer.greendao.db;

import com.weltavan.easycardicer.model.CardData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cardDataDaoConfig;

    private final CardDataDao cardDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives each session its own identity scope. Initialising the shared
        // configuration directly would make all sessions share one entity cache.
        cardDataDaoConfig = daoConfigMap.get(CardDataDao.class).clone();
        cardDataDaoConfig.initIdentityScope(type);

        cardDataDao = new CardDataDao(cardDataDaoConfig, this);

        // Maps CardData to its DAO so that the session's generic entity calls can find this DAO.
        registerDao(CardData.class, cardDataDao);
    }
    
    public CardDataDao getCardDataDao() {
        return cardDataDao;
    }

}
