/*
 * Empty Serializable base; classes extending it gain serializability but no members.
 */
package com.dravazo.domyphonemate.service.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable{

}
