/*
 * Central page with the clock, a camera icon, an unlock hint and the notification list. initViews
 * runs inside PageView's constructor, before keyguardHost is set, so the swipe listener that takes
 * the host is attached afterwards in this constructor. updateMessageCount publishes the list size
 * and fades the clear button when the size changes; clearMessages and release forward to the list.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fx.app.geeklock.keyguard.widget.ClockView;
import com.fx.app.geeklock.keyguard.widget.KeyguardView;
import com.fx.app.geeklock.keyguard.widget.UnlockView;
import com.fx.app.geeklock.keyguard.widget.notification.MessageRecyclerView;
import com.fx.app.jikem.R;

import de.greenrobot.event.EventBus;

public class CentralPageView extends PageView {
    private MessageRecyclerView messageList;
    private ClockView clockView;
    private KeyguardView keyguardHost;
    View clearButton;
    int itemCount;
    private View cameraIcon;
    UnlockView unlockView;

    public CentralPageView(CrossView owner, Context context, KeyguardView host) {
        super(owner, context, CrossPosition.CENTRAL, R.layout.keyguard_flipper_central);

        keyguardHost = host;
        // initViews ran inside the super constructor, before the host was set.
        cameraIcon.setOnTouchListener(new SwipeTouchListener(getContext(), keyguardHost));
    }

    /**
     * Acts only when the size differs from itemCount, which starts at 0. A list that stays empty
     * never posts, and repeated calls with one size post once.
     */
    final void updateMessageCount() {
        int messageSize = messageList.getItemSize();
        if (messageSize != itemCount) {
            itemCount = messageSize;

            // publish message size change.
            Intent intent = new Intent("geeklock.action.notification.changed");
            intent.putExtra("size", itemCount);
            // Posted sticky, so a subscriber that registers later still gets the latest size.
            EventBus.getDefault().postSticky(intent);

            clearButton.clearAnimation();
            // Fades out at zero messages and in otherwise.
            clearButton.animate().alpha(itemCount == 0 ? 0 : 1f).setListener(new VisibilityAnimatorListener(this));
        }
    }

    final void clearMessages() {
        messageList.dismissAll();
    }

    @Override
    public void release() {
        messageList.release();
    }

    @Override
    protected void initViews() {
        cameraIcon = findViewById(R.id.camera_icon_left);
        cameraIcon.setOnClickListener(new CameraClickListener(this));

        clockView = (ClockView) findViewById(R.id.clock_view);

        clearButton = findViewById(R.id.message_clear_button);
        clearButton.setOnClickListener(new ClearMessagesClickListener(this));

        unlockView = (UnlockView) findViewById(R.id.unlock_view);
        unlockView.distanceAnimator.addListener(new AnimationEndDelayListener(this));
        // The hint animation begins one second after the page is set up.
        unlockView.distanceAnimator.setStartDelay(1000L);
        unlockView.distanceAnimator.start();

        messageList = (MessageRecyclerView) findViewById(R.id.message_recycler_view);
        messageList.addDataObserver(new MessageCountObserver(this));
        messageList.init();
    }
}
