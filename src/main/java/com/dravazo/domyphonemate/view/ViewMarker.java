/*
 * Empty interface; IndicaterView keeps a field of this type.
 */
package com.dravazo.domyphonemate.view;

public interface ViewMarker {
}
