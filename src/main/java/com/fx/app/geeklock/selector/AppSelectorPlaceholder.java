package com.fx.app.geeklock.selector;

/**
 * Placeholder for App selector business.
 */
class AppSelectorPlaceholder {
}
