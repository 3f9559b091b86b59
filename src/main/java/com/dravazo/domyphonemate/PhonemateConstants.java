/*
 * Declares an empty final class with no fields or methods.
 */
package com.dravazo.domyphonemate;

public final class PhonemateConstants {
}
