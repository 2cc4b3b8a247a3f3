/*
 * Maps the dialog row index to the plugin at that index in the array the titles were built from,
 * then opens the editor for that plugin's type; for example, the second row edits
 * plugins[1].getType().
 */
package com.fx.app.geeklock.settings;

import android.content.DialogInterface;

import com.fx.app.geeklock.plugins.locker.LockPlugin;

class PluginSelectDialogListener implements DialogInterface.OnClickListener {
        final AppLockFragment owner;
        final LockPlugin[] plugins;

        PluginSelectDialogListener(AppLockFragment owner, LockPlugin[] plugins) {
            this.owner = owner;
            this.plugins = plugins;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            owner.startLockHandler(plugins[which].getType());
        }

    }
