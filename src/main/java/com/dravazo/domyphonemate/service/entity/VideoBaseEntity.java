/*
 * Abstract base whose subclasses each supply getName as their display text.
 */
package com.dravazo.domyphonemate.service.entity;

public abstract class VideoBaseEntity extends BaseEntity {
    /**
     * 在adapter展示要展示的内容
     */
    public abstract String getName();
}
