/*
 * Generic list response pairing a list of any BaseEntity subtype with a separately set record
 * total.
 */
package com.dravazo.domyphonemate.service.entity;

import java.util.List;

/**
 * 全部接口封装数据
 */

public class TotalListEntity extends BaseEntity {
    /**
     * The wildcard type accepts e.g. List<VersionCheckEntity>, but readers see its elements only
     * as BaseEntity.
     */
    private List<? extends BaseEntity> appList;
    private int recTotal;

    public List<? extends BaseEntity> getAppList() {
        return appList;
    }

    public int getRecTotal() {
        return recTotal;
    }

    public void setAppList(List<? extends BaseEntity> list) {
        this.appList = list;
    }

    public void setRecTotal(int recTotal) {
        this.recTotal = recTotal;
    }


}
