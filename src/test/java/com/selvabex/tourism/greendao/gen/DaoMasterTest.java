/*
 * Opens a greenDAO database through Robolectric's application context and exercises the generated
 * DAOs. Heart rows go in through H9HeartDBModelDao and come back through a query builder that
 * filters by a date prefix and a user id together. A SleepBean then goes through the session's
 * generic insert, load and delete. The session cache is cleared so that the final load has to read
 * the table.
 */
package com.selvabex.tourism.greendao.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.example.bozhilun.android.bean.SleepBean;
import com.example.bozhilun.android.h9.db.H9HeartDBModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    @Test
    public void heartRowsAreStoredAndFoundByDateAndUser() {
        // DevOpenHelper creates the schema when it first opens the file; the session is built on
        // that writable database.
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "watch.db")
                .getWritableDb()).newSession();
        H9HeartDBModelDao dao = session.getH9HeartDBModelDao();
        // A null id lets the table assign the key.
        dao.insert(new H9HeartDBModel(null, "r1", "2026-12-14 08:00", 72, "H9", "u1"));
        dao.insert(new H9HeartDBModel(null, "r2", "2026-12-14 09:00", 80, "H9", "u2"));
        dao.insert(new H9HeartDBModel(null, "r3", "2026-12-13 09:00", 65, "H9", "u1"));

        // The two conditions are joined with AND, and like("…%") matches by prefix. Only r1 has
        // both the date and user u1: r2 has another user and r3 another day.
        List<H9HeartDBModel> rows = dao.queryBuilder().where(H9HeartDBModelDao.Properties.DateTime.like("2026-12-14%"),
                H9HeartDBModelDao.Properties.UserId.eq("u1")).list();
        assertEquals(1, rows.size());
        assertEquals(72, rows.get(0).getHeartValue());
        assertEquals("r1", rows.get(0).getRec());

        SleepBean sleep = new SleepBean();
        // The session finds the DAO from the entity class and writes the new key back into the
        // bean, which is why getId is not null afterwards.
        session.insert(sleep);
        assertNotNull(sleep.getId());
        assertNotNull(session.getSleepBeanDao().load(sleep.getId()));
        session.getSleepBeanDao().deleteByKey(sleep.getId());
        // clear empties the session's identity scope, so the load below must query the database
        // instead of returning a cached object.
        session.clear();
        assertNull(session.getSleepBeanDao().load(sleep.getId()));
    }
}
