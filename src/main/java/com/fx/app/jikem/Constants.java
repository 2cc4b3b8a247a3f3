/*
 * Declares a final class that has no members and so holds nothing.
 */
package com.fx.app.jikem;

public final class Constants {
}
