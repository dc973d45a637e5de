/*
 * Runs where, order and limit as one SQLite query; findFirst leaves the limit at 1 afterwards,
 * whereas LitePal's restores the earlier limit.
 */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal's query builder: where, order and limit, then find or findFirst.
 */
public class FluentQuery {

    private String[] conditions;
    private String order;
    private String limit;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> type) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(LitePal.table(type), null, LitePal.clause(conditions),
                LitePal.args(conditions), null, null, order, limit)) {
            while (cursor.moveToNext()) list.add(LitePal.read(type, cursor));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public <T> T findFirst(Class<T> type) {
        limit = "1";
        List<T> list = find(type);
        return list.isEmpty() ? null : list.get(0);
    }
}
