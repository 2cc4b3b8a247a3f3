/*
 * Drives the main settings screen. initView binds the secure and wallpaper entries, caches
 * AppConfig and starts an update check that reports to UpdateCheckCallback. Every onResume then
 * rebinds the switches and entries and rebuilds the notice list. Notice items are inflated lazily
 * into systemNoticeContainer and cached in fields; each refresh hides or shows them from stored
 * flags and live permission checks. Two permission flows leave for system settings and finish in
 * onActivityResult by request code. An IRuntimeService event on the bus also refreshes the
 * notices, and the bus registration lasts from initView to onDestroyView.
 */
package com.fx.app.geeklock.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.guide.GuideManager;
import com.fx.app.geeklock.helper.LockSettingsHelper;
import com.fx.app.geeklock.IRuntimeService;
import com.fx.app.geeklock.system.AccessHelper;
import com.fx.app.jikem.R;
import com.fx.base.AndroidVersion;
import com.fx.base.RomUtils;
import com.fx.base.ShareApplication;
import com.fx.base.ui.UiUtils;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

public class MainSettingsFragment extends BaseSettingsFragment {
    /**
     * Request codes for screens opened for a result. They are matched only in this fragment's
     * onActivityResult below.
     */
    static final int REQUEST_DOUBLE_CLICK_LOCK_PERMISSION = 10001;
    static final int REQUEST_LOCK_SHORTCUT_PERMISSION = 10002;
    /**
     * Assigned in initView. AutoLaunchClickListener and SysKeyguardClickListener reach it through
     * the fragment, so it must be set before they can fire.
     */
    AppConfig settingsConfig;
    /**
     * Cached notice views, null until first needed. Once inflated they stay in
     * systemNoticeContainer, and later refreshes only toggle their visibility.
     */
    private View floatWindowItem;
    private View autoLaunchItem;
    private View sysKeyguardItem;
    private View sysNotifyItem;
    private View usageStatsItem;
    /**
     * Set in initView. createNoticeItem appends to it, so it must exist before the first
     * refreshNoticeItems in onResume.
     */
    LinearLayout systemNoticeContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.settings_main_fragment;
    }

    @Override
    protected void initView(View contentView) {
        // Sticky registration also delivers an IRuntimeService event posted earlier, which runs
        // onEventMainThread.
        EventBus.getDefault().registerSticky(this);
        systemNoticeContainer = (LinearLayout) findView(R.id.system_notice_content);
        bindSecureItems();

        settingsConfig = AppConfig.getInstance();
        final Activity activity = getActivity();
        // check for updates
        com.umeng.update.c.a(new UpdateCheckCallback(this, activity));
    }

    @Override
    public void refreshContent() {
        setupActionBar(R.string.action_settings, true);
    }

    /**
     * Rebinds every switch and entry from the current config on each resume. New listener objects
     * replace the ones from earlier resumes.
     */
    private void refreshSettingItems() {
        final AppConfig settings = AppConfig.getInstance();
        final Activity activity = getActivity();

        // First run only: the guide window opens once, and the persisted flag keeps later resumes
        // from opening it again.
        if (!settingsConfig.isSettingGuideViewLoaded()) {
            GuideManager.getInstance().showFloatGuideWindow(getActivity(), true);
            settingsConfig.getTriggers().setSettingGuideViewLoaded(getActivity(), true, null);
        }

        SwitchCompat switcher = (SwitchCompat) findView(R.id.switch_double_click_lock_enable);
        // The listener is detached first so the setChecked calls below do not fire
        // DoubleClickLockSwitchListener as if the user had toggled the switch.
        switcher.setOnCheckedChangeListener(null);
        // Without the permission the switch shows off even when the stored setting is on. For
        // example, stored true with the permission missing gives an unchecked switch.
        if (!AccessHelper.hasDoubleClickPermission(activity)) {
            switcher.setChecked(false);
        } else {
            switcher.setChecked(settings.isKeyguardDoubleClickLockEnabled());
        }
        switcher.setOnCheckedChangeListener(new DoubleClickLockSwitchListener(this, activity, settings));
        UiUtils.bindToggle(switcher);

        findView(R.id.settings_item_applock_setting).setOnClickListener(new AppLockSettingClickListener(this));

        // locker enabled?
        switcher = (SwitchCompat) findView(R.id.switch_keyguard_enable);
        switcher.setChecked(settings.isKeyguardEnabled());
        switcher.setOnCheckedChangeListener(new KeyguardSwitchListener(this, settings, activity));
        UiUtils.bindToggle(switcher);

        // locker notification enabled?
        switcher = (SwitchCompat) findView(R.id.switch_keyguard_notification_enable);
        switcher.setChecked(settings.isKeyguardNotificationEnabled());
        switcher.setOnCheckedChangeListener(new KeyguardNotificationSwitchListener(this, settings, activity));
        UiUtils.bindToggle(switcher);

        findView(R.id.settings_item_other_newversion).setOnClickListener(new UpdateClickListener(this));
        findView(R.id.settings_item_other_feedback).setOnClickListener(new FeedbackClickListener(this, activity));
        com.umeng.fb.a_2 agent = new com.umeng.fb.a_2(activity);
        agent.c();
        findView(R.id.settings_item_other_about).setOnClickListener(new AboutClickListener(this));
        findView(R.id.settings_item_share).setOnClickListener(new ShareClickListener(this));
        findView(R.id.settings_item_create_shortcut_lock)
                .setOnClickListener(new CreateShortcutClickListener(this, activity));
        findView(R.id.settings_item_permissions_reset)
                .setOnClickListener(new ResetPermissionsClickListener(this));
        findView(R.id.settings_item_notification_app_selector)
                .setOnClickListener(new NotificationAppClickListener(this));
    }

    private void bindSecureItems() {
        findView(R.id.settings_item_secure).setOnClickListener(new SecureClickListener(this));
        findView(R.id.settings_item_wallpaper).setOnClickListener(new WallpaperSettingsClickListener(this));
    }

    /**
     * 设置条目的显示
     */
    private boolean setItemVisible(View v, boolean gone) {
        // A null view is skipped. The flag comes back unchanged so callers can write if
        // (!setItemVisible(...)) to build an item only when it must show. gone true hides any item
        // and returns true; gone false shows it and returns false.
        if (v != null) {
            v.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
        return gone;
    }

    /**
     * 刷新当前界面所需要显示的提示条目
     */
    private void refreshNoticeItems() {

        // Every notice follows one pattern. A condition that means done hides the item. Otherwise
        // the cached item is reused or inflated, and a fresh listener is bound to it.
        final Activity activity = getActivity();
        // The auto-launch and float window notices apply only on Xiaomi devices.
        if (RomUtils.isXiaomi()) {
            // This condition is a stored flag, set when AutoLaunchClickListener runs, not a
            // permission check. The item therefore stays hidden after one tap for as long as the
            // flag stays set.
            boolean enabled = settingsConfig.isSettingGuideMIUIAutoLaunch();
            if (!setItemVisible(autoLaunchItem, enabled)) {
                // On a miss the item is inflated and added only if none exists yet. Flag false
                // with the field null creates it; flag false with the field set reuses it.
                autoLaunchItem = autoLaunchItem == null ?
                        createNoticeItem(
                                R.string.settings_miui_special_auto_launch_have_no_setting,
                                R.string.settings_miui_special_auto_launch_have_no_setting_desc,
                                R.string.settings_action_goto_open) : autoLaunchItem;
                autoLaunchItem.setOnClickListener(new AutoLaunchClickListener(this, activity));
            }

            // This one is a live permission check, so the item shows again whenever the permission
            // is missing.
            enabled = AccessHelper.hasFloatWindowPermission(activity);
            if (!setItemVisible(floatWindowItem, enabled)) {
                floatWindowItem = floatWindowItem == null ?
                        createNoticeItem(
                                R.string.settings_miui_special_float_window_have_no_setting,
                                R.string.settings_miui_special_float_window_have_no_setting_desc,
                                R.string.settings_action_goto_setting) : floatWindowItem;
                floatWindowItem.setOnClickListener(new FloatWindowClickListener(this, activity));
            }
        }

        // 禁用系统的锁屏提示界面
        boolean enabled = settingsConfig.isSettingGuideDisableSysKeyguard();
        // Like the auto-launch item, this uses a stored flag, set by SysKeyguardClickListener,
        // rather than the system state.
        if (!setItemVisible(sysKeyguardItem, enabled)) {
            sysKeyguardItem = sysKeyguardItem == null ?
                    createNoticeItem(R.string.settings_have_no_close_sys_keyguard,
                    R.string.settings_have_no_close_sys_keyguard_desc,
                    R.string.settings_action_goto_close) : sysKeyguardItem;
            sysKeyguardItem.setOnClickListener(new SysKeyguardClickListener(this, activity));
        }

        // 打开系统通知栏访问
        enabled = AccessHelper.isAccessEnabled(activity);
        // The notification access item follows AccessHelper.isAccessEnabled directly, so it hides
        // only once access is enabled.
        if (!setItemVisible(sysNotifyItem, enabled)) {
            sysNotifyItem = sysNotifyItem == null ?
                    createNoticeItem(R.string.settings_sys_notify_have_no_open,
                    R.string.settings_sys_notify_have_no_open_desc,
                    R.string.settings_action_goto_open) : sysNotifyItem;
            sysNotifyItem.setOnClickListener(new SysNotifyClickListener(this, activity));
        }

        // Usage stats access is checked only from Lollipop on; older versions never get this item.
        if (AndroidVersion.isAtLeastLollipop()) {
            enabled = AccessHelper.hasUsageStatsPermission(activity);
            if (!setItemVisible(usageStatsItem, enabled)) {
                usageStatsItem = usageStatsItem == null ?
                        createNoticeItem(
                                R.string.settings_enable_usage_stats,
                                R.string.settings_enable_usage_stats_desc,
                                R.string.settings_action_goto_open) : usageStatsItem;
                usageStatsItem.setOnClickListener(new UsageStatsClickListener(this, activity));
            }
        }
    }

    private View createNoticeItem(int titleId, int descTitleId, int actionId) {
        // Inflating with a null parent leaves the layout params unset. The params passed to
        // addView below supply full width and wrapped height.
        View item = getActivity().getLayoutInflater().inflate(R.layout.settings_system_notice_item, null);
        TextView title = (TextView) item.findViewById(R.id.system_notice_title);
        TextView subTitle = (TextView) item.findViewById(R.id.system_notice_sub_title);
        TextView action = (TextView) item.findViewById(R.id.system_notice_action_text);

        title.setText(titleId);
        subTitle.setText(descTitleId);
        action.setText(actionId);

        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Items are appended, so their order in the container is the order of first creation, not
        // the order of the checks in refreshNoticeItems.
        systemNoticeContainer.addView(item, layoutParams);
        // Returned so the caller caches it in its field and never inflates a second copy.
        return item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only after the double-click permission is granted does double-click lock get enabled and
        // the switch checked.
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_DOUBLE_CLICK_LOCK_PERMISSION) {
            AppConfig settings = AppConfig.getInstance();
            settings.getTriggers().setKeyguardDoubleClickLockEnabled(getActivity(), true, null);
            SwitchCompat switchView = (SwitchCompat) findView(R.id.switch_double_click_lock_enable);
            switchView.setChecked(true);
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_LOCK_SHORTCUT_PERMISSION) {
            // An OK result here resumes the shortcut step that CreateShortcutClickListener
            // deferred. Any other result code is ignored.
            addLockShortcut();
        }
        // The base class still receives every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerSticky in initView, so the bus stops calling a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event payload is ignored; its arrival only triggers a notice refresh on the main thread.
     */
    public void onEventMainThread(IRuntimeService service) {
        refreshNoticeItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both refreshes run on every resume, so coming back from a system settings screen shows
        // any newly granted permissions.
        refreshSettingItems();
        refreshNoticeItems();
    }

    /**
     * Reads the title, text, link and image name from string resources. The same values go to the
     * shared config and to a content object for each of five platforms, before the final call with
     * the activity.
     */
    final void shareApp() {
        final com.umeng.socialize.b.f shareConfig = ShareApplication.getInstance().getShareConfig(getActivity());
        // ShareListener's callbacks have empty bodies, so nothing about a share comes back to this
        // fragment.
        shareConfig.a(new ShareListener(this));

        final String shareTitle = getString(R.string.share_title);
        final String shareContent = getString(R.string.share_content);
        final String shareUrl = getString(R.string.share_url);
        final String shareImg = getString(R.string.share_img);

        // One image object is built here and reused by every platform content below.
        UMImage uMImage = new UMImage(getActivity(), shareImg);
        // 隐式设置
        shareConfig.a(shareContent);
        shareConfig.b(shareUrl);
        shareConfig.a(uMImage);

        // 微信分享内容
        WeiXinShareContent weixinShareContent = new WeiXinShareContent();
        weixinShareContent.c(shareContent);
        weixinShareContent.a(shareTitle);
        weixinShareContent.b(shareUrl);
        weixinShareContent.a(uMImage);
        shareConfig.a(weixinShareContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.c(shareContent);
        circleMedia.a(shareTitle);
        circleMedia.b(shareUrl);
        circleMedia.a(uMImage);
        shareConfig.a(circleMedia);

        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.c(shareContent);
        sinaShareContent.b(shareUrl);
        sinaShareContent.a(uMImage);
        sinaShareContent.a(shareTitle);
        shareConfig.a(sinaShareContent);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.c(shareContent);
        qqShareContent.a(shareTitle);
        qqShareContent.a(uMImage);
        qqShareContent.b(shareUrl);
        shareConfig.a(qqShareContent);

        QZoneShareContent qzone = new QZoneShareContent();
        qzone.c(shareContent);
        qzone.b(shareUrl);
        qzone.a(shareTitle);
        qzone.a(uMImage);
        shareConfig.a(qzone);

        shareConfig.a(getActivity(), false);
    }

    /**
     * Reached directly and also after REQUEST_LOCK_SHORTCUT_PERMISSION returns OK.
     */
    final void addLockShortcut() {
        LockSettingsHelper.addLockShortcut(getActivity());
    }
}
