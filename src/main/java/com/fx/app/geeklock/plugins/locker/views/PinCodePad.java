/*
 * PIN entry built from an inflated layout. Keypad clicks arrive through KeypadClickListener and
 * edit the pin string, and each change updates the listener and four indicator dots. The listener
 * hears every change, and also hears completion whenever the string reaches four characters.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fx.app.geeklock.widget.TouchGridLayout;
import com.fx.app.jikem.R;

public class PinCodePad extends LinearLayout {
    
    /**
     * The first four children of the viewer layout, so the inflated layout must give it at least
     * four.
     */
    private View[] dots;
    private String pin = "";
    private LinearLayout viewer;
    private TouchGridLayout keypad;
    
    private PinInputListener listener;
    
    public PinCodePad(Context context) {
        super(context);
        
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pin_code_view, this, true);
        
        keypad = (TouchGridLayout)findViewById(R.id.pin_code_gridlayout);
        keypad.setOnItemClickListener(new KeypadClickListener(this));
        
        dots = new View[4];
        viewer = (LinearLayout)findViewById(R.id.pin_code_viewer);
     
        for (int i = 0; i < 4; i++) {
            dots[i] = viewer.getChildAt(i);
        }
    }
    
    void appendDigit(String digit) {
        // Input past four characters is ignored, so extra key presses don't resend completion.
        if(pin.length() < 4) {
            pin += digit;
            updateDots();
        }
    }

    final void deleteDigit() {       
        if(pin.length() > 0) {   //删除
            pin = pin.substring(0, pin.length() - 1);
            updateDots();
        }
    }
    
    private void updateDots() {
        if(this.listener != null) {
            this.listener.onPinChanged(pin);
            
            if(pin.length() == 4) {
                this.listener.onPinCompleted(pin);
            }
        }
        
        int dotcount = pin.length();
        
        // Dot i is active once at least i+1 characters are entered; for example, "12" lights dots
        // 0 and 1.
        for(int i=0; i<dots.length; i++) {
            dots[i].setActivated(dotcount >= i+1);
        }
    }

    
    public void clearInput() {
        pin = "";
        updateDots();
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        // Disabling also disables the keypad, which is how PinCodeLayout blocks input during
        // lockout.
        super.setEnabled(enabled);
        keypad.setEnabled(enabled);
    }
    
    public void setOnPinCodeListener(PinInputListener listener) {
        this.listener = listener;
    }
}
