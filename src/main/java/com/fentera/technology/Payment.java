/*
 * Starts an offline purchase through the game center SDK's MiCommplatform and reports the outcome
 * to a PaymentListener. pay maps a local id from 0 to 8 to a product code, builds a
 * MiBuyInfoOffline with a fresh random order id and a count of 1, and hands it to the SDK; the
 * SDK's callback then turns its result code into a payNotify call. The listener sits in a static
 * field shared by all Payment objects, so a later pay call replaces the listener that an earlier
 * pending purchase will notify.
 */
package com.fentera.technology;

import android.app.Activity;
import android.util.Log;

import com.fentera.veggies2_TV_MI.Main;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.UUID;

public class Payment {
   /**
    * Overwritten by every pay call and read later inside the SDK callback, which notifies
    * whichever listener was set last.
    */
   public static PaymentListener listener;
   public static final int PAY_ID_MAX_LEVEL = 0;
   public static final int PAY_ID_GOLD_0 = 1;
   public static final int PAY_ID_GOLD_1 = 2;
   public static final int PAY_ID_GOLD_2 = 3;
   public static final int PAY_ID_GOLD_3 = 4;
   public static final int PAY_ID_GOLD_4 = 5;
   public static final int PAY_ID_GOLD_5 = 6;
   public static final int PAY_ID_GOLD_6 = 7;
   public static final int PAY_ID_GOLD_7 = 8;
   Activity activity;

   public Payment(Activity mActivity) {
        this.activity = mActivity;
   }

    public void pay(int id, PaymentListener mListener) {
        listener = mListener;
        MiBuyInfoOffline miBuy = new MiBuyInfoOffline();
        boolean isError = false;
        // A new random UUID per call gives every attempt its own order id, including retries of
        // the same product.
        miBuy.setCpOrderId(UUID.randomUUID().toString());
        // Ids do not map to codes in order: 0 gives code1, 1 gives code8, 2 gives code9, and 3 to
        // 8 give code2 to code7; for example PAY_ID_GOLD_3 (4) sends code3.
        switch (id) {
            case PAY_ID_MAX_LEVEL:
                miBuy.setProductCode("com.xiaomi.veggies.code1");
                break;
            case PAY_ID_GOLD_0:
                miBuy.setProductCode("com.xiaomi.veggies.code8");
                break;
            case PAY_ID_GOLD_1:
                miBuy.setProductCode("com.xiaomi.veggies.code9");
                break;
            case PAY_ID_GOLD_2:
                miBuy.setProductCode("com.xiaomi.veggies.code2");
                break;
            case PAY_ID_GOLD_3:
                miBuy.setProductCode("com.xiaomi.veggies.code3");
                break;
            case PAY_ID_GOLD_4:
                miBuy.setProductCode("com.xiaomi.veggies.code4");
                break;
            case PAY_ID_GOLD_5:
                miBuy.setProductCode("com.xiaomi.veggies.code5");
                break;
            case PAY_ID_GOLD_6:
                miBuy.setProductCode("com.xiaomi.veggies.code6");
                break;
            case PAY_ID_GOLD_7:
                miBuy.setProductCode("com.xiaomi.veggies.code7");
                break;
            // Any id outside 0 to 8, such as 9 or -1, skips the SDK entirely and reports failure
            // to the listener at once, before pay returns.
            default:
                isError = true;
                break;
        }
        if (isError) {
            listener.payNotify(false, "传入参数错误！");
        } else {
            miBuy.setCount(1);
            Log.e("Payment", "before MiUniPay");
            // The SDK call returns before the purchase ends; the result arrives later through
            // finishPayProcess.
            MiCommplatform.getInstance().miUniPayOffline(Main.getActivity(),
                    miBuy, new OnPayProcessListener() {

                        @Override
                        public void finishPayProcess(int arg0) {
                            Log.e("Payment", "arg0:" + arg0);

                            // Only 0 counts as success; -18003, -18004 and -18006 report failure
                            // with different messages, and any other code sends no payNotify at
                            // all.
                            switch (arg0) {
                                case 0:// 支付成功
                                    listener.payNotify(true, "支付成功");
                                    break;
                                case -18003:
                                    listener.payNotify(false, "支付失败");
                                    break;
                                case -18004:
                                    listener.payNotify(false, "支付取消");
                                    break;
                                // Reports failure first and then opens the SDK login; nothing here
                                // restarts the purchase after login, so the caller has to call pay
                                // again.
                                case -102:
                                    listener.payNotify(false, "请先登陆账号");
                                    MiCommplatform.getInstance().miLogin(Main.getActivity(), new OnLoginProcessListener() {
                                        @Override
                                        public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                                            switch (i) {
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                                    break;
                                case -18006:
                                    listener.payNotify(false, "正在执行中");
                                    break;
                            }
                        }
                    });
        }
    }
}
