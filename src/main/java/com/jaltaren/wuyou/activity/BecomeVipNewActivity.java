/*
 * Sells VIP through BillingClient and switches to the discount product once discountApplied is
 * set. It intercepts the back key to show VipDialog until dialogConfirmed is set.
 */
package com.jaltaren.wuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltaren.wuyou.R;

import app.dialog.VipDialog;
import billing.BillingClient;

/**
 * The VIP offer. Leaving before the offer was confirmed shows the discount dialog once.
 */
public class BecomeVipNewActivity extends AppCompatActivity {
    public static final String PRODUCT_VIP = "vip";
    public static final String PRODUCT_VIP_DISCOUNT = "vip_discount";
    /**
     * Back leaves normally only once this is true. Until then, each back press opens a new
     * VipDialog.
     */
    public boolean dialogConfirmed = false;
    public boolean discountApplied = false;
    public TextView payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        payResult = findViewById(R.id.tv_pay_result);
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay();
            }
        });
    }

    public void startPay() {
        // The product is chosen when payment starts. For example, once discountApplied becomes
        // true, the next tap buys vip_discount.
        BillingClient.pay(this, discountApplied ? PRODUCT_VIP_DISCOUNT : PRODUCT_VIP, new BillingClient.PayCallback() {
            @Override
            public void onPayResult(boolean paid) {
                // The result only changes this text, and nothing in this class records VIP status.
                payResult.setText(paid ? "支付成功" : "未支付");
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (dialogConfirmed) {
            super.onBackPressed();
        } else {
            new VipDialog(this, new VipDialogHost(this));
        }
    }
}
