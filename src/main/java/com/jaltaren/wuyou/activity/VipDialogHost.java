package com.jaltaren.wuyou.activity;

import app.dialog.VipDialog;

/**
 * The VIP screen as VipDialog's host.
 */
public class VipDialogHost implements VipDialog.VipDialogListener {
    public final BecomeVipNewActivity activity;

    public VipDialogHost(BecomeVipNewActivity activity) {
        this.activity = activity;
    }
}
