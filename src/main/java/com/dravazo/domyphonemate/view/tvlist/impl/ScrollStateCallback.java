/*
 * Marker interface with no methods, so it declares nothing to implement.
 */
package com.dravazo.domyphonemate.view.tvlist.impl;

public interface ScrollStateCallback {

}
