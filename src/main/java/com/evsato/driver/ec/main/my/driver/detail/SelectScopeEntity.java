/*
 * Serializable holder that pairs a string of selected ids with the list of ScopeEntity.DataBean
 * scopes, so both can be passed on as one value.
 */
package com.evsato.driver.ec.main.my.driver.detail;

import com.evsato.driver.ec.main.my.identity.personal.scope.ScopeEntity;

import java.io.Serializable;
import java.util.List;

public class SelectScopeEntity implements Serializable {

    /**
     * Selected ids kept as a single String; nothing in this class parses it or checks it against
     * the entries in scopes.
     */
    private String selIds;
    private List<ScopeEntity.DataBean> scopes;

    public SelectScopeEntity() {
    }

    public SelectScopeEntity(String selIds, List<ScopeEntity.DataBean> scopes) {
        this.selIds = selIds;
        this.scopes = scopes;
    }

    public String getSelIds() {
        return selIds;
    }

    public void setSelIds(String selIds) {
        this.selIds = selIds;
    }

    public List<ScopeEntity.DataBean> getScopes() {
        return scopes;
    }

    public void setScopes(List<ScopeEntity.DataBean> scopes) {
        this.scopes = scopes;
    }

    /**
     * The scopes part prints through the list's own toString, so each DataBean appears however its
     * own toString renders it.
     */
    @Override
    public String toString() {
        return "SelectScopeEntity{" +
                "selIds='" + selIds + '\'' +
                ", scopes=" + scopes +
                '}';
    }
}
