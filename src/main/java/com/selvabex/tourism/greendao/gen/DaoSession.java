/*
 * Builds one set of greenDAO data-access objects over a single Database and hands them out through
 * getters. The constructor takes a shared map of DaoConfig templates keyed by DAO class and clones
 * each entry. It sets up an identity scope of the requested type on each clone, creates each DAO
 * from its clone and this session, and then registers each DAO under its entity class. That
 * registration lets the inherited generic methods of AbstractDaoSession route an entity to the
 * right DAO. The cloned configs stay in fields so clear() can empty the identity scopes together,
 * and the map must hold an entry for all 23 DAO classes before construction.
 */
package com.selvabex.tourism.greendao.gen;

import com.example.bozhilun.android.b15p.b15pdb.B15PAllStepDB;
import com.example.bozhilun.android.b15p.b15pdb.B15PBloodDB;
import com.example.bozhilun.android.b15p.b15pdb.B15PHeartDB;
import com.example.bozhilun.android.b15p.b15pdb.B15PSleepDB;
import com.example.bozhilun.android.b15p.b15pdb.B15PStepDB;
import com.example.bozhilun.android.b15p.b15pdb.B15PTestBloopDB;
import com.example.bozhilun.android.b18i.b18ibean.B18iHeartDatas;
import com.example.bozhilun.android.b18i.b18ibean.B18iSleepDatas;
import com.example.bozhilun.android.b18i.b18ibean.B18iStepDatas;
import com.example.bozhilun.android.b18i.b18ibean.B18iUserInforDatas;
import com.example.bozhilun.android.b30.bean.B30DevicesSport;
import com.example.bozhilun.android.bean.AlarmClockBean;
import com.example.bozhilun.android.bean.B15PSleepBean;
import com.example.bozhilun.android.bean.B15PSleepHeartRateStepBean;
import com.example.bozhilun.android.bean.BlueUser;
import com.example.bozhilun.android.bean.BuleUser;
import com.example.bozhilun.android.bean.SleepBean;
import com.example.bozhilun.android.bean.StepBean;
import com.example.bozhilun.android.bzlmaps.mapdb.LatLonBean;
import com.example.bozhilun.android.bzlmaps.mapdb.SportMaps;
import com.example.bozhilun.android.h9.db.H9HeartDBModel;
import com.example.bozhilun.android.h9.db.H9SleepDBModel;
import com.example.bozhilun.android.h9.db.H9StepDBModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The same 23 entity types appear in parallel lists: config fields, DAO fields, clone-and-scope
 * steps, construction, registration, clearIdentityScope calls and getters. Adding an entity means
 * touching each list, or that entity is left out of clear() or of the generic lookups by entity
 * class.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of the map's configs, each holding this session's
     * identity scope. clear() works through these fields rather than through the DAOs.
     */
    private final DaoConfig b15PAllStepDBDaoConfig;
    private final DaoConfig b15PBloodDBDaoConfig;
    private final DaoConfig b15PHeartDBDaoConfig;
    private final DaoConfig b15PSleepDBDaoConfig;
    private final DaoConfig b15PStepDBDaoConfig;
    private final DaoConfig b15PTestBloopDBDaoConfig;
    private final DaoConfig b18iHeartDatasDaoConfig;
    private final DaoConfig b18iSleepDatasDaoConfig;
    private final DaoConfig b18iStepDatasDaoConfig;
    private final DaoConfig b18iUserInforDatasDaoConfig;
    private final DaoConfig b30DevicesSportDaoConfig;
    private final DaoConfig alarmClockBeanDaoConfig;
    private final DaoConfig b15PSleepBeanDaoConfig;
    private final DaoConfig b15PSleepHeartRateStepBeanDaoConfig;
    private final DaoConfig blueUserDaoConfig;
    private final DaoConfig buleUserDaoConfig;
    private final DaoConfig sleepBeanDaoConfig;
    private final DaoConfig stepBeanDaoConfig;
    private final DaoConfig latLonBeanDaoConfig;
    private final DaoConfig sportMapsDaoConfig;
    private final DaoConfig h9HeartDBModelDaoConfig;
    private final DaoConfig h9SleepDBModelDaoConfig;
    private final DaoConfig h9StepDBModelDaoConfig;

    /**
     * Each DAO is built once in the constructor and returned unchanged by its getter. All callers
     * of one session therefore share the same DAO and the identity scope behind it.
     */
    private final B15PAllStepDBDao b15PAllStepDBDao;
    private final B15PBloodDBDao b15PBloodDBDao;
    private final B15PHeartDBDao b15PHeartDBDao;
    private final B15PSleepDBDao b15PSleepDBDao;
    private final B15PStepDBDao b15PStepDBDao;
    private final B15PTestBloopDBDao b15PTestBloopDBDao;
    private final B18iHeartDatasDao b18iHeartDatasDao;
    private final B18iSleepDatasDao b18iSleepDatasDao;
    private final B18iStepDatasDao b18iStepDatasDao;
    private final B18iUserInforDatasDao b18iUserInforDatasDao;
    private final B30DevicesSportDao b30DevicesSportDao;
    private final AlarmClockBeanDao alarmClockBeanDao;
    private final B15PSleepBeanDao b15PSleepBeanDao;
    private final B15PSleepHeartRateStepBeanDao b15PSleepHeartRateStepBeanDao;
    private final BlueUserDao blueUserDao;
    private final BuleUserDao buleUserDao;
    private final SleepBeanDao sleepBeanDao;
    private final StepBeanDao stepBeanDao;
    private final LatLonBeanDao latLonBeanDao;
    private final SportMapsDao sportMapsDao;
    private final H9HeartDBModelDao h9HeartDBModelDao;
    private final H9SleepDBModelDao h9SleepDBModelDao;
    private final H9StepDBModelDao h9StepDBModelDao;

    /**
     * The one type value is applied to every cloned config, so all DAOs of a session use the same
     * kind of identity scope. daoConfigMap is only read through get; the initIdentityScope calls
     * go to the clones, so the map's templates stay as they were.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class missing from the map, and clone() then throws
        // NullPointerException, so one missing entry makes the whole session fail to build.
        // Cloning leaves the template untouched, so several sessions made from one map each get
        // their own identity scope. For example, clear() in one session leaves another session's
        // cached B15PAllStepDB entities in place.
        b15PAllStepDBDaoConfig = daoConfigMap.get(B15PAllStepDBDao.class).clone();
        b15PAllStepDBDaoConfig.initIdentityScope(type);

        b15PBloodDBDaoConfig = daoConfigMap.get(B15PBloodDBDao.class).clone();
        b15PBloodDBDaoConfig.initIdentityScope(type);

        b15PHeartDBDaoConfig = daoConfigMap.get(B15PHeartDBDao.class).clone();
        b15PHeartDBDaoConfig.initIdentityScope(type);

        b15PSleepDBDaoConfig = daoConfigMap.get(B15PSleepDBDao.class).clone();
        b15PSleepDBDaoConfig.initIdentityScope(type);

        b15PStepDBDaoConfig = daoConfigMap.get(B15PStepDBDao.class).clone();
        b15PStepDBDaoConfig.initIdentityScope(type);

        b15PTestBloopDBDaoConfig = daoConfigMap.get(B15PTestBloopDBDao.class).clone();
        b15PTestBloopDBDaoConfig.initIdentityScope(type);

        b18iHeartDatasDaoConfig = daoConfigMap.get(B18iHeartDatasDao.class).clone();
        b18iHeartDatasDaoConfig.initIdentityScope(type);

        b18iSleepDatasDaoConfig = daoConfigMap.get(B18iSleepDatasDao.class).clone();
        b18iSleepDatasDaoConfig.initIdentityScope(type);

        b18iStepDatasDaoConfig = daoConfigMap.get(B18iStepDatasDao.class).clone();
        b18iStepDatasDaoConfig.initIdentityScope(type);

        b18iUserInforDatasDaoConfig = daoConfigMap.get(B18iUserInforDatasDao.class).clone();
        b18iUserInforDatasDaoConfig.initIdentityScope(type);

        b30DevicesSportDaoConfig = daoConfigMap.get(B30DevicesSportDao.class).clone();
        b30DevicesSportDaoConfig.initIdentityScope(type);

        alarmClockBeanDaoConfig = daoConfigMap.get(AlarmClockBeanDao.class).clone();
        alarmClockBeanDaoConfig.initIdentityScope(type);

        b15PSleepBeanDaoConfig = daoConfigMap.get(B15PSleepBeanDao.class).clone();
        b15PSleepBeanDaoConfig.initIdentityScope(type);

        b15PSleepHeartRateStepBeanDaoConfig = daoConfigMap.get(B15PSleepHeartRateStepBeanDao.class).clone();
        b15PSleepHeartRateStepBeanDaoConfig.initIdentityScope(type);

        // BlueUserDao and BuleUserDao are distinct classes with distinct configs, so each keeps
        // its own identity scope and its own registration below.
        blueUserDaoConfig = daoConfigMap.get(BlueUserDao.class).clone();
        blueUserDaoConfig.initIdentityScope(type);

        buleUserDaoConfig = daoConfigMap.get(BuleUserDao.class).clone();
        buleUserDaoConfig.initIdentityScope(type);

        sleepBeanDaoConfig = daoConfigMap.get(SleepBeanDao.class).clone();
        sleepBeanDaoConfig.initIdentityScope(type);

        stepBeanDaoConfig = daoConfigMap.get(StepBeanDao.class).clone();
        stepBeanDaoConfig.initIdentityScope(type);

        latLonBeanDaoConfig = daoConfigMap.get(LatLonBeanDao.class).clone();
        latLonBeanDaoConfig.initIdentityScope(type);

        sportMapsDaoConfig = daoConfigMap.get(SportMapsDao.class).clone();
        sportMapsDaoConfig.initIdentityScope(type);

        h9HeartDBModelDaoConfig = daoConfigMap.get(H9HeartDBModelDao.class).clone();
        h9HeartDBModelDaoConfig.initIdentityScope(type);

        h9SleepDBModelDaoConfig = daoConfigMap.get(H9SleepDBModelDao.class).clone();
        h9SleepDBModelDaoConfig.initIdentityScope(type);

        // All configs are cloned and scoped before any DAO is built below, because each DAO
        // constructor takes its finished config.
        h9StepDBModelDaoConfig = daoConfigMap.get(H9StepDBModelDao.class).clone();
        h9StepDBModelDaoConfig.initIdentityScope(type);

        // Each DAO receives its cloned config and this session. The config carries the identity
        // scope set up above, so the scope must exist before this step.
        b15PAllStepDBDao = new B15PAllStepDBDao(b15PAllStepDBDaoConfig, this);
        b15PBloodDBDao = new B15PBloodDBDao(b15PBloodDBDaoConfig, this);
        b15PHeartDBDao = new B15PHeartDBDao(b15PHeartDBDaoConfig, this);
        b15PSleepDBDao = new B15PSleepDBDao(b15PSleepDBDaoConfig, this);
        b15PStepDBDao = new B15PStepDBDao(b15PStepDBDaoConfig, this);
        b15PTestBloopDBDao = new B15PTestBloopDBDao(b15PTestBloopDBDaoConfig, this);
        b18iHeartDatasDao = new B18iHeartDatasDao(b18iHeartDatasDaoConfig, this);
        b18iSleepDatasDao = new B18iSleepDatasDao(b18iSleepDatasDaoConfig, this);
        b18iStepDatasDao = new B18iStepDatasDao(b18iStepDatasDaoConfig, this);
        b18iUserInforDatasDao = new B18iUserInforDatasDao(b18iUserInforDatasDaoConfig, this);
        b30DevicesSportDao = new B30DevicesSportDao(b30DevicesSportDaoConfig, this);
        alarmClockBeanDao = new AlarmClockBeanDao(alarmClockBeanDaoConfig, this);
        b15PSleepBeanDao = new B15PSleepBeanDao(b15PSleepBeanDaoConfig, this);
        b15PSleepHeartRateStepBeanDao = new B15PSleepHeartRateStepBeanDao(b15PSleepHeartRateStepBeanDaoConfig, this);
        blueUserDao = new BlueUserDao(blueUserDaoConfig, this);
        buleUserDao = new BuleUserDao(buleUserDaoConfig, this);
        sleepBeanDao = new SleepBeanDao(sleepBeanDaoConfig, this);
        stepBeanDao = new StepBeanDao(stepBeanDaoConfig, this);
        latLonBeanDao = new LatLonBeanDao(latLonBeanDaoConfig, this);
        sportMapsDao = new SportMapsDao(sportMapsDaoConfig, this);
        h9HeartDBModelDao = new H9HeartDBModelDao(h9HeartDBModelDaoConfig, this);
        h9SleepDBModelDao = new H9SleepDBModelDao(h9SleepDBModelDaoConfig, this);
        h9StepDBModelDao = new H9StepDBModelDao(h9StepDBModelDaoConfig, this);

        // registerDao maps an entity class to its DAO in the base session. Generic calls such as
        // insert(entity) or load(Class, key) find the DAO through this map, so an entity class
        // left out here is unknown to them even though its getter still works.
        registerDao(B15PAllStepDB.class, b15PAllStepDBDao);
        registerDao(B15PBloodDB.class, b15PBloodDBDao);
        registerDao(B15PHeartDB.class, b15PHeartDBDao);
        registerDao(B15PSleepDB.class, b15PSleepDBDao);
        registerDao(B15PStepDB.class, b15PStepDBDao);
        registerDao(B15PTestBloopDB.class, b15PTestBloopDBDao);
        registerDao(B18iHeartDatas.class, b18iHeartDatasDao);
        registerDao(B18iSleepDatas.class, b18iSleepDatasDao);
        registerDao(B18iStepDatas.class, b18iStepDatasDao);
        registerDao(B18iUserInforDatas.class, b18iUserInforDatasDao);
        registerDao(B30DevicesSport.class, b30DevicesSportDao);
        registerDao(AlarmClockBean.class, alarmClockBeanDao);
        registerDao(B15PSleepBean.class, b15PSleepBeanDao);
        registerDao(B15PSleepHeartRateStepBean.class, b15PSleepHeartRateStepBeanDao);
        registerDao(BlueUser.class, blueUserDao);
        registerDao(BuleUser.class, buleUserDao);
        registerDao(SleepBean.class, sleepBeanDao);
        registerDao(StepBean.class, stepBeanDao);
        registerDao(LatLonBean.class, latLonBeanDao);
        registerDao(SportMaps.class, sportMapsDao);
        registerDao(H9HeartDBModel.class, h9HeartDBModelDao);
        registerDao(H9SleepDBModel.class, h9SleepDBModelDao);
        // This is the last registration; after it every field is set, and since all are final none
        // changes for the life of the session.
        registerDao(H9StepDBModel.class, h9StepDBModelDao);
    }

    /**
     * Empties the cached entities in each config's identity scope, so later loads read rows from
     * the database again. The DAOs, configs and database stay usable. With IdentityScopeType.None
     * the configs have no scope, and the call has nothing to empty.
     */
    public void clear() {
        b15PAllStepDBDaoConfig.clearIdentityScope();
        b15PBloodDBDaoConfig.clearIdentityScope();
        b15PHeartDBDaoConfig.clearIdentityScope();
        b15PSleepDBDaoConfig.clearIdentityScope();
        b15PStepDBDaoConfig.clearIdentityScope();
        b15PTestBloopDBDaoConfig.clearIdentityScope();
        b18iHeartDatasDaoConfig.clearIdentityScope();
        b18iSleepDatasDaoConfig.clearIdentityScope();
        b18iStepDatasDaoConfig.clearIdentityScope();
        b18iUserInforDatasDaoConfig.clearIdentityScope();
        b30DevicesSportDaoConfig.clearIdentityScope();
        alarmClockBeanDaoConfig.clearIdentityScope();
        b15PSleepBeanDaoConfig.clearIdentityScope();
        b15PSleepHeartRateStepBeanDaoConfig.clearIdentityScope();
        blueUserDaoConfig.clearIdentityScope();
        buleUserDaoConfig.clearIdentityScope();
        sleepBeanDaoConfig.clearIdentityScope();
        stepBeanDaoConfig.clearIdentityScope();
        latLonBeanDaoConfig.clearIdentityScope();
        sportMapsDaoConfig.clearIdentityScope();
        h9HeartDBModelDaoConfig.clearIdentityScope();
        h9SleepDBModelDaoConfig.clearIdentityScope();
        // Entity objects already held by callers are not changed; only the session's mapping from
        // key to cached entity is dropped.
        h9StepDBModelDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the field set in the constructor, so repeated calls give the same
     * instance, and it is non-null once construction has finished.
     */
    public B15PAllStepDBDao getB15PAllStepDBDao() {
        return b15PAllStepDBDao;
    }

    public B15PBloodDBDao getB15PBloodDBDao() {
        return b15PBloodDBDao;
    }

    public B15PHeartDBDao getB15PHeartDBDao() {
        return b15PHeartDBDao;
    }

    public B15PSleepDBDao getB15PSleepDBDao() {
        return b15PSleepDBDao;
    }

    public B15PStepDBDao getB15PStepDBDao() {
        return b15PStepDBDao;
    }

    public B15PTestBloopDBDao getB15PTestBloopDBDao() {
        return b15PTestBloopDBDao;
    }

    public B18iHeartDatasDao getB18iHeartDatasDao() {
        return b18iHeartDatasDao;
    }

    public B18iSleepDatasDao getB18iSleepDatasDao() {
        return b18iSleepDatasDao;
    }

    public B18iStepDatasDao getB18iStepDatasDao() {
        return b18iStepDatasDao;
    }

    public B18iUserInforDatasDao getB18iUserInforDatasDao() {
        return b18iUserInforDatasDao;
    }

    public B30DevicesSportDao getB30DevicesSportDao() {
        return b30DevicesSportDao;
    }

    public AlarmClockBeanDao getAlarmClockBeanDao() {
        return alarmClockBeanDao;
    }

    public B15PSleepBeanDao getB15PSleepBeanDao() {
        return b15PSleepBeanDao;
    }

    public B15PSleepHeartRateStepBeanDao getB15PSleepHeartRateStepBeanDao() {
        return b15PSleepHeartRateStepBeanDao;
    }

    public BlueUserDao getBlueUserDao() {
        return blueUserDao;
    }

    public BuleUserDao getBuleUserDao() {
        return buleUserDao;
    }

    public SleepBeanDao getSleepBeanDao() {
        return sleepBeanDao;
    }

    public StepBeanDao getStepBeanDao() {
        return stepBeanDao;
    }

    public LatLonBeanDao getLatLonBeanDao() {
        return latLonBeanDao;
    }

    public SportMapsDao getSportMapsDao() {
        return sportMapsDao;
    }

    public H9HeartDBModelDao getH9HeartDBModelDao() {
        return h9HeartDBModelDao;
    }

    public H9SleepDBModelDao getH9SleepDBModelDao() {
        return h9SleepDBModelDao;
    }

    /**
     * Like the other getters, this one has no matching setter, so the set of DAOs is fixed for the
     * session's life.
     */
    public H9StepDBModelDao getH9StepDBModelDao() {
        return h9StepDBModelDao;
    }

}
