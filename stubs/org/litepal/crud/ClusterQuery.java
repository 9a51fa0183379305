// Stand-in for LitePal 1.x ClusterQuery: DataSupport.where("col = ? and ...", args...) on a model's table.
package org.litepal.crud;

import android.database.DatabaseUtils;

import org.litepal.tablemanager.Connector;

import java.util.List;

public class ClusterQuery {
    private final String[] conditions;
    private String limit;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, where(), DataSupport.args(conditions), null, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return DataSupport.first(DataSupport.query(modelClass, where(), DataSupport.args(conditions), null, "1"));
    }

    public int count(Class<?> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(Connector.getDatabase(), modelClass.getSimpleName(), where(), DataSupport.args(conditions));
    }

    private String where() {
        return conditions.length > 0 ? conditions[0] : null;
    }
}
