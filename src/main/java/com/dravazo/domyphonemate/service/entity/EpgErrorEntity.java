/*
 * Serializable error reply holding a code and a message.
 */
package com.dravazo.domyphonemate.service.entity;

/**
 * 频道接口返回的错误信息
 */
public class EpgErrorEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String code;
    private String message;
}
