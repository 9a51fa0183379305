/*
 * Sets up which printer is used. The Bluetooth and Wi-Fi buttons only open their setup screens.
 * The Sunmi and POS buttons use the built-in printer and, once it is connected, take() saves its
 * type, shows a toast, asks the main screen to refresh its title and closes the dialog.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvemex.sass.R;
import com.welvemex.sass.callback.event.main.UpdateMainTitleEvent;
import com.welvemex.sass.model.helper.ConnPrint1stManager;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.model.http.printer.weipos.WeiposPrinterManager;
import com.welvemex.sass.ui.activity.BTPrinterActivity;
import com.welvemex.sass.ui.activity.WifiPrinterActivity;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Chooses the printer: opens the Bluetooth or Wi-Fi printer screen, or takes the Sunmi or POS
 * built-in printer.
 */
public class PrinterSetupDialog extends Dialog {

    public PrinterSetupDialog(Context context) {
        super(context, R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        // A tap outside the dialog closes it without choosing a printer.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_printer_setup);
        findViewById(R.id.btn_bt_printer).setOnClickListener(v -> open(BTPrinterActivity.class));
        findViewById(R.id.btn_wifi_printer).setOnClickListener(v -> open(WifiPrinterActivity.class));
        findViewById(R.id.btn_sunmi_printer).setOnClickListener(v -> {
            // Once bound, SunmiManager itself saves type 2 and refreshes the title.
            if (SunmiManager.getSunmiManager().isConnected()) {
                // The printer is already bound, so its type is saved here straight away.
                take(2, "已连接到商米一体式打印机");
            } else {
                // Starts the bind and closes the dialog without saving a type.
                SunmiManager.getSunmiManager().onCreate();
                dismiss();
            }
        });
        findViewById(R.id.btn_pos_printer).setOnClickListener(v -> {
            if (WeiposPrinterManager.getInstance().isConnected()) {
                take(3, "已连接到旺Pos一体式打印机");
            } else {
                // The type is saved only from the connect callback. Until that callback runs, the
                // dialog stays open.
                ConnPrint1stManager.connWeipos(() -> take(3, "已连接到旺Pos一体式打印机"));
            }
        });
    }

    /**
     * Opens a printer setup screen. No printer type is written here.
     */
    private void open(Class<?> screen) {
        getContext().startActivity(new Intent(getContext(), screen));
        dismiss();
    }

    /**
     * Writes printerType under printer_type (2 for Sunmi, 3 for the POS printer here) before
     * posting UpdateMainTitleEvent, so subscribers that read the setting see the new value.
     */
    private void take(int printerType, String msg) {
        SPUtils.writeIntToSP("printer_type", printerType);
        ToastManager.showShortToast(msg);
        EventBus.getDefault().post(new UpdateMainTitleEvent());
        dismiss();
    }
}
