/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fx.app.geeklock.keyguard.widget;

class EmptyHolder {
}
