// Stand-in for com.jkb.vcedittext (VerificationCodeEditText library), which no registry serves:
// only the listener type that WaitingActivity implements.
package com.jkb.vcedittext;

public interface VerificationAction {

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
