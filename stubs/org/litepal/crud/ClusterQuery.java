/*
 * Stand-in for LitePal's org.litepal.crud.ClusterQuery (a third-party ORM that Maven Central does
 * not serve): the conditions of DataSupport.where(...), run by find().
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The rows of the model's table matching the conditions, in insertion order.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, DataSupport.clause(conditions), DataSupport.args(conditions));
    }
}
